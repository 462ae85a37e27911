/*
 * Base tip dialog extended by the permission and notice dialogs. onCreate builds a non-cancelable,
 * full-width window. onStart binds the title, content, icon and OK button, applies any nonempty
 * constructor strings, wires the button and finally calls initView, the hook that subclasses
 * override to restyle the bound views. Because views are bound only in onStart, showFail,
 * updateTitle and updateContent work only after the dialog has been shown. A tap always dismisses
 * the dialog, but the listener hears 0 only while the button's label equals the OK string.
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
import android.widget.TextView;

import com.lorralix.hcz.citrontool.R;

public class UpdateTipDialog extends Dialog {
    Context mContext;
    String tipTitle;
    String tipContent;
    String okText;
    /**
     * Public and bound in onStart; subclasses such as RemoveTipDialog change them inside initView.
     */
    public TextView tipTitleTv,tipContentTv,okBtn;
    public ImageView completed;
    OneClickListener oneClickListener;

    public UpdateTipDialog(Context context, String tipTitle, String tipContent, String okText) {
        super(context);
        mContext = context;
        this.tipTitle = tipTitle;
        this.tipContent = tipContent;
        this.okText = okText;
    }

    public UpdateTipDialog(Context context, String tipTitle, String tipContent) {
        super(context);
        mContext = context;
        this.tipTitle = tipTitle;
        this.tipContent = tipContent;
    }

    public UpdateTipDialog(Context context) {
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
        setContentView(R.layout.dialog_update);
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

        // Null or empty content keeps the layout's text; the one-argument constructor leaves all
        // three strings null.
        tipContentTv = findViewById(R.id.tipContent);
        if(!TextUtils.isEmpty(tipContent)){
            tipContentTv.setText(tipContent);
        }


        completed = findViewById(R.id.ivCompleted);

        okBtn = findViewById(R.id.ok);
        if(!TextUtils.isEmpty(okText)){
            okBtn.setText(okText);
        }
        okBtn.setOnClickListener(view -> {
            dismiss();
            // The label check is done at tap time, so with okText "Retry" the tap only dismisses
            // the dialog and the listener is never called.
            if (oneClickListener != null && okBtn.getText().toString().equals(mContext.getString(R.string.ok)))
                oneClickListener.onOkClick(0);
        });
        initView();
    }

    /**
     * The icon is made visible without setting its image, so it shows whatever drawable the layout
     * or a subclass gave it.
     */
    public void showFail(){
        tipTitleTv.setText(R.string.update_failed);
        tipContentTv.setVisibility(View.GONE);
        completed.setVisibility(View.VISIBLE);
    }

    public void updateTitle(String txt){
        tipTitleTv.setText(txt);
    }

    public void updateContent(String txt){
        tipContentTv.setText(txt);
    }

    /**
     * Empty by default; runs after every view is bound and the button listener is set, so
     * overrides may change text, visibility or images.
     */
    public void initView(){

    }
}
