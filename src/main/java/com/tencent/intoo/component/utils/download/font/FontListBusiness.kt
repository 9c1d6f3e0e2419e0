package com.tencent.intoo.component.utils.download.font

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import selberel.GetFontInfoReq
import selberel.GetFontInfoRsp

/**
 * Business class for requesting font info
 */
class FontListBusiness : ManagerBase() {

    init {
        // The uid is read once here, so later requests keep the uid from construction time.
        mUid = AppContextHolder.getUid()
        mTimeOut = 30000
    }

    /**
     * 获取表脚本字体信息
     * @param fontIdList 表脚本字体Id集合
     * @param callBack 回调
     */
    fun getFontInfo(fontIdList: ArrayList<Long>, callBack: IBusinessCallback<GetFontInfoRsp>) {
        // The ids are sent as given, and the reply arrives through callBack.
        sendData("yp.track_info.get_font_info", GetFontInfoReq().apply { vctFontIdList = fontIdList }, callBack)
    }
}
