/*
 * HeaderPresenter calls these; back and next pass straight through, and size changes come from
 * start, themes and user picks.
 */
package com.tencent.intoo.template.editor.head

/**
 * 顶栏交给编辑页处理的事件：返回、下一步、画幅改变（ratio 取值见 [HeaderData.mRatio]）
 */
interface OnHeaderEventListener {
    fun onClickBackBtn()

    fun onClickNextBtn()

    /**
     * @param resetCropEnable 画幅变了，素材的裁剪要重新计算
     * @param fromUser 用户在顶栏点选的（由模板或数据定下的为 false）
     */
    fun doChangeVideoSize(ratio: Int, resetCropEnable: Boolean, fromUser: Boolean)
}
