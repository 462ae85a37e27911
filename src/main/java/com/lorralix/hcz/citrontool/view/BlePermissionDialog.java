/*
 * Reuses UpdateTipDialog whole, only replacing its title and message text in the initView hook
 * that the parent's onStart calls last.
 */
package com.lorralix.hcz.citrontool.view;

import android.content.Context;

import com.lorralix.hcz.citrontool.R;

public class BlePermissionDialog extends UpdateTipDialog {

    public BlePermissionDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView() {
        super.initView();
        tipTitleTv.setText(R.string.ble_unauthorized);
        tipContentTv.setText(R.string.ble_need);
    }
}
