/*
 * Tracks a long-running update in a non-cancelable, full-width dialog. Callers push progress with
 * updateProgress and title text with updateTitle, then end the run with showCompleted or showFail.
 * Both hide the bar and percentage, show a result icon and relabel the button to the OK string. A
 * tap closes the dialog, and the listener gets 0 after success, 2 after failure, or 1 if the label
 * is the stop string. Views are bound only in onStart, so the update methods need the dialog to
 * have been shown first.
 */
package com.lorralix.hcz.citrontool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorralix.hcz.citrontool.R;

public class UpdateOtaDialog extends Dialog {
    Context mContext;
    String tipTitle;
    String tipContent;
    String okText;
    /**
     * Public so code outside the class can restyle these views, but they are null until onStart
     * binds them.
     */
    public TextView tipTitleTv,okBtn,progressValue;
    private SeekBar seekBar;
    public ImageView completed;
    OneClickListener oneClickListener;
    /**
     * Set only by showFail and showCompleted, and read only when the button shows the OK label.
     */
    boolean isSuccess = false;

    public UpdateOtaDialog(Context context, String tipTitle, String tipContent, String okText) {
        super(context);
        mContext = context;
        this.tipTitle = tipTitle;
        this.tipContent = tipContent;
        this.okText = okText;
    }

    public UpdateOtaDialog(Context context, String tipTitle, String tipContent) {
        super(context);
        mContext = context;
        this.tipTitle = tipTitle;
        this.tipContent = tipContent;
    }

    public UpdateOtaDialog(Context context) {
        super(context);
        mContext = context;
    }

    public OneClickListener getOneClickListener() {
        return oneClickListener;
    }

    public void setOneClickListener(OneClickListener oneClickListener) {
        this.oneClickListener = oneClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_ota);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tipTitleTv = findViewById(R.id.tipTitle);
        if(!TextUtils.isEmpty(tipTitle)){
            tipTitleTv.setText(tipTitle);
        }

        completed = findViewById(R.id.ivCompleted);
        seekBar = findViewById(R.id.progress);
        progressValue = findViewById(R.id.progressValue);
        okBtn = findViewById(R.id.ok);
        if(!TextUtils.isEmpty(okText)){
            okBtn.setText(okText);
        }
        // 0: finished successfully, 2: finished with failure, 1: stop requested
        okBtn.setOnClickListener(view -> {
            dismiss();
            if (oneClickListener != null){
                // The code is chosen from the button's current label compared with localized
                // strings. For example, after showCompleted the label is OK and isSuccess is true,
                // so the listener gets 0. If a caller passed the OK text as okText and the user
                // taps before any result, isSuccess is still false and the listener gets 2. A
                // label that matches neither string reports nothing.
                if(okBtn.getText().toString().equals(mContext.getString(R.string.ok))){
                    if(isSuccess)
                        oneClickListener.onOkClick(0);
                    else
                        oneClickListener.onOkClick(2);
                }else if(okBtn.getText().toString().equals(mContext.getString(R.string.stop))){
                    oneClickListener.onOkClick(1);
                }
            }
        });
        // Called after the listener is attached, so a subclass override sees all views bound.
        initView();
    }

    /**
     * The failure title comes from the caller, unlike showCompleted, which uses a fixed string.
     */
    public void showFail(String title){
        isSuccess = false;
        tipTitleTv.setText(title);
        completed.setVisibility(View.VISIBLE);
        completed.setImageResource(R.mipmap.failed);
        seekBar.setVisibility(View.GONE);
        progressValue.setVisibility(View.GONE);
        okBtn.setText(R.string.ok);
    }

    /**
     * Swapping the label to the OK string is what makes the next tap report 0 instead of 1.
     */
    public void showCompleted(){
        isSuccess = true;
        tipTitleTv.setText(R.string.update_completed);
        completed.setVisibility(View.VISIBLE);
        completed.setImageResource(R.mipmap.completed);
        seekBar.setVisibility(View.GONE);
        progressValue.setVisibility(View.GONE);
        okBtn.setText(R.string.ok);
    }

    public void updateTitle(String txt){
        tipTitleTv.setText(txt);
    }

    /**
     * The number is used as given: 42 puts the bar at 42 and the label at "42%". The SeekBar keeps
     * the bar within its own range, but the label text is not limited to it.
     */
    public void updateProgress(int value){
        seekBar.setProgress(value);
        progressValue.setText(value+"%");
    }

    /**
     * Empty hook run at the end of onStart for subclasses to adjust the bound views.
     */
    public void initView(){

    }
}
