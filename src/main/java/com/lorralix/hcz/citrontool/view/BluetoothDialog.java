/*
 * Shows a centered, full-width dialog with a title, a message, a progress bar and a status icon.
 * onCreate sets up the window and makes it non-cancelable, and onStart binds the views, applies
 * any nonempty title and content, then calls initView. The base initView hides the divider and the
 * OK button, which leaves the user no way to close the dialog, so the caller must dismiss it. An
 * override of initView can show the button again; a tap then closes the dialog first and reports
 * code 0 to the listener, if one is set.
 */
package com.lorralix.hcz.citrontool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorralix.hcz.citrontool.R;

public class BluetoothDialog extends Dialog {
    Context mContext;
    /**
     * Empty defaults let the one-argument constructor reach onStart, where the isEmpty checks skip
     * the overrides and keep the layout's own text.
     */
    String tipTitle = "";
    String content = "";
    TextView tipText,tipContent,okBtn;
    ImageView imageView;
    ProgressBar progressBar;
    View line;
    OneClickListener oneClickListener;
    int defaultValue = 0;

    public BluetoothDialog(Context context) {
        super(context);
    }

    public BluetoothDialog(Context context, String tipTitle, String content) {
        super(context);
        mContext = context;
        this.tipTitle = tipTitle;
        this.content = content;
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
        setContentView(R.layout.dialog_bluetooth);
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
        // Views are bound in onStart rather than onCreate, so they are re-found and the text
        // reapplied every time the dialog is shown.
        tipText = findViewById(R.id.tipTitle);
        tipContent = findViewById(R.id.tipContent);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.ivStatus);
        line = findViewById(R.id.dLine);
        okBtn = findViewById(R.id.ok);
        if (!tipTitle.isEmpty()){
            tipText.setText(tipTitle);
        }
        if (!content.isEmpty()){
            tipContent.setText(content);
        }
        // Runs after the constructor text is applied, so an override can still change the title,
        // content or button visibility.
        initView();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed by the time the listener runs.
                dismiss();
                if (oneClickListener != null)
                    oneClickListener.onOkClick(0);
            }
        });
    }

    /**
     * Default look is a progress-only state: the divider stays invisible but keeps its space,
     * while the OK button is removed from the layout entirely.
     */
    public void initView(){
        line.setVisibility(View.INVISIBLE);
        okBtn.setVisibility(View.GONE);
    }
}
