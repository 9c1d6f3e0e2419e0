/*
 * Builds the scene tab's horizontal list from the edit's materials and moves its selection.
 * setScenes pairs each material with the raw media at the same index, then sets the selection and
 * then the data. A tap passes the row's position to the controller's selectScene, and select lets
 * the controller move the highlight without a tap.
 */
package com.tencent.intoo.production.ui.scene

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.production.adapter.SceneTabAdapter
import com.tencent.intoo.production.binding.ProductionPageBinding
import com.tencent.intoo.production.entry.SceneTabItemInfo
import com.tencent.intoo.production.ui.BaseUI
import com.tencent.intoo.production.ui.ProductionUIController
import com.tencent.intoo.story.config.MaterialInfo

/**
 * The production editor's scene tab list (tab 0): the edit's scenes with their covers and lengths in
 * the [SceneTabAdapter]; a tapped scene is the chosen one (as on the timeline strip),
 * whose filter the tab's panel shows.
 */
class SceneUI(
        private val mContext: Context,
        private val mHostActivity: Activity,
        private val mPageBinding: ProductionPageBinding,
        private val mUIController: ProductionUIController
) : BaseUI(mContext, mPageBinding) {

    /**
     * Set on the list directly; unlike the music tab, this list has no paging wrapper.
     */
    private val mSceneTabAdapter = SceneTabAdapter(mHostActivity.layoutInflater, mContext)

    init {
        val listView = mPageBinding.getSceneListView()
        listView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = mSceneTabAdapter
        mSceneTabAdapter.setIsCheckedMode(true)
        mSceneTabAdapter.setOnClickSceneListener(object : SceneTabAdapter.onClickSceneListener {
            override fun onClickItem(position: Int, itemInfo: SceneTabItemInfo) {
                // The tapped row's position is the scene index the controller is given.
                mUIController.selectScene(position)
            }
        })
    }

    /** The scenes of the timeline: each material with its media (the edit's raw media at the same index). */
    fun setScenes(materialList: List<MaterialInfo>, rawMaterialList: List<MediaFileData>, selected: Int) {
        val scenes = ArrayList<SceneTabItemInfo>()
        // Materials past the end of rawMaterialList are dropped rather than failing: 5 materials
        // with 4 media give 4 scenes.
        materialList.forEachIndexed { index, material ->
            val media = rawMaterialList.getOrNull(index) ?: return@forEachIndexed
            // Each scene shows the raw media with the material's duration and source start.
            scenes.add(SceneTabItemInfo(media, material.duration, material.sourceStart))
        }
        // The selection is set before the data, so the list is bound with it already in place.
        mSceneTabAdapter.lastSelected = selected
        mSceneTabAdapter.setDataList(scenes)
    }

    fun select(index: Int) {
        // The index is a position in the list setScenes built.
        mSceneTabAdapter.select(index)
    }
}
