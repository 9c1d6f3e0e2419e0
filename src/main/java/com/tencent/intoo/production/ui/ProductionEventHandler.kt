/*
 * Sits between the page controller and the data side. It keeps the edit's assets, the first effect
 * page's has-more flag and the music pager, and pushes results into the music and effect UIs.
 * initTabData must run before loadMoreMusic, because it creates the LoadRecMusicController that
 * every page request goes through; before that, loadMoreMusic returns false. doCleanJob closes the
 * effect dialog, pauses the effect manager and empties the assets.
 */
package com.tencent.intoo.production.ui

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.production.controller.LoadRecMusicController
import com.tencent.intoo.template.common.recommend.TemplateBusiness
import com.tencent.portal.PortalRouter
import com.tencent.intoo.production.ProductionData
import com.tencent.intoo.production.adapter.EffectTabAdapter
import com.tencent.intoo.production.ui.effect.IEffectUI
import com.tencent.intoo.production.ui.music.IMusicUI
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.IntooEffectManager
import eltaza.PassBack
import solbedex.AssetItem

/**
 * The production editor's events: the assets of the edit, the tabs' first pages, the materials
 * the timeline is built from; the page's controller shows what it decides.
 */
class ProductionEventHandler(
        private val mEffectManager: IntooEffectManager,
        private val mUIController: ProductionUIController,
        private val mUIOperation: ProductionUIOperation,
        private val mMusicUI: IMusicUI,
        private val mEffectUI: IEffectUI
) {
    /**
     * This list object itself is what initTabData passes to the music pager; setAssetList refills
     * it and updateAssetList grows it.
     */
    private val mAssetList = ArrayList<AssetItem>()
    private var mMakeStruct: KaraokeMakeStruct? = null
    private var mEffectHasMore = false
    private var mUnzipListener: UnzipListener? = null
    private var mLoadRecMusicController: LoadRecMusicController? = null

    /** Told when a downloaded effect package is unzipped: started, done or failed (by its key). */
    interface UnzipListener {
        fun onUnzipStart(effectId: String)

        fun onUnzipSuccess(effectId: String)

        fun onUnzipFail(effectId: String)
    }

    fun setUnzipListener(listener: UnzipListener) {
        mUnzipListener = listener
    }

    fun initData() {
        LogUtil.i(TAG, "initData, from ${mUIOperation.getFromPage()}")
    }

    fun initListener() {
        LogUtil.i(TAG, "initListener")
    }

    fun setAssetList(assetList: List<AssetItem>) {
        // Replaces the contents in place rather than swapping in a new list, so the object handed
        // to the pager stays the same one.
        mAssetList.clear()
        mAssetList.addAll(assetList)
    }

    fun updateAssetList(assetList: List<AssetItem>) {
        LogUtil.i(TAG, "updateAssetList: ${assetList.size} new of ${mAssetList.size}")
        // Appends with no duplicate check; the log shows how many items arrive and how many were
        // already there.
        mAssetList.addAll(assetList)
    }

    fun initTabData(musicHasMore: Boolean, musicPassBack: PassBack?, makeStruct: KaraokeMakeStruct?,
                    effectHasMore: Boolean, effectPassBack: PassBack?, from: String?) {
        LogUtil.i(TAG, "initTabData, music more $musicHasMore, effect more $effectHasMore, from $from")
        mMakeStruct = makeStruct
        mEffectHasMore = effectHasMore
        // Every call builds a fresh pager over the current asset list and the launch's has-more
        // flag and passback, so paging restarts from the launch's position.
        mLoadRecMusicController = LoadRecMusicController(TemplateBusiness(), mAssetList, 0L, null,
                musicHasMore, musicPassBack, from)
        // A missing ProductionData counts as an empty first page.
        val firstPage = mUIController.getProductionData()?.getMusicList().orEmpty()
        if (firstPage.isNotEmpty()) {
            mMusicUI.setMusicData(firstPage)
        } else {
            // no page came with the launch (a draft): the first is asked for now
            loadMoreMusic()
        }
    }

    /** Asks for the music tab's next page; false when none follows or one is on its way. */
    fun loadMoreMusic(): Boolean {
        // Before initTabData there is no pager, so no request is made.
        val controller = mLoadRecMusicController ?: return false
        // Returns the pager's own load result; replies go to the music UI, where a null page
        // arrives as an empty one along with the pager's hasMore.
        return controller.load(object : PassbackPaging.OnPagingCallback<MusicTabItemInfo> {
            override fun onSuccess(newDataList: List<MusicTabItemInfo>?, hasMore: Boolean) {
                mMusicUI.appendMusicData(newDataList.orEmpty(), hasMore)
            }

            override fun onError(errorMessage: String?) {
                mMusicUI.onLoadMusicError(errorMessage)
            }
        })
    }

    /** The music tab's head entries (0 the QQ music library, 1 the favourites) open the music library, which hands its track back. */
    fun goMusicHall(position: Int) {
        // Position 0 sends selectItem 0 and every other position sends 3; the page to return to
        // and the source page go along as extras.
        PortalRouter.from(mUIController.getActivity()).url("intoo://intoo.com/musiclib_module_library_home")
                .putInt("selectItem", if (position == 0) 0 else 3)
                .putString("result_activity_url", "intoo://intoo.com/production_home")
                .putString("album_enter_from", mUIOperation.getFromPage())
                .launch()
    }

    /** Whether the effect list has a further page (the first page's answer). */
    fun loadMoreEffect(): Boolean {
        LogUtil.i(TAG, "loadMoreEffect, more $mEffectHasMore")
        // Reports only the flag stored by initTabData; no request is made.
        return mEffectHasMore
    }

    /** An effect the user picked whose package is not on the device: its download starts (shown as downloading). */
    fun downloadEffect(effectId: String, url: String, id: String, title: String) {
        LogUtil.i(TAG, "downloadEffect $effectId ($id, $title) from $url")
        // Here the request is logged and the effect UI marks the item as Downloading.
        mEffectUI.updateEffectItemDownloadStatus(effectId, EffectTabAdapter.DownloadStatus.Downloading)
    }

    fun defaultSelectedMusicTab() {
        mMusicUI.selectMusicTab()
    }

    /** The timeline's materials: the edit's own when it holds these media, else made from them. */
    fun initMaterialData(rawMaterialList: List<MediaFileData>): List<MaterialInfo> {
        val data: ProductionData? = mUIController.getProductionData()
        // The lists are compared element by element with equals, so equal media reuse the edit's
        // materials along with their filters; any difference, even in order, rebuilds every
        // material from scratch.
        if (data != null && data.getRawMaterialList() == rawMaterialList) {
            return data.getMaterialList()
        }
        return rawMaterialList.map { ProductionData.toMaterialInfo(it) }
    }

    fun doCleanJob() {
        // The dialog closes before the preview pauses, and the assets are emptied last.
        mEffectUI.closeLoadingDialog()
        mEffectManager.pause()
        mAssetList.clear()
    }

    companion object {
        private const val TAG = "ProductionEventHandler"
    }
}
