package com.tencent.intoo.production.ui

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.production.ProductionData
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
