package com.tencent.intoo.module.my.request

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import renvolin.UpdateProfileReq
import renvolin.UserInfo

class ProfileBusiness : ManagerBase() {

    companion object {
        private const val TAG = "ProfileBusiness"
    }

    init {
        mUid = AppContextHolder.getUid()
    }

    /**
     * The request and the log both use this same userInfo object; mask is passed through
     * unchanged.
     */
    fun updateProfileInfo(mask: Long, userInfo: UserInfo, callback: SimpleBusiness.OnWnsListener) {
        printUserInfo(userInfo)
        with(SimpleBusiness()) {
            UpdateProfileReq().let {
                it?.mask = mask
                it?.stUserInfo = userInfo
                // Inside with(SimpleBusiness()) a bare uid would not mean this class's uid, so it
                // is qualified with this@ProfileBusiness.
                sendRequest("yp.profile.update", it, this@ProfileBusiness.mUid, callback)
            }
        }
    }

    private fun printUserInfo(info: UserInfo) {
        LogUtil.i(TAG, "=========== user info ===========")
        LogUtil.i(TAG, "| nick ${info.strNick} ")
        LogUtil.i(TAG, "| sign ${info.sig} ")
        LogUtil.i(TAG, "| age ${info.strAge} ")
        LogUtil.i(TAG, "| uri ${info.strPortraitUrl} ")
        LogUtil.i(TAG, "| bg_uri ${info.strBackgroundUrl} ")
        LogUtil.i(TAG, "| gender ${info.cGender.toInt()} ")
        val birthInfo = info.stBirthInfo
        // Birth and address may be null; the safe calls make a missing part log as "null" instead
        // of throwing.
        LogUtil.i(TAG, "| birth ${birthInfo?.siBirthYear} ${birthInfo?.cBirthMon} ${birthInfo?.cBirthDay} ")
        val addrInfo = info.stAddrInfo
        LogUtil.i(TAG, "| address ${addrInfo?.strCountry} ${addrInfo?.strProvince} ${addrInfo?.strCity} ")
        LogUtil.i(TAG, "=========== user info end===========")
    }
}
