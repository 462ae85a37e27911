/*
 * Same as BlePermissionDialog: UpdateTipDialog with its title and message replaced in initView,
 * which runs after the parent's onStart has bound the views.
 */
package com.lorralix.hcz.citrontool.view;

import android.content.Context;

import com.lorralix.hcz.citrontool.R;

public class BluetoothPermissionDialog extends UpdateTipDialog {

    public BluetoothPermissionDialog(Context context) {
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
