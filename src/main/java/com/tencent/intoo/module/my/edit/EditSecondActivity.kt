package com.tencent.intoo.module.my.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.user.UserCacheManager
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.my.request.ProfileBusiness
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.widget.CommonTitleView
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import renvolin.UserInfo

import rx.Observable

@Destination(url = "intoo://intoo.com/edit_second",
        launcher = "activity",
        parameters = [
            Parameter(name = "uid", type = Int::class, description = "修改类型", optional = false),
            Parameter(name = "origin_data", type = String::class, description = "数据", optional = false)
        ],
        description = "资料修改二级页面(昵称、签名)")
class EditSecondActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "EditSecondActivity"

        private const val MAX_SIGN_COUNT = 60
        private const val MAX_NAME_COUNT = 16
        private const val MAX_INTOO_ID_COUNT = 16
        private const val MAX_SIGN_LINES = 5
        private const val MAX_NAME_LINES = 1

        private const val MIN_CLICK_INTERVAL = 500L
        const val DATA_MODIFY_KEY = "modifyInfo"
    }

    /**
     * Holds the activity weakly so a pending request does not keep a finished activity alive. The
     * success toast still shows when the activity is gone, but no result is set and nothing is
     * reported.
     */
    class WnsListener(private val activityRef: WeakReference<EditSecondActivity>) : SimpleBusiness.OnWnsListener {

        override fun onReply(request: NetworkConstants?, response: Response?) {
            ToastUtil.show("保存成功")
            activityRef.get()?.let {
                // Runs before finish() so the report and the result read the already updated
                // mUserInfo.
                it.reportBeacon()
                it.saveModifyInfo()
                it.finish()
            }
        }

        override fun onError(request: NetworkConstants?, errCode: Int, errorMsg: String?) {
            ToastUtil.show(errorMsg ?: "网络异常，请稍后重试($errCode?:-1)")
        }
    }

    private lateinit var mParentLayout: ConstraintLayout
    private lateinit var mCommonTitle: CommonTitleView
    private var mEditorType: Int = 1
    private lateinit var mEditorData: String

    private var mUpdateMask = 0L
    private lateinit var mProfileBusiness: ProfileBusiness
    private var mUserInfo: UserInfo? = null

    private lateinit var mInfoEt: EditText
    private lateinit var mRightTv: TextView
    private lateinit var mCleanBt: ImageView
    private lateinit var mCountRemindTv: TextView
    private lateinit var mContentRemindTv: TextView

    private var mBackDialog: ICommonDialog? = null

    private var mLastClickTimeStamps = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_user_edit_second)
        initView()
        initData()
    }

    private fun initData() {
        intent.extras?.let { bundle ->
            UserCacheManager.getInstance().profile?.stUserInfo?.let {
                mUserInfo = it
            } ?: ToastUtil.show("用户信息获取失败，稍后重试")

            mProfileBusiness = ProfileBusiness()

            mEditorType = bundle.getInt("uid")
            mEditorData = bundle.getString("origin_data")
            // The "uid" extra actually carries the editor type. Each type maps to the update mask
            // sent to the server: 1 for nick, 64 for signature, 1024 for the id. reportBeacon
            // picks its key from the same mask values, so they must stay in step. An unknown type
            // leaves the mask at 0 and the field unconfigured.
            when {
                mEditorType == 1 -> {
                    mUpdateMask = 1L
                    initWithNameType()
                }
                mEditorType == 2 -> {
                    mUpdateMask = 64L
                    initWithSignType()
                }
                mEditorType == 3 -> {
                    mUpdateMask = 1024L
                    initWithIntooIDType()
                }
            }

            // Puts the cursor after the preset text instead of at its start.
            mInfoEt.setSelection(mInfoEt.text.length)
        }

        // Delayed by 500 ms so the edit text is laid out and focusable before the soft keyboard is
        // forced open.
        Observable.timer(
                500, TimeUnit.MILLISECONDS
        ).subscribe({
            val imm: InputMethodManager = applicationContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.showSoftInput(mInfoEt, InputMethodManager.SHOW_FORCED)
        })
    }

    private fun initWithIntooIDType() {
        if (EmojiTextUtil.isNullOrEmpty(mEditorData)) {
            mInfoEt.hint = AppContextHolder.getUid()
        } else {
            mInfoEt.setText(mEditorData, TextView.BufferType.EDITABLE)
        }
        mCommonTitle.setMainTitle(getString(R.string.edit_second_intoo_id_title))
        var layoutParams: ViewGroup.LayoutParams = mInfoEt.layoutParams
        layoutParams.height = 65
        mInfoEt.layoutParams = layoutParams
        mInfoEt.maxHeight = 65
        mInfoEt.maxLines = MAX_NAME_LINES
        mInfoEt.isSingleLine = true

        // The length filter caps typing at the same limit that checkIntooIdLength enforces, so the
        // count hint cannot exceed it.
        mInfoEt.filters = arrayOf(InputFilter.LengthFilter(MAX_INTOO_ID_COUNT))
        mCountRemindTv.text = getString(
                R.string.edit_intoo_id_count_remind,
                mEditorData.length
        )
        mContentRemindTv.visibility = View.VISIBLE
        mContentRemindTv.text = getString(R.string.edit_intoo_id_content_remind)
    }

    private fun initWithNameType() {
        if (EmojiTextUtil.isNullOrEmpty(mEditorData)) {
            mInfoEt.hint = getString(R.string.edit_nick_name_hit_text)
        } else {
            mInfoEt.setText(mEditorData, TextView.BufferType.EDITABLE)
        }
        mCommonTitle.setMainTitle(getString(R.string.edit_second_name_title))
        var layoutParams: ViewGroup.LayoutParams = mInfoEt.layoutParams
        layoutParams.height = 65
        mInfoEt.layoutParams = layoutParams
        mInfoEt.maxHeight = 65
        mInfoEt.maxLines = MAX_NAME_LINES
        mInfoEt.isSingleLine = true

        // Same cap as checkNickLength's upper bound.
        mInfoEt.filters = arrayOf(InputFilter.LengthFilter(MAX_NAME_COUNT))
        mCountRemindTv.text = getString(
                R.string.edit_name_count_remind,
                mEditorData.length
        )
        mContentRemindTv.visibility = View.VISIBLE
    }

    private fun initWithSignType() {
        if (EmojiTextUtil.isNullOrEmpty(mEditorData)) {
            mInfoEt.hint = getString(R.string.edit_sign_hit_text)
        } else {
            mInfoEt.setText(mEditorData, TextView.BufferType.EDITABLE)
        }
        mInfoEt.maxLines = MAX_SIGN_LINES
        mInfoEt.isHorizontalFadingEdgeEnabled = false
        mInfoEt.isVerticalFadingEdgeEnabled = false
        mInfoEt.isVerticalScrollBarEnabled = false

        // Same cap as checkSignLength's upper bound. Line count is only limited for display here;
        // saved lines are trimmed in modifyUserSign.
        mInfoEt.filters = arrayOf(InputFilter.LengthFilter(MAX_SIGN_COUNT))
        mCommonTitle.setMainTitle(getString(R.string.edit_second_sign_title))
        mCountRemindTv.text = getString(
                R.string.edit_sign_count_remind,
                mEditorData.length
        )
        mContentRemindTv.visibility = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        mParentLayout = findViewById(R.id.edit_parent_layout)
        mCommonTitle = findViewById(R.id.common_title)
        mCommonTitle.setRightText(getString(R.string.edit_second_save))
        mInfoEt = findViewById(R.id.user_info_editor)
        mCleanBt = findViewById(R.id.input_clean_bt)
        mRightTv = findViewById(R.id.i_common_title_right)
        mRightTv.setTextColor(ContextCompat.getColor(this, R.color.user_editor_save_color))
        mRightTv.setTextSize(16F)
        mCleanBt.setOnClickListener(this)
        mRightTv.setOnClickListener(this)
        mCommonTitle.setBackClickListener(this)
        mCountRemindTv = findViewById(R.id.input_count_remind)
        mContentRemindTv = findViewById(R.id.input_content_remind)
        mInfoEt.addTextChangedListener(obtainTextWatcher())
    }

    /**
     * A down touch outside the focused EditText hides the keyboard and drops focus. Other actions
     * skip the activity's normal dispatch and go straight to the window, then to onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 处理隐藏输入法
            getCurrentFocus()?.let { v ->
                if (isShouldHideInputMethod(v, ev)) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.let {
                        it.hideSoftInputFromWindow(v.windowToken, 0)
                        v.clearFocus()
                        onWindowFocusChanged(true)
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        } else {
            window?.let { window ->
                if (window.isActive && window.superDispatchTouchEvent(ev)) {
                    return true
                }
            }
            return onTouchEvent(ev)
        }
    }

    /**
     * Only an EditText focus can trigger hiding. A touch strictly inside its bounds keeps the
     * keyboard, and a touch on the border counts as outside.
     */
    private fun isShouldHideInputMethod(view: View, event: MotionEvent?): Boolean {
        if (view is EditText) {
            var location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            // ev is known non-null here because the caller already matched ACTION_DOWN on it.
            if (event!!.x > left && event.y > top
                    && event.x < right && event.y < bottom) {
                return false
            } else {
                return true
            }
        }
        return false
    }



    private fun obtainTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each type keeps its own count format string, matching the ones set up in the
                // init methods.
                when (mEditorType) {
                    1 -> mCountRemindTv.text = getString(
                            R.string.edit_name_count_remind,
                            mInfoEt.length()
                    )
                    2 -> mCountRemindTv.text = getString(
                            R.string.edit_sign_count_remind,
                            mInfoEt.length()
                    )
                    3 -> mCountRemindTv.text = getString(
                            R.string.edit_intoo_id_count_remind,
                            mInfoEt.length()
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // nothing needed
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
    }

    override fun pageStyle(): Int {
        return STYLE_IMMERSIVE
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.i_c_white)
    }

    override fun onBackPressed() {
        doBackAction()
    }

    /**
     * Leaves at once when the text equals the original data. Otherwise it asks whether to save
     * before leaving.
     */
    private fun doBackAction() {
        if (hasModifyInfo()) {
            generateBackDialog()
            mBackDialog?.show()
        } else {
            finish()
        }
    }

    /**
     * The dialog is built once and reused on later back presses.
     */
    private fun generateBackDialog() {
        if (mBackDialog == null) {
            mBackDialog = ICommonDialog.CommonDialogBuilder(this)
                    .setCancelable2(true)
                    .setTitle(R.string.edit_alert_save_title)
                    .setTitleColor(R.color.i_c_red)
                    .setNegativeButton(
                            R.string.edit_alert_save_nav,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                finish()
                            }
                    )
                    .setPositiveButton(
                            R.string.edit_alert_save_pos,
                            DialogInterface.OnClickListener { dialog, _ ->
                                doUpdateProfile()
                                dialog.dismiss()
                            }
                    ).createDialog()
        }
    }

    /**
     * A shared 500 ms debounce covers every button, including back. The timestamp is only updated
     * for clicks that get through.
     */
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - mLastClickTimeStamps < MIN_CLICK_INTERVAL) {
            ToastUtil.show(getString(R.string.edit_click_so_quick_alert))
            return
        }
        mLastClickTimeStamps = System.currentTimeMillis()
        when (v?.id) {
            R.id.i_common_title_back_icon -> {
                doBackAction()
            }
            R.id.i_common_title_right -> {
                if (hasModifyInfo()) {
                    doUpdateProfile()
                } else {
                    ToastUtil.show(getString(R.string.edit_nothing_need_save))
                }
            }
            R.id.input_clean_bt -> {
                mInfoEt.setText("", TextView.BufferType.EDITABLE)
                mInfoEt.hint = when (mEditorType) {
                    1 -> getString(R.string.edit_nick_name_hit_text)
                    2 -> getString(R.string.edit_sign_hit_text)
                    // For the id type, the hint after clearing is the original id rather than a
                    // fixed string.
                    3 -> mEditorData
                    else -> ""
                }
            }
        }
    }

    /**
     * Hands the saved value back to the caller under DATA_MODIFY_KEY. It is read from mUserInfo,
     * which doUpdateProfile has already changed, and an empty string is used when mUserInfo is
     * null.
     */
    private fun saveModifyInfo() {
        val intent = Intent()
        when (mEditorType) {
            1 -> intent.putExtra(DATA_MODIFY_KEY, mUserInfo?.strNick ?: "")
            2 -> intent.putExtra(DATA_MODIFY_KEY, mUserInfo?.sig ?: "")
            3 -> intent.putExtra(DATA_MODIFY_KEY, mUserInfo?.strIntooID ?: "")
            else -> LogUtil.i(TAG, "modify type is invalid")
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * The typed value is first written into mUserInfo, and the request then sends that whole
     * object with mUpdateMask. A failed length or format check returns before anything is written
     * or sent. If mUserInfo is null, nothing is sent and no toast is shown.
     */
    private fun doUpdateProfile() {
        when (mEditorType) {
            1 -> {
                val strNick = mInfoEt.text.toString()
                if (checkNickLength(strNick)) {
                    return
                }
                modifyUserNick(strNick)
            }
            2 -> {
                val strNick = mInfoEt.text.toString()
                if (checkSignLength(strNick)) {
                    return
                }
                modifyUserSign(strNick)
            }
            3 -> {
                val strIntooID = mInfoEt.text.toString()
                if (checkIntooIdLength(strIntooID)) {
                    return
                }
                if (checkIntooIdValid(strIntooID)) {
                    return
                }
                modifyIntooId(strIntooID)
            }
        }
        mUserInfo?.let {
            mProfileBusiness.updateProfileInfo(mUpdateMask, it, WnsListener(WeakReference(this)))
        }
    }

    /**
     * reportKey stays empty for an unknown mask, yet the report is still sent.
     */
    private fun reportBeacon() {
        var reportKey = ""
        when (mUpdateMask) {
            1L -> reportKey = "status_update_nickname_success"
            64L -> reportKey = "status_update_signature_success"
            1024L -> reportKey = "status_update_yintuid_success"
        }
        val builder = ReportManager.BeaconReport.create(reportKey).put("user_id", AppContextHolder.getUid())
        if (mEditorType == 3) {
            builder.putOptional("yintuid", mUserInfo?.strIntooID)
        }
        builder.send()
    }

    /**
     * Returns true when the nick is out of range (2..MAX_NAME_COUNT). The caller then aborts the
     * save.
     */
    private fun checkNickLength(strNick: String): Boolean {
        if (strNick.length < 2 || strNick.length > MAX_NAME_COUNT) {
            ToastUtil.show("昵称限 2-" + MAX_NAME_COUNT + " 个字符")
            return true
        }
        return false
    }

    /**
     * Returns true for an empty signature or one longer than MAX_SIGN_COUNT.
     */
    private fun checkSignLength(strNick: String): Boolean {
        if (strNick.isEmpty() || strNick.length > MAX_SIGN_COUNT) {
            ToastUtil.show("签名限 1-" + MAX_SIGN_COUNT + " 个字符以内")
            return true
        }
        return false
    }

    /**
     * Returns true unless the length is within 5..MAX_INTOO_ID_COUNT. The isEmpty test is already
     * covered by the length < 5 check.
     */
    private fun checkIntooIdLength(strIntooId: String): Boolean {
        if (strIntooId.isEmpty() || strIntooId.length > MAX_INTOO_ID_COUNT || strIntooId.length < 5) {
            ToastUtil.show("音兔号限 5-" + MAX_INTOO_ID_COUNT + " 个字符")
            return true
        }
        return false
    }

    /**
     * Returns true when the id is rejected. The rules are checked in order: a dot, then all
     * digits, then any char outside [0-9a-zA-Z_.], then only '.' or '_'. Each toast's guard
     * excludes the rules before it, so at most one toast is shown, for the first rule that fails.
     */
    private fun checkIntooIdValid(strIntooId: String): Boolean {
        val haveDot = strIntooId.contains('.', true)
        if (haveDot) {
            ToastUtil.show(getString(R.string.intoo_id_check_fail_1))
        }
        val allNum = strIntooId.all {
            it in '0'..'9'
        }
        if (!haveDot && allNum) {
            ToastUtil.show(getString(R.string.intoo_id_check_fail_2))
        }
        val hasSpecialOrCnChar = strIntooId.any {
            !(it in '0'..'9' ||
                    it in 'a'..'z' ||
                    it in 'A'..'Z' ||
                    it == '_' ||
                    it == '.')
        }
        if (!haveDot && !allNum && hasSpecialOrCnChar) {
            ToastUtil.show(getString(R.string.intoo_id_check_fail_3))
        }
        // With no dot, an all-'.'/'_' string can only be all underscores, e.g. "_____".
        val hasInvalid = strIntooId.all {
            it == '.' || it == '_'
        }
        if ((!haveDot && !allNum && !hasSpecialOrCnChar) && hasInvalid) {
            ToastUtil.show(getString(R.string.intoo_id_check_fail_4))
        }
        return haveDot ||
                allNum ||
                hasSpecialOrCnChar ||
                hasInvalid
    }

    private fun modifyUserNick(strNick: String) {
        mUserInfo?.strNick = strNick
    }

    private fun modifyIntooId(strIntooId: String) {
        mUserInfo?.strIntooID = strIntooId
    }

    /**
     * Splits off the extra lines only when there are at least MAX_SIGN_LINES newlines. The cut
     * falls at the last newline whose index is below MAX_SIGN_LINES. With 7 newlines it cuts at
     * the 5th, keeping five lines. With 4 newlines nothing is cut, so all five lines are kept.
     */
    private fun modifyUserSign(strNick: String) {
        var matches: Sequence<MatchResult> = findTargetCount(strNick, "\n")
        if (matches.count() >= MAX_SIGN_LINES) {
            var position = 0
            // forEachIndexed walks the whole sequence, so position ends at the last qualifying
            // match, not the first.
            matches.forEachIndexed { index, matchResult ->
                if (index < MAX_SIGN_LINES) {
                    position = matchResult.range.first
                }
            }
            ToastUtil.show("签名信息超过5行，已截取保存")
            mUserInfo?.sig = strNick.substring(0, position)
        } else {
            mUserInfo?.sig = strNick
        }
    }

    private fun findTargetCount(input: String, regex: String): Sequence<MatchResult> {
        val pattern = Regex(regex)
        return pattern.findAll(input)
    }

    /**
     * Compares against the text passed in at launch, so restoring the original text counts as
     * unchanged.
     */
    private fun hasModifyInfo() =
            mEditorData != mInfoEt.text.toString()

    override fun onDestroy() {
        super.onDestroy()
        clearBackDialog()
    }

    /**
     * Dismisses a still-visible dialog so it does not outlive the destroyed activity's window.
     */
    private fun clearBackDialog() {
        mBackDialog?.let {
            if (it.isShowing) {
                mBackDialog?.dismiss()
            }
        }
    }

}
