/*
 * Lists groups as rows showing a name and a numeric id taken from the low byte of groupId.
 */
package com.lorralix.hcz.citrontool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.GroupBean

class GroupAdapter(layoutResId: Int, data: MutableList<GroupBean>) :
    BaseQuickAdapter<GroupBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GroupBean) {
        helper.setText(R.id.groupName, item.name)
            .setText(R.id.groupId, (item.groupId and 0xff).toString())
    }
}
