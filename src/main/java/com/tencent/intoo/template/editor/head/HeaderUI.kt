package com.tencent.intoo.template.editor.head

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.intoo.component.ui.util.TextViewUtilsKt.setCompoundDrawableResourceStart
import com.tencent.intoo.module.main.R

/**
 * Binds the header views once and forwards their clicks to the presenter; while no presenter is
 * set, clicks do nothing.
 */
class HeaderUI(val mRootView: View) : IHeaderContract.IHeaderUI {

    private var mBackBtn: ImageView
    private var mNextStepBtn: TextView
    private var mHeadTip: TextView
    private var mSizeBtn: TextView
    private var mSizeBtnLayout: RelativeLayout
    private var mRatioLayout: LinearLayout
    private var mRatioSquare: LinearLayout
    private var mRatioVertical: LinearLayout
    private var mRatioLandScape: LinearLayout

    private var mHeaderPresenter: IHeaderContract.IHeaderPresenter? = null

    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // A null view or an id not listed below falls through the when and does nothing.
            val id: Int? = v?.id
            // Ratio codes for the presenter: 3 = square, 2 = 9:16, 1 = 16:9
            when (id) {
                R.id.template_btn_back -> mHeaderPresenter?.onClickBackBtn()
                R.id.template_btn_nextStep -> mHeaderPresenter?.onClickNextBtn()
                // The size click is registered on the wrapping layout, not on the ratio_desc text
                // view, so this is the id that arrives.
                R.id.switch_ratio_layout -> mHeaderPresenter?.onClickSizeBtn()
                R.id.rl_ratio_square -> mHeaderPresenter?.onSwitchRatioBtn(3)
                R.id.rl_ratio_9bi16 -> mHeaderPresenter?.onSwitchRatioBtn(2)
                R.id.rl_ratio_16bi9 -> mHeaderPresenter?.onSwitchRatioBtn(1)
            }
        }
    }

    /**
     * Every id below must exist under mRootView; lookups run only here, so views added later are
     * not picked up.
     */
    init {
        mBackBtn = mRootView.findViewById(R.id.template_btn_back)
        mNextStepBtn = mRootView.findViewById(R.id.template_btn_nextStep)
        mHeadTip = mRootView.findViewById(R.id.template_edit_tips)
        mSizeBtn = mRootView.findViewById(R.id.ratio_desc)
        mSizeBtnLayout = mRootView.findViewById(R.id.switch_ratio_layout)

        mRatioLayout = mRootView.findViewById(R.id.ratio_select_container)
        mRatioSquare = mRootView.findViewById(R.id.rl_ratio_square)
        mRatioVertical = mRootView.findViewById(R.id.rl_ratio_9bi16)
        mRatioLandScape = mRootView.findViewById(R.id.rl_ratio_16bi9)

        // All six views share one listener that dispatches on the view id.
        mBackBtn.setOnClickListener(mOnClickListener)
        mNextStepBtn.setOnClickListener(mOnClickListener)
        mSizeBtnLayout.setOnClickListener(mOnClickListener)
        mRatioSquare.setOnClickListener(mOnClickListener)
        mRatioVertical.setOnClickListener(mOnClickListener)
        mRatioLandScape.setOnClickListener(mOnClickListener)
    }

    /**
     * Passing null detaches the presenter, turning later clicks into no-ops.
     */
    override fun setPresenter(presenter: IHeaderContract.IHeaderPresenter?) {
        this.mHeaderPresenter = presenter
    }

    override fun setEditViewVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden views give up their space.
        mHeadTip.visibility = if (visible)  View.VISIBLE else View.GONE
    }

    override fun setSizeViewVisible(visible: Boolean) {
        mSizeBtnLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateSizeBtnUI(text: String, drawableID: Int) {
        setCompoundDrawableResourceStart(mSizeBtn, drawableID)
        mSizeBtn.text = text
    }

    override fun setRatioGroupVisible(visible: Boolean) {
        mRatioLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
