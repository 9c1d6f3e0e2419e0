/*
 * Holds the selected ratio, whether the ratio group is open and the theme's ratio, and pushes
 * every change to the view and the optional listener. start reports the initial ratio through the
 * listener, so the listener has to be set before start for that call to arrive. doChangeVideoSize
 * is called with three flag pairs: (false, false) from start, (true, false) from a theme and
 * (true, true) from the user's pick.
 */
package com.tencent.intoo.template.editor.head

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.template.EditorParam

/**
 * 顶栏：记下所选画幅，画幅按钮显示它；用户点选画幅组里的一项时通知编辑页改画幅。
 * 模板自带画幅（主题的 videoScreenRatio 非 0）时按模板的画幅来，画幅按钮不显示。
 */
class HeaderPresenter(private val mUI: IHeaderContract.IHeaderUI, private val mParam: EditorParam) : IHeaderContract.IHeaderPresenter {

    private var mListener: OnHeaderEventListener? = null
    /**
     * Only start, a user's switch or a fixed theme ratio change it, and each stores only 1, 2 or
     * 3.
     */
    private var mSelectRatio = RATIO_9_16
    private var mRatioGroupExpand = false
    /**
     * 0 until notifySizeChange runs; start reads it, so a theme notified before start keeps the
     * size button hidden.
     */
    private var mThemeRatio = 0

    init {
        // Binds itself to the view at construction, before start is called.
        mUI.setPresenter(this)
    }

    override fun start(headerData: HeaderData) {
        LogUtil.i(TAG, "start, ratio: ${headerData.mRatio}")
        mSelectRatio = if (isValidRatio(headerData.mRatio)) headerData.mRatio else RATIO_9_16
        mUI.setEditViewVisible(mParam.isFromTemplate)
        mUI.setSizeViewVisible(mThemeRatio == 0)
        setRatioGroupVisible(false)
        updateSizeBtn()
        // Applies the starting ratio with no crop reset and not as a user change.
        mListener?.doChangeVideoSize(mSelectRatio, false, false)
    }

    override fun setOnEventListener(listener: OnHeaderEventListener?) {
        mListener = listener
    }

    override fun onClickBackBtn() {
        mListener?.onClickBackBtn()
    }

    override fun onClickNextBtn() {
        // Collapses the ratio group before handing the click to the listener.
        setRatioGroupVisible(false)
        mListener?.onClickNextBtn()
    }

    override fun onClickSizeBtn() {
        setRatioGroupVisible(!mRatioGroupExpand)
    }

    override fun onSwitchRatioBtn(ratio: Int) {
        setRatioGroupVisible(false)
        // Any pick closes the group; an invalid or unchanged ratio ends there, with no button
        // update and no notification.
        if (!isValidRatio(ratio) || ratio == mSelectRatio) {
            return
        }
        LogUtil.i(TAG, "onSwitchRatioBtn: $mSelectRatio -> $ratio")
        mSelectRatio = ratio
        updateSizeBtn()
        // Both flags are true: the crops are recomputed and the change counts as the user's.
        mListener?.doChangeVideoSize(ratio, true, true)
    }

    override fun isRatioGroupExpand(): Boolean = mRatioGroupExpand

    override fun setRatioGroupVisible(visible: Boolean) {
        mRatioGroupExpand = visible
        mUI.setRatioGroupVisible(visible)
    }

    /**
     * 新主题生效：主题定了画幅就换成它（不算用户操作），画幅按钮随之隐藏；没定就恢复按钮。
     */
    override fun notifySizeChange(theme: TransformTheme?) {
        // A null theme, a null group or a ratio of 0 all give 0, which shows the size button
        // again.
        mThemeRatio = theme?.transformGroup?.videoScreenRatio ?: 0
        LogUtil.i(TAG, "notifySizeChange, theme ratio: $mThemeRatio, select: $mSelectRatio")
        // Only 1, 2 or 3 counts as fixed; e.g. theme ratio 1 with selection 2 switches to 1,
        // updates the button and notifies with a crop reset but not as a user change.
        val fixed = isValidRatio(mThemeRatio)
        mUI.setSizeViewVisible(!fixed)
        if (fixed) {
            setRatioGroupVisible(false)
            if (mThemeRatio != mSelectRatio) {
                mSelectRatio = mThemeRatio
                updateSizeBtn()
                mListener?.doChangeVideoSize(mSelectRatio, true, false)
            }
        }
    }

    override fun getSelectRatio(): Int = mSelectRatio

    private fun updateSizeBtn() {
        // Any value other than 16:9 or 1:1 shows the 9:16 label and icon.
        val (textId, drawableId) = when (mSelectRatio) {
            RATIO_16_9 -> R.string.template_ratio_16_9 to R.drawable.template_ratio_16_9
            RATIO_1_1 -> R.string.template_ratio_1_1 to R.drawable.template_ratio_1_1
            else -> R.string.template_ratio_9_16 to R.drawable.template_ratio_9_16
        }
        mUI.updateSizeBtnUI(AppContextHolder.getContext().getString(textId), drawableId)
    }

    private fun isValidRatio(ratio: Int) = ratio == RATIO_16_9 || ratio == RATIO_9_16 || ratio == RATIO_1_1

    companion object {
        private const val TAG = "HeaderPresenter"
        const val RATIO_16_9 = CalculateRatioUtils.RATIO_16_9
        const val RATIO_9_16 = CalculateRatioUtils.RATIO_9_16
        const val RATIO_1_1 = CalculateRatioUtils.RATIO_1_1
    }
}
