/*
 * Reuses UpdateTipDialog, setting the location-permission title and message in initView; the
 * parent calls that hook only after binding tipTitleTv and tipContentTv, so both are already bound
 * here.
 */
package com.lorralix.hcz.citrontool.view;

import android.content.Context;

import com.lorralix.hcz.citrontool.R;

public class LocationPermissionDialog extends UpdateTipDialog {

    public LocationPermissionDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView() {
        super.initView();
        tipTitleTv.setText(R.string.location_unauthorized);
        tipContentTv.setText(R.string.location_need);
    }
}
