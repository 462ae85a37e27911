/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a spinning dot wheel above a reload
 * label. Every constructor builds the same vertical column once in initView. The state callbacks
 * are empty, so the header never changes its text or controls the spinner by state. The wheel
 * turns by itself because MyProgressbar starts its animator when drawn.
 */
package com.lorralix.hcz.citrontool.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.lorralix.hcz.citrontool.R

class MyHeader : LinearLayout, RefreshHeader {
    /**
     * Created in initView and not touched again by any refresh callback.
     */
    private var mHeaderText: TextView? = null
    private var mProgressView: ImageView? = null
    private var mProgressDrawable: MyProgressbar? = null


    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    /**
     * Translate moves the header down together with the content as the list is pulled.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Column order from top to bottom is an 8dp spacer, the 36dp spinner, a 6dp spacer and the
     * label, all centered.
     */
    private fun initView(context: Context) {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        mHeaderText = TextView(context)
        mHeaderText?.apply {
            textSize = 15f
            setTextColor(context.getColor(R.color.textGray))
            setText(R.string.reload_devices)
        }

        mProgressDrawable = MyProgressbar()
        mProgressView = ImageView(context)
        mProgressView?.setImageDrawable(mProgressDrawable)
        addView(
            View(context),
            ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f)
        )
        addView(
            mProgressView,
            ConvertUtils.dp2px(36f), ConvertUtils.dp2px(36f)
        )
        addView(
            View(context),
            ConvertUtils.dp2px(6f), ConvertUtils.dp2px(6f)
        )
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Keeps the header at least 80dp tall; the fixed children already take 50dp (8 + 36 + 6)
        // before the label.
        minimumHeight = ConvertUtils.dp2px(80f)
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun getView(): View {
        return this
    }

    /**
     * Tells the layout to wait 500 ms after a refresh ends before closing the header, whether or
     * not the refresh succeeded.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 500
    }
}
