/*
 * Displays a centered loading indicator with an optional caption. onCreate removes the title bar
 * and makes the window background transparent without changing the width or cancelability. onStart
 * then puts a fresh MyProgressbar drawable, tinted black, into the image view and replaces the
 * caption only when a nonempty string was passed in.
 */
package com.lorralix.hcz.citrontool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorralix.hcz.citrontool.R;

public class LoadingDialog extends Dialog {
    Context mContext;
    TextView tvLoading;
    OneClickListener oneClickListener;
    String loadingString;
    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LoadingDialog(Context context, String loadingString) {
        super(context);
        mContext = context;
        this.loadingString = loadingString;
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
        setContentView(R.layout.dialog_loading);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new drawable is built on each onStart, so showing the dialog again installs a new
        // instance rather than reusing the old one.
        MyProgressbar drawable = new MyProgressbar();
        drawable.setColor(Color.BLACK);
        ImageView iv = findViewById(R.id.ivLoad);
        iv.setImageDrawable(drawable);
        tvLoading = findViewById(R.id.tvLoading);
        // TextUtils.isEmpty also covers the null left by the one-argument constructor, in which
        // case the layout's default caption stays.
        if(!TextUtils.isEmpty(loadingString)){
            tvLoading.setText(loadingString);
        }
    }
}
