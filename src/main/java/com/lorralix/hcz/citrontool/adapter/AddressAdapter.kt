/*
 * Shows a list of integer addresses in swipeable rows, each with a delete button that appears when
 * the row slides aside. The adapter never removes an item itself: a click only passes the row's
 * position to delectedItemListener, which must change the data and refresh the list, for example
 * through setList. setList replaces the contents of the same datas list in place.
 */
package com.lorralix.hcz.citrontool.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.we.swipe.helper.WeSwipeHelper
import cn.we.swipe.helper.WeSwipeProxyAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.lorralix.hcz.citrontool.R

class AddressAdapter(var datas: ArrayList<Int>) :
    WeSwipeProxyAdapter<AddressAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_address, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Same text format as AddrAdapter, so 10 shows as "10(0x0A)".
        val item = datas[position]
        val addrhex = String.format("%02x", item)
        val addrStr = "$item(0x${addrhex.uppercase()})"
        holder.addr.text = addrStr
        // The position is read when the click happens rather than at bind time, so it reflects
        // later inserts or removals above the row.
        holder.deleteItem.setOnClickListener {
            println("deleted +deleteItem")
            if (delectedItemListener != null) delectedItemListener?.deleted(holder.adapterPosition)
        }
    }

    fun setList(list: ArrayList<Int>) {
        // datas is cleared and refilled rather than reassigned, so the list object the adapter
        // holds stays the same.
        datas.clear()
        datas.addAll(list)
        proxyNotifyDataSetChanged()
    }

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view),
        WeSwipeHelper.SwipeLayoutTypeCallBack {
        var rl_addr: RelativeLayout = view.findViewById(R.id.rl_addr)
        var clSlid: ConstraintLayout = view.findViewById(R.id.clSlid)
        var addr: TextView = view.findViewById(R.id.addr)
        var deleteItem: TextView = view.findViewById(R.id.deleteItem)
        /**
         * The row slides open by 80dp, converted to pixels for the current screen density.
         */
        override fun getSwipeWidth() = ConvertUtils.dp2px(80f).toFloat()
        /**
         * clSlid is the view that moves during the swipe, and rl_addr is the view left on screen.
         */
        override fun needSwipeLayout(): View? = clSlid
        override fun onScreenView(): View? = rl_addr
    }

    /**
     * This stays null until set, and delete clicks are ignored while it is null.
     */
    var delectedItemListener: DeletedItemListener? = null

    interface DeletedItemListener {
        fun deleted(position: Int)
    }
}
