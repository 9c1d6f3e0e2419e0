package com.tencent.intoo.module.make.c

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.module.make.contract.HomeMakeContract
import com.tencent.intoo.module.make.contract.HomeMakeTempDataCallback
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo
import selberel.GetTemplateListRsp

class HomeMakeModel : HomeMakeContract.BaseModel {

    private val TAG = "HomeMakeModel"
    private var mHomeMakeBusiness: HomeMakeBusiness? = HomeMakeBusiness()
    private val lineSize = 3

    override fun fetchData(passback: ByteArray?, callback: HomeMakeTempDataCallback) {
        LogUtil.i(TAG, "fetchData passback : $passback ")
        requestHomeTemplateList(passback, callback)
    }

    private fun requestHomeTemplateList(passback: ByteArray?, callback: HomeMakeTempDataCallback) {
        val observer = object : ICallBack<GetTemplateListRsp> {
            override fun onSuccess(rsp: BusinessResponse<GetTemplateListRsp>) {
                val data = rsp.data
                LogUtil.i(TAG, "fetchData success code: ${rsp.code} , hasMore:${rsp.data?.bHasMore}")
                if (data != null) {
                    // Only a non-null body counts as success; a missing hasMore flag is taken as
                    // no more pages.
                    callback.onSuccess(rsp.data?.binPassback, rsp.data?.bHasMore?: false, parseTemplateList(data))
                } else {
                    callback.onError(rsp.message)
                }
            }

            override fun onError(rsp: BusinessResponse<GetTemplateListRsp>) {
                LogUtil.e(TAG, "fetchData error:${rsp.message}")
                callback.onError(rsp.message)
            }
        }
        mHomeMakeBusiness?.requestHomeTemplateList(passback = passback, observer = observer)
    }


    private fun parseTemplateList(rsp: GetTemplateListRsp?) : List<HomeMakeData> {
        val data = arrayListOf<HomeMakeData>()
        LogUtil.i(TAG, " parseTemplateList count: :${rsp?.vctTemplateList?.size?: 0} ")
        rsp?.vctTemplateList?.forEach {
            var templateClassInfo = it.classInfo
            LogUtil.i(TAG, " parseTemplateList uClassId: ${templateClassInfo?.uClassId} , strClassName :${it.classInfo?.strClassName}, sub count: ${it.vctTemplateInfoList?.size ?: 0} ")
            // A class with a null or empty template list gets no title row, so no header stands
            // alone.
            if (it.vctTemplateInfoList?.size ?: 0 > 0) {
                //添加标题数据
                data.add(HomeMakeData(1, it.classInfo))
            }
            if (it.vctTemplateInfoList != null) {
                //拎取每个标题下的数据
                data.addAll(groupEffectTopicInfo(templateClassInfo, it.vctTemplateInfoList!!))
            }
        }
        return data
    }
    /**
     *[templateClassInfo] 该标题相关分类信息
     * [list] 该标题下的数据列表
     */
    private fun groupEffectTopicInfo(templateClassInfo: TemplateClassInfo?, list: List<EffectTopicInfo>): List<HomeMakeData> {
        // Splits a class's templates into rows of lineSize (3). For example, 7 templates give rows
        // of 3, 3 and 1; an empty list gives no rows.
        val tempData = mutableListOf<HomeMakeData>()
        var tempList: MutableList<EffectTopicInfo> = mutableListOf()
        list.forEachIndexed { index, it ->
            if (index % lineSize == 0) {
                // A new list is started for each row and added to the row data at once. Later
                // items are added to that same list, so the row fills after it is added.
                tempList = mutableListOf()
                tempData.add(HomeMakeData(2, templateClassInfo, tempList))
            }
            tempList.add(it)
        }
        return tempData
    }
}
