/*
 * Draws three row layouts from one list, chosen by groupId. -2 shows only the noGroup text, -1
 * shows only the size text, and any other id shows the rlGroup row with the name.
 */
package com.lorralix.hcz.citrontool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.GroupBean

class NewGroupsAdapter(layoutResId: Int, data: MutableList<GroupBean>) :
    BaseQuickAdapter<GroupBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: GroupBean) {
        // Each branch hides the other two views, because recycled rows may still show the layout
        // of whatever was bound to them before.
        when (item.groupId) {
            -2 -> holder.setVisible(R.id.noGroup, true)
                .setText(R.id.noGroup, item.name)
                .setGone(R.id.size, true)
                .setGone(R.id.rlGroup, true)
            -1 -> holder.setVisible(R.id.size, true)
                .setText(R.id.size, item.name)
                .setGone(R.id.noGroup, true)
                .setGone(R.id.rlGroup, true)
            else -> {
                holder.setVisible(R.id.rlGroup, true)
                    .setText(R.id.name, item.name)
                    .setGone(R.id.size, true)
                    .setGone(R.id.noGroup, true)
            }
        }
    }
}
