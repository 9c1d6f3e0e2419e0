package com.tencent.intoo.module.my.edit

import android.app.DatePickerDialog
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.component.actionsheet.ActionSheetDialog
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageViewWithBorder
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.widget.CommonTitleView
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import renvolin.BirthInfo

/**
 * View side of IMainContract for the profile edit screen. It binds the activity's views, forwards
 * taps to the presenter and renders the values the presenter pushes back.
 */
class EditMainViewBinding (private var editMainActivity: EditMainActivity) : View.OnClickListener, IMainContract.IView {

    private var mRefActivity = WeakReference(editMainActivity)
    private lateinit var mRootView: View

    private lateinit var mCommonTitleView: CommonTitleView
    private lateinit var mCommonTitleLeftBt : ImageView

    private lateinit var mIntooIdAction: ConstraintLayout
    private lateinit var mNameAction: ConstraintLayout
    private lateinit var mSignAction: ConstraintLayout
    private lateinit var mGenderAction: ConstraintLayout
    private lateinit var mBirthAction: ConstraintLayout
    private lateinit var mAddressAction: ConstraintLayout

    private lateinit var mUserHeadView : RoundAsyncImageViewWithBorder
    private lateinit var mUserHeadMask : TextView

    private lateinit var mUserId: TextView
    private lateinit var mUserIdRemind : TextView
    private lateinit var mUserIdCopy : TextView
    private lateinit var mUserName: TextView
    private lateinit var mUserSign: TextView
    private lateinit var mUserGender: TextView
    private lateinit var mUserBirth: TextView
    private lateinit var mUserAddress: TextView
    private lateinit var mIntooIdRightArrow : View

    private lateinit var mPresenter : IMainContract.IPresenter

    private var mDatePickerDialog : DatePickerDialog? = null
    private var mGenderSheetDialog : ActionSheetDialog? = null

    companion object {}

    /**
     * initView must run first, because initEvent reads the lateinit views it assigns. mPresenter
     * is still unset here. Any click before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    init {
        initView()
        initEvent()
    }

    private var mLastClickTimeStamps : Long = 0
    override fun onClick(v: View?) {

        var currentTime = System.currentTimeMillis()
        // Clicks from every view share one 500 ms window. The timestamp moves only on an accepted
        // click, so a click 400 ms after an accepted one is dropped with a toast.
        if (currentTime - mLastClickTimeStamps < 500) {
            ToastUtil.showCommonToast("点的太快啦")
            return
        } else {
            mLastClickTimeStamps = currentTime
        }

        when (v?.id) {
            R.id.i_common_title_back_icon -> {
                editMainActivity.finish()
            }
            R.id.user_head_view -> {
                mPresenter.actionProfilePhoto("")
            }
            R.id.user_name_layout -> {
                mPresenter.actionNick(mUserName.text.toString())
            }
            R.id.user_id_layout -> {
                mPresenter.actionIntooId(mUserId.text.toString())
            }
            R.id.user_sign_layout -> {
                mPresenter.actionSign(mUserSign.text.toString())
            }
            R.id.user_gender_layout -> {
                mPresenter.actionGender()
            }
            R.id.user_birth_layout -> {
                mPresenter.actionBirthDay()
            }
            R.id.user_address_layout -> {
                mPresenter.actionAddress()
            }
            R.id.user_id_copy -> {
                mPresenter.actionCopyUid()
            }
        }

    }

    private fun initView() {
        var activity = editMainActivity

        mRootView = activity.findViewById(R.id.user_edit_root)

        mCommonTitleView = activity.findViewById(R.id.common_title)
        mCommonTitleLeftBt = activity.findViewById(R.id.i_common_title_back_icon)
        mCommonTitleView.setMainTitle(activity.getString(R.string.edit_main_title))

        mUserHeadView = activity.findViewById(R.id.user_head_view)
        mUserHeadView.setAsyncFailImage(R.drawable.default_avatar)

        mUserHeadMask = activity.findViewById(R.id.user_head_mask)
        var headMaskDrawable = mUserHeadMask.background
        // Drawable levels run from 0 to 10000, so 2500 is a quarter of the range.
        headMaskDrawable.level = 2500

        mUserName = activity.findViewById(R.id.user_name_value)
        mUserId = activity.findViewById(R.id.user_id_value)
        mUserIdRemind = activity.findViewById(R.id.user_id_remind)
        mUserSign = activity.findViewById(R.id.user_sign_value)
        mUserGender = activity.findViewById(R.id.user_gender_value)
        mUserBirth = activity.findViewById(R.id.user_birth_value)
        mUserAddress = activity.findViewById(R.id.user_address_value)
        mUserIdCopy = activity.findViewById(R.id.user_id_copy)

        mNameAction = activity.findViewById(R.id.user_name_layout)
        mSignAction = activity.findViewById(R.id.user_sign_layout)
        mIntooIdAction = activity.findViewById(R.id.user_id_layout)
        mGenderAction = activity.findViewById(R.id.user_gender_layout)
        mBirthAction = activity.findViewById(R.id.user_birth_layout)
        mAddressAction = activity.findViewById(R.id.user_address_layout)

        mIntooIdRightArrow = activity.findViewById(R.id.user_uid_action)
    }


    private fun initEvent() {
        mCommonTitleLeftBt.setOnClickListener(this)

        mUserHeadView.setOnClickListener(this)
        // Returning true consumes the long press, so onClick does not also fire. A long press
        // sends the displayed id, while a plain click sends an empty string.
        mUserHeadView.setOnLongClickListener({
            var intooId = mUserId.text?.toString()
            if (null != intooId) {
                mPresenter.actionProfilePhoto(intooId!!)
            }
            true
        })

        mNameAction.setOnClickListener(this)
        mSignAction.setOnClickListener(this)
        mUserIdCopy.setOnClickListener(this)
        mBirthAction.setOnClickListener(this)
        mGenderAction.setOnClickListener(this)
        mAddressAction.setOnClickListener(this)
        mIntooIdAction.setOnClickListener(this)
    }

    override fun setPresenter(presenter: IMainContract.IPresenter) {
        mPresenter = presenter
    }

    override fun updateProfilePhoto(uri: String) {
        mUserHeadView.setAsyncImage(uri)
    }

    override fun updateIntooIdView(intooId: String) {
        mUserId.text = intooId
    }

    /**
     * Takes a View visibility constant and applies it to both the remind label and the arrow.
     */
    override fun setIntooIdRemindVisiable(visiable: Int) {
        mUserIdRemind.visibility = visiable
        mIntooIdRightArrow.visibility = visiable
    }

    override fun updateNickView(nickName: String) {
        // An empty nickname only sets the hint. Any text already shown stays in place.
        if (nickName.isEmpty()) {
            mUserName.hint = "点击填写昵称"
        } else {
            mUserName.text = nickName
        }
    }

    override fun updateSignView(sign: String) {
        if (sign.isEmpty()) {
            // Unlike the other fields, an empty sign is shown as real text taken from resources.
            // If the activity has been collected, the text is set to null.
            mUserSign.text = mRefActivity.get()?.getString(R.string.edit_sign_hit_text)
        } else {
            mUserSign.text = sign
        }
    }

    override fun updateGenderView(gender: String) {
        if (gender.isEmpty()) {
            mUserGender.hint = "点击填写性别"
        } else {
            mUserGender.text = gender
        }
    }

    override fun updateBirthView(birth: String) {
        if (birth.isEmpty()) {
            mUserBirth.hint = "点击填写生日"
        } else {
            mUserBirth.text = birth
        }
    }

    override fun updateAddressView(address: String) {
        if (address.isEmpty()) {
            mUserAddress.hint = "点击填写所在地"
        } else {
            mUserAddress.text = address
        }
    }


    override fun showDatePickView(year : Int, month: Int, day : Int) {
        mDatePickerDialog = DatePickerDialog(mRefActivity.get(), android.app.ProgressDialog.STYLE_SPINNER
                , onDateSetListener(), year, month, day)
        mDatePickerDialog?.let {
            var minCnd = Calendar.getInstance()
            // Calendar.set keeps the current time of day and default time zone. The lower bound is
            // therefore not exactly midnight.
            minCnd.set(1930, Calendar.JANUARY, 1)

            it.datePicker.minDate = minCnd.timeInMillis
            // The latest selectable birth date is the moment the dialog opens.
            it.datePicker.maxDate = Date().time

        }
        mDatePickerDialog?.show()
    }

    private fun onDateSetListener() : DatePickerDialog.OnDateSetListener {
        return object : DatePickerDialog.OnDateSetListener{
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                // NOTICE: month is from 0...11
                mPresenter.doBirthUpdate(BirthInfo().apply {
                    this.siBirthYear = year.toShort()
                    // The picker reports months from 0, but BirthInfo stores them from 1, so a
                    // January pick (0) is sent as 1. Year is narrowed to Short and day to Byte.
                    this.cBirthMon = (month + 1).toByte()
                    this.cBirthDay = dayOfMonth.toByte()
                })
            }
        }
    }

    override fun showGenderPickView() {
        mGenderSheetDialog = ActionSheetDialog(mRefActivity.get()).build()
        mGenderSheetDialog?.let {
            var titles = mRefActivity.get()?.resources?.getStringArray(R.array.gender_select_sheet_items)
            // If the activity is gone or the array is missing, the sheet is still shown, only
            // without items.
            if (null != titles) {
                for (i in titles.indices) {
                    it.addItem(titles.get(i), ActionSheetDialog.SheetItemColor.Blue,
                            ActionSheetDialog.OnSheetItemClickListener { which ->
                                when (which) {
                                    0 -> {
                                        mPresenter.doGenderUpdate(1)
                                    }
                                    1 -> {
                                        mPresenter.doGenderUpdate(2)
                                    }
                                    2 -> {
                                        mPresenter.doGenderUpdate(0)
                                    }
                                }
                            })
                }
            }
            // Touching outside does not close the sheet, but Back still does.
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(true)
            it.show()
            return
        }
        // Reached only when build() returned null.
        ToastUtil.showCommonToast("gender sheet dialog has some error")

    }

    override fun release() {
        // Called on teardown so a showing picker is not left attached to a finishing window.
        if (mDatePickerDialog?.isShowing == true) {
            mDatePickerDialog?.dismiss()
        }
    }

}
