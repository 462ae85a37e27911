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
import android.widget.TextView;

import com.lorralix.hcz.citrontool.R;

/**
 * Asks the user to confirm or cancel, using a centered, full-width dialog with a message and two
 * buttons whose labels can be overridden. Each constructor fills only the strings it receives, and
 * onStart applies every nonempty one, otherwise keeping the layout's text. The confirm button
 * dismisses the dialog and then reports 0 to the listener, while cancel only dismisses it.
 * setCancelable is never called, so a back press also closes the dialog without any callback.
 */
public class TipTwoClickDialog extends Dialog {
    Context mContext;
    /**
     * Any of these strings may stay null depending on the constructor; onStart treats null like
     * empty.
     */
    String tip;
    String btnText;
    String cancelText;
    OneClickListener oneClickListener;

    public TipTwoClickDialog(Context context, String tip, String btnText) {
        super(context);
        mContext = context;
        this.tip = tip;
        this.btnText = btnText;
    }

    public TipTwoClickDialog(Context context, String tip, String btnText, String cancelText) {
        super(context);
        mContext = context;
        this.tip = tip;
        this.btnText = btnText;
        this.cancelText = cancelText;
    }

    public TipTwoClickDialog(Context context, String tip) {
        super(context);
        mContext = context;
        this.tip = tip;
    }

    public TipTwoClickDialog(Context context) {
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
        setContentView(R.layout.dialog_tip_click_two);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TextView textView = findViewById(R.id.tipText);
        // With the two-argument constructor, tip is applied but cancelText is null, so the cancel
        // button keeps its layout label.
        if(!TextUtils.isEmpty(tip)){
            textView.setText(tip);
        }
        TextView okBtn = findViewById(R.id.confirm);
        if(!TextUtils.isEmpty(btnText)){
            okBtn.setText(btnText);
        }
        okBtn.setOnClickListener(v -> {
            // Dismiss comes before the callback, so the listener runs with the dialog already
            // closed.
            dismiss();
            if (oneClickListener != null)
                oneClickListener.onOkClick(0);
        });

        TextView cancelBtn = findViewById(R.id.cancel);
        if(!TextUtils.isEmpty(cancelText)){
            cancelBtn.setText(cancelText);
        }
        // Cancel does not notify the listener; callers that need to react to it can only observe
        // the dismissal.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
