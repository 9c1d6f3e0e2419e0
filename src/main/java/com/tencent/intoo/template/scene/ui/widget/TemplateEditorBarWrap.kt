package com.tencent.intoo.template.scene.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.setOnClickListener
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.scene.ui.SceneAnimations

/**
 * Inflates the scene editor bar into the given container and reports each button tap to the
 * registered listener as a fixed item code.
 */
class TemplateEditorBarWrap(private val mContext: Context, private val mContainer: SceneEditorBarContainer) : SceneEditorBarContainer.IEditorBarWrap {

    private lateinit var mSceneVolume: TextView
    private lateinit var mSceneCopy: TextView
    private lateinit var mSceneVideoCut: TextView
    private lateinit var mSceneFilter: TextView
    private lateinit var mSceneComplete: TextView
    private lateinit var mSceneReplace: TextView
    private lateinit var mSceneTimeCut: TextView
    private lateinit var mRootView: View
    /**
     * Stays null until a listener is set, so taps made before then are dropped.
     */
    private var mSceneEditorBarListener: SceneEditorBarContainer.OnEditorBarEventListener? = null

    init {
        initEditorBarWrap()
    }

    private fun initEditorBarWrap() {
        LogUtil.i(TAG, "init TemplateEditorBarWrap")
        // With a non-null root, inflate attaches the layout to mContainer and returns the
        // container itself, so the lookups below search the whole container.
        mRootView = LayoutInflater.from(mContext)
                .inflate(R.layout.template_bottom_operation_layout, mContainer)

        mSceneReplace = mRootView.findViewById(R.id.template_scene_edit_replace)
        // Item codes are fixed per button and do not follow layout or animation order: replace 0,
        // cut 2, duration 3, filter 4, volume 5, complete 6, copy 7.
        mSceneReplace.setOnClickListener { mSceneEditorBarListener?.onClickEditorBarItem(0) }

        mSceneCopy = mRootView.findViewById(R.id.template_scene_edit_copy)
        mSceneCopy.setOnClickListener { mSceneEditorBarListener?.onClickEditorBarItem(7) }

        mSceneVideoCut = mRootView.findViewById(R.id.template_scene_edit_cut)
        mSceneVideoCut.setOnClickListener { mSceneEditorBarListener?.onClickEditorBarItem(2) }

        mSceneTimeCut = mRootView.findViewById(R.id.template_scene_edit_duration)
        // Debounced click: repeated taps within 500 ms are ignored
        mSceneTimeCut.setOnClickListener(500L, {
            mSceneEditorBarListener?.onClickEditorBarItem(3)
        })

        mSceneVolume = mRootView.findViewById(R.id.template_scene_edit_volume)
        mSceneVolume.setOnClickListener { mSceneEditorBarListener?.onClickEditorBarItem(5) }

        mSceneFilter = mRootView.findViewById(R.id.template_scene_edit_filter)
        mSceneFilter.setOnClickListener { mSceneEditorBarListener?.onClickEditorBarItem(4) }

        mSceneComplete = mRootView.findViewById(R.id.template_scene_edit_complete)
        mSceneComplete.setOnClickListener { mSceneEditorBarListener?.onClickEditorBarItem(6) }
    }

    override fun setOnEditorBarEventListener(listener: SceneEditorBarContainer.OnEditorBarEventListener) {
        mSceneEditorBarListener = listener
    }

    override fun showEditorBarWithAnim(animation: Animation.AnimationListener) {
        val views = arrayOf(mSceneReplace, mSceneCopy, mSceneVideoCut, mSceneTimeCut, mSceneVolume, mSceneFilter, mSceneComplete)
        // The array order sets the animation order; the listener is attached only to the view
        // returned here.
        val lastView = SceneAnimations.animateViews(delay = 100L, gap = 10, views = *views)
        lastView.setAnimationListener(animation)
    }

    companion object {
        const val TAG = "TemplateEditorBarWrap"
    }
}
