/*
 * Holds one editor bar wrap at a time, built for free or template mode whenever setEditorParam
 * runs, and forwards the click listener and the show animation to it. The listener is also stored
 * on the container, so it can be set before or after the wrap exists and still reaches every wrap
 * built later.
 */
package com.tencent.intoo.template.scene.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.FrameLayout
import com.tencent.intoo.template.EditorParam

/**
 * The scene edit bar (replace, copy, crop, time, filter, volume, done; delete too in free mode). Its
 * buttons come with the editor's mode: [setEditorParam] fills it with the free or the template bar.
 */
class SceneEditorBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface OnEditorBarEventListener {
        fun onClickEditorBarItem(position: Int)
    }

    interface IEditorBarWrap {
        fun setOnEditorBarEventListener(listener: OnEditorBarEventListener)
        fun showEditorBarWithAnim(animation: Animation.AnimationListener)
    }

    private var mEditorBarWrap: IEditorBarWrap? = null
    private var mListener: OnEditorBarEventListener? = null

    fun setEditorParam(editorParam: EditorParam) {
        // The old bar's views go first, so a mode change starts from an empty container.
        removeAllViews()
        val wrap = if (editorParam.isFreeMode) FreeEditorBarWrap(context, this) else TemplateEditorBarWrap(context, this)
        // Re-applies a listener set earlier; without this, a bar rebuilt on a mode change would
        // report no clicks.
        mListener?.let { wrap.setOnEditorBarEventListener(it) }
        mEditorBarWrap = wrap
    }

    fun setOnEditorBarEventListener(listener: OnEditorBarEventListener) {
        mListener = listener
        mEditorBarWrap?.setOnEditorBarEventListener(listener)
    }

    fun showEditorBarWithAnim(animation: Animation.AnimationListener) {
        // Does nothing until setEditorParam has built a wrap.
        mEditorBarWrap?.showEditorBarWithAnim(animation)
    }
}
