package com.tencent.intoo.module.share.business.share

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.component.combination.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.share.EMenuType
import com.tencent.intoo.module.share.OnClickMenuItemListener
import com.tencent.intoo.module.share.business.purview.UgcPurviewBusiness
import com.tencent.intoo.module.share.business.modle.ExtendedShareMenuItem
import com.tencent.intoo.module.share.business.modle.ShareMenuItem
import com.tencent.intoo.module.share.ui.ShareDialog2
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import norlarex.UgcBasic
import norlarex.UgcItem

/**
 * 修改Ugc信息的帮助累
 */
class UgcModifyHelper(private val activity: Activity?) {
    private val TAG = "UgcModifyHelper"
    private var mSharedId = ""
    private var mActionSheeCheckDialog: ShareDialog2.ShareDialogBuilder? = null
    private var mCallback: UgcModifyCallback? = null
    private var mUgcItem: UgcItem? = null
    /**
     * 同步上传到K歌
     */
    fun doSyncUgcToKg(shareId: String, callBack: UgcModifyCallback) {
        val purviewBusiness = UgcPurviewBusiness()

        // The reply is posted to the UI thread because callBack and ToastUtil touch UI.
        purviewBusiness.syncToKg(shareId, 2048, object : SimpleBusiness.OnWnsListener {
            override fun onReply(request: NetworkConstants?, response: Response?) {
                LogUtil.i(TAG, "onReply: $request \t $response")
                runOnUiThread {
                    // The sync reports 0 as the new mask, whatever the server response holds.
                    callBack.sucess(shareId, 0)
                }
            }

            override fun onError(request: NetworkConstants?, errCode: Int, errorMsg: String?) {
                LogUtil.i(TAG, "onError: $errCode \t $errorMsg")
                runOnUiThread {
                    // The server message is preferred. The local fail text is only a fallback, and
                    // it is null if activity is null.
                    ToastUtil.showCommonToast(errorMsg ?: activity?.getString(R.string.sync_to_kg_fail))
                }
            }
        })
    }

    /**
     * 更改权限弹框事件
     */
    fun showCheckDialog(ugcItem: UgcItem?, defaultMask: Long, callback: UgcModifyCallback?) {
        // A null item falls back to an empty share id. The dialog still opens, and the purview
        // request is sent with that empty id.
        val shareId = ugcItem?.strShareId ?: ""
        mSharedId = shareId
        mUgcItem = ugcItem
        mCallback = callback
        // The click is reported before the dialog is built, so it is counted even if the dialog
        // fails to show.
        reportClick(mSharedId)
        LogUtil.i(TAG, " showCheckDialog defaultMask $defaultMask")
        // 掩码 16 对应朋友可见，2 对应私密
        var check = "1"
        // Friends-only (16) is tested before private (2), so a mask with both bits set preselects
        // friends-only. A mask with neither bit selects public ("1").
        if (defaultMask and 16L == 16L) {
            check = "2"
        } else if (defaultMask and 2L == 2L) {
            check = "3"
        }
        mActionSheeCheckDialog = ShareDialog2.ShareDialogBuilder(activity)
        mActionSheeCheckDialog?.setSelectedKey(check)
        mActionSheeCheckDialog?.setItems(createPurviewList(), mOnCheckedListener)

        mActionSheeCheckDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                LogUtil.i(TAG, " mShareDialog dismiss")
                // Dropping the builder on dismiss lets the next showCheckDialog create a fresh
                // one.
                mActionSheeCheckDialog = null
            }
        })
        mActionSheeCheckDialog?.show()
    }

    /**
     * The ids "1", "2" and "3" must match the ids handled in mOnCheckedListener and the check
     * value chosen in showCheckDialog.
     */
    private fun createPurviewList(): ArrayList<ExtendedShareMenuItem> {

        val shareMenuItems = ArrayList<ExtendedShareMenuItem>()
        shareMenuItems.add(createCheckItem("1", R.drawable.lock_normal, AppContextHolder.getString(R.string.home_page_permission_open),
                AppContextHolder.getString(R.string.home_page_permission_open_desc)))
        shareMenuItems.add(createCheckItem("2", R.drawable.friends_normal, AppContextHolder.getString(R.string.home_page_permission_friend),
                AppContextHolder.getString(R.string.home_page_permission_friend_desc)))
        shareMenuItems.add(createCheckItem("3", R.drawable.private_black_normal, AppContextHolder.getString(R.string.home_page_permission_private),
                AppContextHolder.getString(R.string.home_page_permission_private_desc)))

        return shareMenuItems
    }

    private val mOnCheckedListener = object : OnClickMenuItemListener {
        override fun onClickMenuItem(item: ShareMenuItem?) {
            item ?: return
            // The cast throws if the dialog hands back an item that is not an ExtendedShareMenuItem.
            val baseMenuItem = item as ExtendedShareMenuItem
            val menuId = baseMenuItem.getExtraDescription()
            var successToast = ""
            var modifyType = 0
            var maskValue = 0L
            // The menu id selects three linked values: the request type sent to the server (2, 128
            // or 1), the local mask bit (0, 16 or 2) and the toast. Any unknown id is treated as
            // public.
            when (menuId) {
                "1" -> {
                    //开放
                    successToast = AppContextHolder.getString(R.string.home_page_permission_open_toast)
                    modifyType = 2
                    maskValue = 0
                }
                "2" -> {
                    //朋友
                    modifyType = 128
                    successToast = AppContextHolder.getString(R.string.home_page_permission_friend_toast)
                    maskValue = 16L
                }
                "3" -> {
                    //私密
                    successToast = AppContextHolder.getString(R.string.home_page_permission_private_toast)
                    modifyType = 1
                    maskValue = 2L
                }
                else -> {
                    //默认的是开放
                    successToast = AppContextHolder.getString(R.string.home_page_permission_open_toast)
                    modifyType = 2
                    maskValue = 0
                }
            }

            val business = UgcPurviewBusiness()
            // These are copied into vals so the async listener captures fixed values rather than
            // the mutable locals above.
            val toastText = successToast
            val purviewType = modifyType
            val newMask = maskValue
            // mSharedId is read again when the reply arrives. If showCheckDialog runs again before
            // then, the reply reports and broadcasts the newer share id.
            business.setPurview(mSharedId, modifyType, object : SimpleBusiness.OnWnsListener {
                // Unlike the sync callbacks, this reply does not post to the UI thread before
                // showing a toast.
                override fun onReply(request: NetworkConstants, response: Response) {
                    LogUtil.i(TAG, "修改权限成功")
                    ToastUtil.showCommonToast(toastText)
                    reportSetSuccess(mSharedId, purviewType)
                    sendSetSuccessBroadcast(mSharedId, purviewType)
                    // The callback receives the mask bit (0, 16 or 2), not the request type.
                    // Callers can pass it to updateUgcPurviewMask.
                    mCallback?.sucess(mSharedId, newMask)
                }

                override fun onError(request: NetworkConstants, errCode: Int, errorMsg: String) {
                    LogUtil.i(TAG, "notifyDeleteUgcItem error: $errCode msg: $errorMsg")
                    ToastUtil.showCommonToast(errorMsg)
                }
            })
            LogUtil.i(TAG, " BaseMenuDataItem checked : " + baseMenuItem.getLabel())
        }
    }

    private fun createCheckItem(id: String, iconResId: Int, title: String, subTitle: String): ExtendedShareMenuItem {
        val checkMenuItem = MyCheckMenuDataItem()
        checkMenuItem.seMenuId(id)
        checkMenuItem.setMenuIconResId(iconResId)
        checkMenuItem.setSubMenuTitle(subTitle)
        checkMenuItem.setMenuTitle(title)
        checkMenuItem.setMenuType(EMenuType.MENU_PURVIEW)
        return checkMenuItem

    }

    /**
     * A plain holder for the dialog items. Its fields stay null or 0 until the setters run.
     */
    internal class MyCheckMenuDataItem : ExtendedShareMenuItem() {

        private var mMenuSubTitle: String? = null
        private var mMenuType: EMenuType? = null
        private var mMenuTitle: String? = null
        private var mMenuIconResId: Int = 0
        private var mMenuId: String? = null

        fun setMenuType(type: EMenuType) {
            mMenuType = type
        }

        fun getMenuType(): EMenuType? {
            return mMenuType
        }

        fun setMenuTitle(menuTitle: String) {
            mMenuTitle = menuTitle
        }

        override fun getLabel(): String? {
            return mMenuTitle
        }

        fun setMenuIconResId(resId: Int) {
            mMenuIconResId = resId
        }

        override fun getOrder(): Int {
            return mMenuIconResId
        }

        override fun getExtraTitle(): String? {
            return mMenuSubTitle
        }

        fun setSubMenuTitle(subTitle: String) {
            mMenuSubTitle = subTitle
        }

        override fun getExtraDescription(): String? {
            return mMenuId
        }

        fun seMenuId(menuId: String) {
            mMenuId = menuId
        }
    }


    /*** 上报修改隐私成功 */
    private fun reportSetSuccess(shareId: String, modifyType: Int) {
        val report = ReportManager.BeaconReport.newReport("status_secert_success")
        report.addParam("mv_id", shareId)
        report.addParam("secret", getReportSecretType(modifyType))
        report.addParam("ugc_type", ReportUtils.INSTANCE.getReportUgcType(mUgcItem))
        report.report()
    }

    /**
     * 发送修改权限的成功的Id
     */
    fun sendSetSuccessBroadcast(shareId: String, modifyType: Int) {
        // Receivers get the request type (2, 128 or 1) under the type key, not the mask bit.
        val intent = Intent("intoo.ACTION_UGC_PURVICE_MODIFY").apply {
            putExtra("PARAM_UGC_PURVICE_MODIFY_KEY", shareId)
            putExtra("PARAM_UGC_PURVICE_MODIFY_TYPE", modifyType)
        }


        // Only receivers in this process that are registered with LocalBroadcastManager get this.
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent)
    }

    /*** 修改隐私点击 */
    private fun reportClick(shareId: String) {
        val report = ReportManager.BeaconReport.newReport("click_secret_button")
        report.addParam("mv_id", shareId)
        report.addParam("ugc_type", ReportUtils.INSTANCE.getReportUgcType(mUgcItem))
        report.report()
    }

    /**
     * Maps the request type to the reported code: 128 gives "1", 1 gives "2", and 2 or any other
     * value gives "0".
     */
    fun getReportSecretType(modifyType: Int): String {
        return when (modifyType) {
            128 -> {
                "1"
            }
            1 -> {
                "2"
            }
            2 -> {
                "0"
            }
            else -> {
                "0"
            }
        }
    }

    companion object {
        fun updateUgcPurviewMask(ugcBase: UgcBasic?, newUgcMask: Long) {
            ugcBase ?: return
            LogUtil.i("UgcModifyHelper", "updateUgcPurviewMask lUgcMask bef : ${ugcBase.lUgcMask},newUgcMask:$newUgcMask ")
            // Clears only the friends-only (16) and private (2) bits and keeps every other flag.
            // Example: 0b10010 (18) with newUgcMask 2 becomes 2, then 2 | 2 = 2. Without the
            // clear, switching from friends-only to private would leave both bits set.
            ugcBase.lUgcMask = ugcBase.lUgcMask and 16L.inv() and 2L.inv()//清除朋友可见(16)与私密(2)标记
            // Passing 0 leaves the item public, because both visibility bits were just cleared.
            ugcBase.lUgcMask = newUgcMask or ugcBase.lUgcMask
            LogUtil.i("UgcModifyHelper", "updateUgcPurviewMask lUgcMask after: ${ugcBase.lUgcMask}")
        }
    }
}
