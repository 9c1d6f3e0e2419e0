package com.tencent.intoo.module.publish.publish.business

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import solbedex.AssetConsumeReq
import solbedex.AssetConsumeRsp
import solbedex.AssetItem

class AssetConsumeBusiness : ManagerBase(), IBusinessCallback<AssetConsumeRsp> {

    init {
        // The uid is read once, when the object is built.
        mUid = AppContextHolder.getUid()
    }

    /**
     * 发送资产中心的资产消耗请求。
     */
    fun sendConsumeRequest(fileIds: ArrayList<String>?, strUgcId: String?): Boolean {
        // Null or empty ids return false and send nothing. True only means the request was handed
        // to sendData. The result arrives in onSuccess or onError, which just log it.
        if (fileIds != null) {
            if (fileIds.isEmpty()) {
                LogUtil.i("AssetConsumeBusiness", "sendConsumeRequest() >>> fileIds.size[${fileIds.size}] invalid")
                return false
            }
            val req = AssetConsumeReq().apply {
                uiUid = AppContextHolder.getLongUid()
                emType = 2
                strDeviceId = AppStateHelper.getUdid()
                // Copies the ids, so later changes to the caller's list don't alter the request.
                vctAssetIdList = ArrayList<String>().apply { addAll(fileIds) }
                this.strUgcId = strUgcId
                // Ids with no gallery entry are dropped, so asset.size can be smaller than
                // files.size. Both sizes are logged.
                vctAssetList = createAssetList(fileIds)
            }

            LogUtil.i(
                "AssetConsumeBusiness",
                "sendConsumeRequest() >>> uiUid[${req.uiUid}]\n" +
                        "emType[${req.emType}]\n" +
                        "strClassId[${req.strClassId}]\n" +
                        "strDeviceId[${req.strDeviceId}]\n" +
                        "strUgcId[${req.strUgcId}]\n" +
                        "files.size[${req.vctAssetIdList?.size ?: -1}]\n" +
                        "asset.size[${req.vctAssetList?.size ?: -1}]"
            )
            sendData("yp.asset.consume", req, this)
        }else{
            LogUtil.i("AssetConsumeBusiness", "sendConsumeRequest() >>> fileIds is null")
            return false
        }
        return true
    }

    private fun createAssetList(fileIds: ArrayList<String>): ArrayList<AssetItem> {
        val assetList = ArrayList<AssetItem>()
        for (fileId in fileIds) {
            val fileItem = AnalyseInstance.getInstance().getGalleryDataById(fileId)
            if (fileItem != null) {
                assetList.add(fileItem.formatAssetItem())
            }
        }
        return assetList
    }

    /**
     * 资产消耗结果
     */
    override fun onSuccess(rsp: AssetConsumeRsp?, vararg extra: Any?) {
        LogUtil.i("AssetConsumeBusiness", "IBusinessCallback.onSuccess() >>> result[${rsp?.result}]")
    }

    override fun onError(errorMsg: String?, vararg extra: Any?) {
        LogUtil.w("AssetConsumeBusiness", "IBusinessCallback.onError() >>> errorMsg[$errorMsg]")
    }
}
