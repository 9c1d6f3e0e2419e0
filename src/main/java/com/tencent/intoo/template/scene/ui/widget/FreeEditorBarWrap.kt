package com.tencent.intoo.template.scene.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.setOnClickListener
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.scene.ui.animateViews

class FreeEditorBarWrap(
    private val mContext: Context,
    private val mContainer: SceneEditorBarContainer
) : SceneEditorBarContainer.IEditorBarWrap {

    private lateinit var mRootView: View
    private var mSceneEditorBarListener: SceneEditorBarContainer.OnEditorBarEventListener? = null

    private lateinit var mSceneReplace: TextView
    private lateinit var mSceneCopy: TextView
    private lateinit var mSceneDelete: TextView
    private lateinit var mSceneVideoCut: TextView
    private lateinit var mSceneTimeCut: TextView
    private lateinit var mSceneFilter: TextView
    private lateinit var mSceneVolume: TextView
    private lateinit var mSceneComplete: LinearLayout

    /**
     * Runs after the property initializers above, so the listener starts null and every view
     * exists before any other method can be called.
     */
    init {
        initEditorBarWrap()
    }

    companion object {
        private const val TAG = "FreeEditorBarWrap"
    }

    private fun initEditorBarWrap() {
        LogUtil.i(TAG, "initEditorBarWrap")
        // With attachToRoot true, inflate returns mContainer itself, so mRootView is the container
        // and the lookups below search all of its children.
        mRootView = LayoutInflater.from(mContext).inflate(
            R.layout.free_bottom_operation_layout,
            mContainer, true
        )

        // Each button reports its item index to the listener
        mSceneReplace = mRootView.findViewById(R.id.template_scene_edit_replace) as TextView
        // Until a listener is set, the safe call drops clicks silently.
        mSceneReplace.setOnClickListener {
            mSceneEditorBarListener?.onClickEditorBarItem(0)
        }
        mSceneCopy = mRootView.findViewById(R.id.template_scene_edit_copy) as TextView
        // Copy reports 7, not 1. The codes do not follow view order, so listeners must match on
        // the number, not on position.
        mSceneCopy.setOnClickListener {
            mSceneEditorBarListener?.onClickEditorBarItem(7)
        }
        mSceneDelete = mRootView.findViewById(R.id.template_scene_edit_delete) as TextView
        mSceneDelete.setOnClickListener {
            mSceneEditorBarListener?.onClickEditorBarItem(1)
        }
        mSceneVideoCut = mRootView.findViewById(R.id.template_scene_edit_cut) as TextView
        mSceneVideoCut.setOnClickListener {
            mSceneEditorBarListener?.onClickEditorBarItem(2)
        }
        mSceneTimeCut = mRootView.findViewById(R.id.template_scene_edit_duration) as TextView
        mSceneTimeCut.setOnClickListener(500L) {
            mSceneEditorBarListener?.onClickEditorBarItem(3)
        }
        mSceneFilter = mRootView.findViewById(R.id.template_scene_edit_filter) as TextView
        mSceneFilter.setOnClickListener {
            mSceneEditorBarListener?.onClickEditorBarItem(4)
        }
        mSceneVolume = mRootView.findViewById(R.id.template_scene_edit_volume) as TextView
        mSceneVolume.setOnClickListener {
            mSceneEditorBarListener?.onClickEditorBarItem(5)
        }
        mSceneComplete = mRootView.findViewById(R.id.template_scene_edit_complete) as LinearLayout
        mSceneComplete.setOnClickListener {
            mSceneEditorBarListener?.onClickEditorBarItem(6)
        }
    }

    override fun setOnEditorBarEventListener(listener: SceneEditorBarContainer.OnEditorBarEventListener) {
        // Replaces any earlier listener, so only one receives clicks.
        mSceneEditorBarListener = listener
    }

    override fun showEditorBarWithAnim(animation: Animation.AnimationListener) {
        // This order is passed as is to animateViews and is unrelated to the click codes.
        val views = arrayOf<View>(
            mSceneReplace,
            mSceneCopy,
            mSceneDelete,
            mSceneVideoCut,
            mSceneTimeCut,
            mSceneFilter,
            mSceneVolume,
            mSceneComplete
        )
        animateViews(100L, 10, views).setAnimationListener(animation)
    }
}
