package com.tencent.intoo.production.ui

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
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
    private val mAssetList = ArrayList<AssetItem>()
    private var mMakeStruct: KaraokeMakeStruct? = null
    private var mEffectHasMore = false
    private var mUnzipListener: UnzipListener? = null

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
        mAssetList.clear()
        mAssetList.addAll(assetList)
    }

    fun updateAssetList(assetList: List<AssetItem>) {
        LogUtil.i(TAG, "updateAssetList: ${assetList.size} new of ${mAssetList.size}")
        mAssetList.addAll(assetList)
    }

    fun initTabData(musicHasMore: Boolean, musicPassBack: PassBack?, makeStruct: KaraokeMakeStruct?,
                    effectHasMore: Boolean, effectPassBack: PassBack?, from: String?) {
        LogUtil.i(TAG, "initTabData, music more $musicHasMore, effect more $effectHasMore, from $from")
        mMakeStruct = makeStruct
        mEffectHasMore = effectHasMore
    }

    /** Whether the effect list has a further page (the first page's answer). */
    fun loadMoreEffect(): Boolean {
        LogUtil.i(TAG, "loadMoreEffect, more $mEffectHasMore")
        return mEffectHasMore
    }

    /** An effect the user picked whose package is not on the device: its download starts (shown as downloading). */
    fun downloadEffect(effectId: String, url: String, id: String, title: String) {
        LogUtil.i(TAG, "downloadEffect $effectId ($id, $title) from $url")
        mEffectUI.updateEffectItemDownloadStatus(effectId, EffectTabAdapter.DownloadStatus.Downloading)
    }

    fun defaultSelectedMusicTab() {
        mMusicUI.selectMusicTab()
    }

    /** The timeline's materials: the edit's own when it holds these media, else made from them. */
    fun initMaterialData(rawMaterialList: List<MediaFileData>): List<MaterialInfo> {
        val data: ProductionData? = mUIController.getProductionData()
        if (data != null && data.getRawMaterialList() == rawMaterialList) {
            return data.getMaterialList()
        }
        return rawMaterialList.map { ProductionData.toMaterialInfo(it) }
    }

    fun doCleanJob() {
        mEffectUI.closeLoadingDialog()
        mEffectManager.pause()
        mAssetList.clear()
    }

    companion object {
        private const val TAG = "ProductionEventHandler"
    }
}
