/*
 * Rebuilds the production editor's state from a draft, all inside the constructor. It keeps the
 * draft's media records and builds a ProductionData with empty music, effect, beat and clip lists,
 * then binds it to the UI controller. It then gives the event handler the assets and the first tab
 * request. Last, it builds the timeline from the materials the handler derives.
 */
package com.tencent.intoo.production

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.module.combination.draft.module.RestoreData
import com.tencent.intoo.production.ui.ProductionEventHandler
import com.tencent.intoo.production.ui.ProductionUIController
import solbedex.AssetItem

/**
 * Restores an edit from the draft box into the production editor: the draft's media become the
 * edit's materials and the timeline's scenes, its page of origin the edit's.
 */
class DraftRestorer(
        context: Context,
        activity: Activity,
        restoreData: RestoreData,
        selectAsset: ArrayList<AssetItem>,
        rawMaterialList: ArrayList<Parcelable>,
        eventHandler: ProductionEventHandler,
        uiController: ProductionUIController,
        hasNotch: Boolean
) {
    init {
        // Only MediaFileData entries are kept; any other Parcelable in the draft is dropped.
        val rawList = rawMaterialList.filterIsInstanceTo(ArrayList<MediaFileData>())
        LogUtil.i(TAG, "restore ${rawList.size} materials from ${restoreData.fromPage}")
        // Blank strings, zero times and null struct, hashtags and topic stand for "nothing
        // chosen". Source is fixed to "source_draft", and a null page of origin becomes "".
        val data = ProductionData(ArrayList(), ArrayList(), ArrayList(), ArrayList(), rawList,
                "", "", 0L, 0L, 0, "", "", "", restoreData.fromPage ?: "", "source_draft",
                0, null, null, null)
        // The controller gets the data before the handler is set up.
        uiController.bindProductionData(data)
        eventHandler.setAssetList(selectAsset)
        // the tabs' first pages are asked for (a draft keeps none)
        eventHandler.initTabData(true, null, null, false, null, restoreData.fromPage)
        // The timeline is built from the handler's material data for the same filtered list.
        uiController.initTimeLine(eventHandler.initMaterialData(rawList))
    }

    companion object {
        private const val TAG = "DraftRestorer"
    }
}
