package com.tencent.intoo.module.my.edit

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.user.UserCacheManager
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.my.request.ProfileBusiness
import com.tencent.intoo.module.my.request.UserBusiness
import com.tencent.intoo.module.my.edit.location.LocationParserUtils
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import java.lang.ref.WeakReference
import java.util.Calendar
import renvolin.AddrInfo
import renvolin.BirthInfo
import renvolin.GetProfileRsp
import renvolin.UserInfo

class EditMainPresenter(mainViewBinding: EditMainViewBinding,
                        activity: EditMainActivity) : IMainContract.IPresenter {

    private val TAG = "EditMainPresenter"
    private val mEditMainViewBinding: EditMainViewBinding = mainViewBinding
    private val activityRef = WeakReference<EditMainActivity> (activity)

    private var mUserInfo: UserInfo? = null
    private var mProfileBusiness: ProfileBusiness? = null
    // Held by the presenter: the business keeps the request's callback, which the request holds only weakly.
    private val mUserBusiness = UserBusiness()
    private var canModifyIntooId: Boolean = false



    /**
     * Logs and shows a toast when the nick editor route fails. The Throwable cast assumes only
     * throwables are delivered.
     */
    private class NickErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable?) {
            logError(t as Throwable)
        }

        private fun logError(t: Throwable) {
            LogUtil.e(TAG, "start modify nick name error $t")
            ToastUtil.show("修改昵称异常")
        }

        companion object {
            internal val TAG = "EditMainPresenter"
        }
    }


    private class SignErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable?) {
            logError(t as Throwable)
        }

        private fun logError(t: Throwable) {
            LogUtil.e(TAG, "start modify nick name error $t")
            ToastUtil.show("修改签名异常")
        }

        companion object {
            internal val TAG = "EditMainPresenter"
        }
    }



    private class IntooIdErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable?) {
            logError(t as Throwable)
        }

        private fun logError(t: Throwable) {
            LogUtil.e(TAG, "start modify intoo id error $t")
            ToastUtil.show("修改音兔号异常")
        }

        companion object {
            internal val TAG = "EditMainPresenter"
        }
    }


    private inner class UserInfoCallback : IBusinessCallback<GetProfileRsp> {

        override fun onSuccess(rsp: GetProfileRsp?, vararg args: Any?) {
            handleProfile(rsp, *args)
        }

        fun handleProfile(rsp: GetProfileRsp?, vararg args: Any?) {
            if (rsp != null) {
               // A response with no user info is treated like a failure and shows the same toast.
               val userInfo = rsp.stUserInfo
                if (userInfo != null) {
                    this@EditMainPresenter.mUserInfo = userInfo
                    // The callback may run off the main thread, so view updates are posted to the
                    // UI thread.
                    runOnUiThread {
                        this@EditMainPresenter.updateAllUserInfo()
                    }
                    return
                }
            }
            ToastUtil.show("个人信息获取失败")
        }

        override fun onError(msg: String?, vararg args: Any?) {
            ToastUtil.show("个人信息获取失败")
        }
    }

    class WnsListener(_presenter: EditMainPresenter, private var mask: Long) :
            SimpleBusiness.OnWnsListener {

        /**
         * Held weakly so a reply arriving after the screen is gone does not keep the presenter
         * alive; a cleared reference just skips the refresh.
         */
        var presenter: WeakReference<EditMainPresenter> = WeakReference(_presenter)

        override fun onReply(request: NetworkConstants?, response: com.tencent.karaoke.common.network.Response?) {
            ToastUtil.show("已保存")
            
            // Mask 8 is the location save, whose view text was already set in handleLocationLogic,
            // so no view refresh or report runs for it. Masks 2 and 4 refresh the gender or birth
            // view and send a report on the UI thread.
            when (mask) {
                8L -> {}
                else -> runOnUiThread {
                    presenter.get()?.let {
                        it.updateModifyInfo(mask)
                        it.reportBeacon(mask)
                    }
                }
            }
        }

        override fun onError(request: NetworkConstants?, errCode: Int, errorMsg: String?) {
            val errMsg = errorMsg ?: "保存失败"
            ToastUtil.show(errMsg)
        }
    }


    override fun start() {
        // fetch user info
        UserCacheManager.getInstance().profile?.stUserInfo?.let {
            mUserInfo = copyUserInfo(it)
            LogUtil.i(TAG, "copy obj -> $mUserInfo ::: origin obj ->$it")
            mUserInfo?.let { info -> printUserInfo(info) }
            updateAllUserInfo()
        } ?: run {
            doLoadUserInfo()
        }

        // Registered only if the activity is still alive. release unregisters through the same
        // activity reference.
        activityRef.get()?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(locationReceiver,
                    IntentFilter("intent.action.location.change"))
        }
    }


    private fun printUserInfo(userInfo: UserInfo) {
        LogUtil.i(TAG, "=========== user info ===========")
        LogUtil.i(TAG, "| nick ${userInfo.strNick} ")
        LogUtil.i(TAG, "| sign ${userInfo.sig} ")
        LogUtil.i(TAG, "| age ${userInfo.strAge} ")
        LogUtil.i(TAG, "| uri ${userInfo.strPortraitUrl} ")
        LogUtil.i(TAG, "| bg_uri ${userInfo.strBackgroundUrl} ")
        LogUtil.i(TAG, "| gender ${userInfo.cGender} ")
        LogUtil.i(TAG, "| birth ${userInfo.stBirthInfo?.siBirthYear} ${userInfo.stBirthInfo?.cBirthMon} ${userInfo.stBirthInfo?.cBirthDay} ")
        LogUtil.i(TAG, "| address ${userInfo.stAddrInfo?.strCountry} ${userInfo.stAddrInfo?.strProvince} ${userInfo.stAddrInfo?.strCity} ")
        LogUtil.i(TAG, "=========== user info end===========")
    }

    private fun updateAllUserInfo() {
        mUserInfo?.let {
            mEditMainViewBinding.updateIntooIdView(fetchIntooId(it))
            // Must stay after updateIntooIdView, which sets canModifyIntooId through fetchIntooId.
            mEditMainViewBinding.setIntooIdRemindVisiable(if (canModifyIntooId) View.VISIBLE else View.GONE)
            mEditMainViewBinding.updateProfilePhoto(it.strPortraitUrl?: "")
            mEditMainViewBinding.updateNickView(it.strNick?: "")
            mEditMainViewBinding.updateSignView(it.sig?: "")
            mEditMainViewBinding.updateGenderView(fetchGenderInfo(it))
            mEditMainViewBinding.updateBirthView(fetchBirthInfo(it))
            mEditMainViewBinding.updateAddressView(fetchAddressInfo(it))
        }

    }

    /**
     * Has a side effect: an empty ID shows the uid instead and makes the ID editable. A set ID
     * locks editing. updateAllUserInfo reads canModifyIntooId right after this call, so the order
     * matters.
     */
    private fun fetchIntooId(it: UserInfo): String {
        return if (EmojiTextUtil.isNullOrEmpty(it.strIntooID)) {
            canModifyIntooId = true
            AppContextHolder.getUid()
        } else {
            canModifyIntooId = false
            it.strIntooID?: ""
        }
    }


    private fun fetchAddressInfo(it: UserInfo): String {
        if (isSameLocation(it)) {
          return it.stAddrInfo?.strCity?: ""
        }

        // Nulls are interpolated as the text "null", e.g. a null province and a city of "A" give
        // "null A".
        return "${it.stAddrInfo?.strProvince} ${it.stAddrInfo?.strCity}"
    }

    /**
     * True when province equals city, or country equals city. The second case is how
     * handleLocationLogic stores locations outside the 156 branch, with all three fields set to
     * one name.
     */
    private fun isSameLocation(it: UserInfo): Boolean {
        return  it.stAddrInfo?.strProvince == it.stAddrInfo?.strCity || it.stAddrInfo?.strCountry == it.stAddrInfo?.strCity
    }

    /**
     * Field-by-field copy: only the fields listed here carry over, so a new UserInfo field must be
     * added here or it will be empty on save.
     */
    private fun copyUserInfo(source: UserInfo): UserInfo {
        val target = UserInfo()

        target.sig = source.sig
        target.strNick = source.strNick
        target.strAge = source.strAge
        target.cGender = source.cGender
        target.strIntooID = source.strIntooID
        target.stAddrInfo = source.stAddrInfo
        target.uiTimestamp = source.uiTimestamp
        target.stBirthInfo = source.stBirthInfo
        target.strPortraitUrl = source.strPortraitUrl
        target.strBackgroundUrl = source.strBackgroundUrl
        target.strConstellation = source.strConstellation
        return target
    }

    private fun doLoadUserInfo() {
        mUserBusiness.getProfile(AppContextHolder.getLongUid(), UserInfoCallback())
    }

    override fun actionProfilePhoto(uid: String) {
        // An empty URL is normalized to "", so the preview gets "" for both a null and an empty
        // portrait.
        val modifyJumpUrl = mUserInfo?.strPortraitUrl?.let { str -> if (EmojiTextUtil.isNullOrEmpty(str)) "" else str}?:""
        PortalRouter.from(activityRef.get()).url("intoo://intoo.com/edit_preview").forResult().putString("from_page", "edit_profile_page")
                .putString("uid", if (EmojiTextUtil.isNullOrEmpty(uid)) AppContextHolder.getUid() else uid)
                .putString("uri", modifyJumpUrl)
                .putInt("type", 1)
                .putString("timestamp", mUserInfo?.uiTimestamp.toString())
                .transition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .launch()
                .subscribe { response: Response? ->
                    val intent = response?.getData()
                    val returnPath = intent?.getStringExtra("return-data")
                    if (returnPath != null) {
                        mEditMainViewBinding.updateProfilePhoto(returnPath)
                        // The timestamp is bumped after a new photo so later preview launches see
                        // a changed value.
                        mUserInfo?.uiTimestamp = System.currentTimeMillis()
                    }
                    else {
                        LogUtil.i(TAG, "response $response")
                    }
                }

    }

    override fun actionBirthDay() {
        val birthInfo = mUserInfo?.stBirthInfo
        val isValidBirthday: Boolean
        var year = 0
        var month = 0
        var day = 0
        if (mUserInfo == null || birthInfo == null) {
            isValidBirthday = false

        } else {
            // The month is not checked here, unlike fetchBirthInfo. A zero year and a zero day
            // fall back to today even if a month is stored.
            if (birthInfo.siBirthYear.toInt() == 0 && birthInfo.cBirthDay.toInt() == 0) {
                isValidBirthday = false

            } else {
                isValidBirthday = true
                year = birthInfo.siBirthYear.toInt()
                // Stored months are 1-based, while the picker takes Calendar's 0-based month, e.g.
                // a stored 3 becomes 2.
                month = birthInfo.cBirthMon.toInt() - 1
                day = birthInfo.cBirthDay.toInt()
            }
        }
        LogUtil.i(TAG, "actionBirthDay --> $isValidBirthday $year $month $day")
        // With no usable birthday, the picker opens on today's date.
        if (!isValidBirthday) {
            val nowTime = Calendar.getInstance()
            year = nowTime.get(Calendar.YEAR)
            month = nowTime.get(Calendar.MONTH)
            day = nowTime.get(Calendar.DAY_OF_MONTH)
        }

        mEditMainViewBinding.showDatePickView(year, month, day)

    }

    override fun actionSign(sign: String) {
        // A sign equal to the hint text means no sign is set, so the editor opens with empty
        // original data instead of the hint.
        if (sign == activityRef.get()?.getString(R.string.edit_sign_hit_text)) {
            var tmp = ""

            // uid 2 selects the sign editor. The nick editor uses 1 and the ID editor uses 3.
            PortalRouter.from(activityRef.get()).url("intoo://intoo.com/edit_second").putInt("uid", 2).putString("origin_data", tmp).forResult().launch().subscribe(object : rx.functions.Action1<Response> {
                override fun call(response: Response?) {
                    onResponse(response)
                }

                fun onResponse(response: Response?) {
                    if (response != null) {

                        response.getData()?.let {
                            val toastInfo = it.getStringExtra("modifyInfo")
                            if (toastInfo != null) {
                                mUserInfo?.sig = toastInfo
                                mEditMainViewBinding.updateSignView(toastInfo)
                            }
                        }
                    }

                }
            }, SignErrorHandler())
        } else {
            PortalRouter.from(activityRef.get()).url("intoo://intoo.com/edit_second").putInt("uid", 2).putString("origin_data", sign).forResult().launch().subscribe(object : rx.functions.Action1<Response> {
                override fun call(response: Response?) {
                    onResponse(response)
                }

                fun onResponse(response: Response?) {
                    if (response != null) {

                        response.getData()?.let {
                            val toastInfo = it.getStringExtra("modifyInfo")
                            if (toastInfo != null) {
                                mUserInfo?.sig = toastInfo
                                mEditMainViewBinding.updateSignView(toastInfo)
                            }
                        }
                    }

                }
            }, SignErrorHandler())
        }
    }

    override fun actionGender() {
        mEditMainViewBinding.showGenderPickView()
    }

    override fun actionNick(nick: String) {
        PortalRouter.from(activityRef.get())
                .url("intoo://intoo.com/edit_second")
                .putInt("uid", 1)
                .forResult()
                .putString("origin_data", nick)
                .launch()
                .subscribe(object : rx.functions.Action1<Response> {
                    override fun call(response: Response?) {
                        onResponse(response)
                    }

                    fun onResponse(response: Response?) {
                        if (response != null) {

                            response.getData()?.let {
                                val toastInfo = it.getStringExtra("modifyInfo")
                                if (toastInfo != null) {
                                    mUserInfo?.strNick = toastInfo
                                    mEditMainViewBinding.updateNickView(toastInfo)
                                }
                            }
                        }

                    }
                }, NickErrorHandler())

    }

    override fun actionIntooId(intooId: String) {
        // Editing is allowed only while no ID is set; after one successful edit it is locked again
        // below.
        if (!canModifyIntooId) {
            val errMsg = activityRef.get()?.getString(R.string.disallow_modify_intoo_id)
            ToastUtil.show(errMsg)
            return
        }
        PortalRouter.from(activityRef.get())
                .url("intoo://intoo.com/edit_second")
                .putInt("uid", 3)
                .putString("origin_data", intooId)
                .forResult()
                .launch()
                .subscribe(object : rx.functions.Action1<Response> {
                    override fun call(response: Response?) {
                        // The response is cast as non-null here, unlike the nick and sign
                        // handlers.
                        onResponse(response as Response)
                    }

                    fun onResponse(response: Response) {
                        response.getData()?.let {
                            val toastInfo = it.getStringExtra("modifyInfo")
                            if (toastInfo != null) {
                                // Locked at once so the user cannot open the editor a second time
                                // in this session.
                                canModifyIntooId = false
                                mUserInfo?.strIntooID = toastInfo
                                mEditMainViewBinding.updateIntooIdView(toastInfo)
                                mEditMainViewBinding.setIntooIdRemindVisiable(View.GONE)
                            }
                        }
                    }
                }, IntooIdErrorHandler())
    }

    override fun actionAddress() {
        PortalRouter.from(activityRef.get())
                .url("intoo://intoo.com/module_location_home")
                .putString("from", "edit_profile_page")
                .launch()
    }

    private fun handleLocationLogic(response: Response) {
        response.getData()?.let {
            val locationParserUtils = LocationParserUtils()
            // Cache data must be loaded before getProvinceNameWithCity is called.
            locationParserUtils.loadCacheData(activityRef.get() as Context)
            val cityName = it.getStringExtra("cityName")
            if (mUserInfo?.stAddrInfo == null) {
                mUserInfo?.stAddrInfo = AddrInfo()
            }
            // Only in this branch is a province looked up from the cached city data; the country
            // is stored as the fixed string below.
            if (it.getIntExtra("countryCode", -1) == 156) {
                val cityId = it.getIntExtra("cityId", -1).toString()
                val provinceName = locationParserUtils.getProvinceNameWithCity(cityId, cityName)
                // Some cities are their own province; showing the name once avoids "X X".
                if (provinceName == cityName) {
                    mEditMainViewBinding.updateAddressView(cityName)
                } else {
                    mEditMainViewBinding.updateAddressView("$provinceName $cityName")
                }

                mUserInfo?.stAddrInfo?.strCountry = "中国"
                mUserInfo?.stAddrInfo?.strCity = cityName
                mUserInfo?.stAddrInfo?.strProvince = provinceName
            } else {
                // All three fields get the same name, which isSameLocation later detects to show
                // just one name.
                mUserInfo?.stAddrInfo?.strCountry = cityName
                mUserInfo?.stAddrInfo?.strProvince = cityName
                mUserInfo?.stAddrInfo?.strCity = cityName
                mEditMainViewBinding.updateAddressView(cityName)
            }
            // Saved right away with mask 8; the address view was already updated above.
            doProfileUpdate("所在地", 8L)
        } ?: run {
            LogUtil.i(TAG, "actionAddress error $response")
        }
    }

    override fun actionCopyUid() {
        val cm = AppContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Falls back to the uid only when the ID is null. An empty ID is copied as empty, unlike
        // fetchIntooId.
        val sid = mUserInfo?.strIntooID?: AppContextHolder.getUid()
        val clipData = ClipData.newPlainText("Label", sid)
        cm.primaryClip = clipData
        ToastUtil.show("已复制")
    }

    private fun fetchBirthInfo(userInfo: UserInfo): String {
        val birthStr = StringBuilder()
        userInfo.stBirthInfo?.let {
            // All-zero birth info means unset and shows as blank.
            if (it.siBirthYear.toInt() == 0 && it.cBirthMon.toInt() == 0 && it.cBirthDay.toInt() == 0) {
                return ""
            }

            // Written without zero padding, e.g. 1990, 3, 7 gives "1990-3-7".
            birthStr.append(it.siBirthYear)
            birthStr.append("-")
            birthStr.append(it.cBirthMon)
            birthStr.append("-")
            birthStr.append(it.cBirthDay)
        } ?: run {
            LogUtil.i(TAG, "user birth is null")
        }
        return birthStr.toString()
    }

    private fun fetchGenderInfo(userInfo: UserInfo): String {
        val gender = userInfo.cGender.toInt()
        // Unknown codes show as blank.
        return when (gender) {
            // 不显示
            0 -> "不显示"
            1 -> "男" // 男
            2 -> "女" // 女
            else -> ""
        }
    }

    /**
     * The model is changed before the request. If the save fails, it keeps the new value while the
     * view keeps the old one.
     */
    override fun doBirthUpdate(birthInfo: BirthInfo) {
        mUserInfo?.stBirthInfo = birthInfo
        doProfileUpdate("生日", 4L)
    }

    override fun doGenderUpdate(gender: Byte) {
        mUserInfo?.cGender = gender
        doProfileUpdate("性别", 2L)
    }

    private fun doProfileUpdate(text: String, profileMask: Long) {
        LogUtil.i(TAG, "$text 更新")
        mUserInfo?.let {
            printUserInfo(it)
            // Created lazily once and reused for every save.
            if (mProfileBusiness == null) {
                mProfileBusiness = ProfileBusiness()
            }
            // Nothing is sent while no profile is loaded.
            mProfileBusiness?.updateProfileInfo(profileMask, it,WnsListener(this, profileMask))
        }
    }

    private fun updateModifyInfo(mask: Long) {
        mUserInfo?.let {
            if (mask == 2L) {
                mEditMainViewBinding.updateGenderView(fetchGenderInfo(it))
            } else if (mask == 4L) {
                mEditMainViewBinding.updateBirthView(fetchBirthInfo(it))
            }
        }
    }

    private fun reportBeacon(mask: Long) {
        // Masks other than 2 and 4 would give an empty event name; onReply never passes 8 here.
        ReportManager.create(when (mask) {
            2L -> "status_update_gender_success"
            4L -> "status_update_birthday_success"
            else -> ""
        }).put("user_id", AppContextHolder.getUid())
            .apply {
                if (mask == 2L) {
                    // Reported as "1", "2" or "0", where "0" covers every other code, including
                    // null.
                    put("gender", when (mUserInfo?.cGender) {
                        1.toByte() -> "1"
                        2.toByte() -> "2"
                        else -> "0"
                    })
                }
            }.report()
    }

    /**
     * Location changes come in as local broadcasts. They are wrapped in a 200 Response so
     * handleLocationLogic can read the intent.
     */
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val response = Response.newBuilder(200)
                    .setData(intent)
                    .build()
            handleLocationLogic(response)
        }
    }

    override fun release() {
        // If the activity reference was already cleared, the receiver is not unregistered here.
        activityRef.get()?.let  {
            LogUtil.i(TAG, "is unregisterReceiver")
            LocalBroadcastManager.getInstance(it).unregisterReceiver(locationReceiver)
        }
        LogUtil.i(TAG, "release ::: ")
    }


}
