/*
 * Recasts UpdateTipDialog as a short confirmation notice: initView hides the message, shows the
 * completed icon and sets the title text in a normal weight.
 */
package com.lorralix.hcz.citrontool.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.lorralix.hcz.citrontool.R;

public class RemoveTipDialog extends UpdateTipDialog {

    public RemoveTipDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView() {
        super.initView();
        // Replaces whatever typeface the layout gave the title with the default normal one.
        tipTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tipTitleTv.setText(R.string.remove_tip);
        tipContentTv.setVisibility(View.GONE);
        completed.setVisibility(View.VISIBLE);
        completed.setImageResource(R.mipmap.completed);
    }
}
