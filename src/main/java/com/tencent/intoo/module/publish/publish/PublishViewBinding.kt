package com.tencent.intoo.module.publish.publish

import android.app.Activity
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.base.AppContext
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.loaction.LocationProvider
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.combination.draft.DraftBoxAgent
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.hottag.IRecTopicContract
import com.tencent.intoo.module.publish.hottag.RecTopicView
import com.tencent.intoo.module.publish.privilege.PrivilegeValues
import com.tencent.intoo.module.publish.publish.business.PostUploadArgs
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.loading.RabbitLoadingDialog
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.karaoke.ui.widget.CommonTitleView
import java.lang.ref.WeakReference
import ralbetra.LocationInfo

/**
 * 发布页面
 */

class PublishViewBinding : IPublishContract.IView , View.OnClickListener{

    companion object {
        const val TAG = "PublishViewBinding"
    }

    /**
     * A weak reference lets the binding avoid keeping the activity alive, so every use goes
     * through get() and handles null.
     */
    private val activityRef: WeakReference<PublishActivity>
    private lateinit var mView: View
    private lateinit var mCommonTitle: CommonTitleView

    private lateinit var descInput: EditText // 发布文字描述
    private lateinit var coverImage: AsyncImageView// 封面图片
    private lateinit var modifyCoverText: TextView //修改封面文字
    private lateinit var saveToAlbumCheck: CheckBox // 保存至相册
    private lateinit var syncToKaraokeCheck: CheckBox //同步至K歌
    private lateinit var createButton: TextView // 创建按钮
    private lateinit var composePercentText: TextView // 合成百分比text
    private lateinit var topicLabel: TextView // 话题标签
    private lateinit var topicContainer: ConstraintLayout // 话题容器
    private lateinit var permissionContainer: ConstraintLayout // 权限容器
    private lateinit var permissionLabel: TextView // 权限标签
    private lateinit var permissionSelectedText: TextView // 权限选择文字
    private lateinit var recTopicRecycler: RecyclerView //推荐列表
    lateinit var recTopicView: IRecTopicContract.IView
    private var onBackDialog: ICommonDialog? = null
    private lateinit var presenter: IPublishContract.IPresenter
    private val backListener: MakeBackListener = MakeBackListener()
    private var coverChangeable = false

    //发布类型：视频作品/长图
    private var publishType: Int = 1
    private var loadingDialog: RabbitLoadingDialog? = null
    private var backDialogShowing = false

    constructor(activity: PublishActivity) {
        activityRef = WeakReference(activity)
        assignViews()
        initEvent()
    }

    override fun setPresenter(presenter: IPublishContract.IPresenter) {
        this.presenter = presenter
    }

    /**
     * This must run before initEvent, which uses these lateinit views. If the activity reference
     * is already cleared, nothing is assigned.
     */
    private fun assignViews() {
        activityRef.get()?.let { activity ->
            publishType = activity.intent.getIntExtra("publish_type", 1)

            mCommonTitle = activity.findViewById(R.id.common_title)
            descInput = activity.findViewById(R.id.et_desc)
            coverImage = activity.findViewById(R.id.img_cover)
            modifyCoverText = activity.findViewById(R.id.txt_modify_cover)
            saveToAlbumCheck = activity.findViewById(R.id.chk_save_to_album)
            syncToKaraokeCheck = activity.findViewById(R.id.chk_sync_to_karaoke_app)
            mView = activity.findViewById(R.id.view)
            createButton = activity.findViewById(R.id.btn_create)
            composePercentText = activity.findViewById(R.id.txt_compose_percent)
            topicContainer = activity.findViewById(R.id.lbl_topic_cot)
            topicLabel = activity.findViewById(R.id.lbl_topic)
            permissionContainer = activity.findViewById(R.id.lbl_permission_cot)
            permissionLabel = activity.findViewById(R.id.lbl_permission)
            permissionSelectedText = activity.findViewById(R.id.tv_permission_selected)
            recTopicRecycler = activity.findViewById(R.id.rv_rec_topic_list)
            recTopicView = RecTopicView(recTopicRecycler)

            if (isLongPhotoPublish()) {
                applyLongPhotoMode()
            }
        }
    }

    /**
     * 长图作品的一些个性化定制化
     */
    private fun applyLongPhotoMode() {
        modifyCoverText.setText(R.string.composing_long_photo)
        // The box is unchecked as well as hidden, so its state cannot leak into a long-photo
        // publish.
        syncToKaraokeCheck.isChecked = false
        syncToKaraokeCheck.visibility = View.GONE
        createButton.setText(R.string.create_long_photo)
        descInput.hint = getStringFromRes(R.string.say_some_thing_photo)
    }

    private fun initEvent() {
        coverImage.setOnClickListener(this)
        createButton.setOnClickListener(this)
        topicContainer.setOnClickListener(this)
        permissionContainer.setOnClickListener(this)
        mCommonTitle.setBackClickListener(backListener)
        //描述输入的长度
        descInput.filters = arrayOf(InputFilter.LengthFilter(280))
        descInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // The filter keeps the text at no more than 280 characters, so this toast shows
                // whenever an edit leaves the text exactly at the cap.
                if (descInput.text?.length ?: 0 >= 280) {
                    ToastUtil.showText("输入超过最大限制280个字符")
                }
            }
        })
        //初始化封面
        coverImage.setAsyncDefaultImage(R.drawable.default_cover)

        // Only checking the box asks the presenter to run its check; unchecking does not notify
        // it.
        syncToKaraokeCheck.setOnClickListener {
            if (syncToKaraokeCheck.isChecked) {
                //打开检查开关
                presenter.doCheckSyncKG(syncToKaraokeCheck.isChecked)
            }
        }
    }

    private fun isLongPhotoPublish(): Boolean {
        return publishType == 2
    }

    override fun upAsyncProgress(percent: Int) {
        runOnUiThread {
            // Only 0..99 is written, so 100 or a negative value leaves the last text, such as
            // "99%". The label is hidden later by upCoverChangeable.
            if (percent in 0..99) {
                val percentStr = "${percent}%"
                composePercentText.text = percentStr
            }
        }

    }

    override fun upPopupProgress(step: Int, percent: Int) {
        // Progress is dropped while the exit confirmation is up, so the loading dialog never
        // covers it; the same flag is checked again on the UI thread because it can change before
        // the posted block runs.
        if (backDialogShowing) {
            return
        }

        // Steps outside 0..2 fall back to the step-0 tip, so step 5 reads the same as step 0.
        val tipTxt = when (step) {
            0 -> if (isLongPhotoPublish()) R.string.publish_tip_step_lp_0 else R.string.publish_tip_step_0
            1 -> if (isLongPhotoPublish()) R.string.publish_tip_step_lp_1 else R.string.publish_tip_step_1
            2 -> if (isLongPhotoPublish()) R.string.publish_tip_step_lp_2 else R.string.publish_tip_step_2
            else -> if (isLongPhotoPublish()) R.string.publish_tip_step_lp_0 else R.string.publish_tip_step_0
        }

        activityRef.get()?.let { activity ->
            runOnUiThread {
                // 退出确认框弹出期间不显示进度框
                if (backDialogShowing || activity.isDestroyed || activity.isFinishing) return@runOnUiThread
                // The tip resource is a format string that takes the percent as its argument, so
                // 42 is filled into it.
                val tips = activity.getString(tipTxt, percent)
                val dialog = loadingDialog
                // Only one loading dialog exists at a time; later calls only replace its text.
                // Success, failure, exit and dispose all dismiss it, and success, a retryable
                // failure, exit and dispose also null it so the next progress call builds a fresh one.
                if (dialog == null) {
                    val newDialog = RabbitLoadingDialog.createDialog(activity, tips, false)
                    newDialog.setCanceledOnTouchOutside(false) //不可点击外部消失
                    newDialog.show()
                    loadingDialog = newDialog
                } else {
                    dialog.resetTips(tips)
                }
            }
        }
    }

    override fun upCover(coverPath: String) {
        val activity = getActivity()
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) return
        runOnUiThread {
            Glide.with(coverImage).load(coverPath)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(coverImage)
        }
    }

    override fun upPostSuccess() {
        val activity = getActivity()
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) return
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun upPostCheckFail() {
        // Both open dialogs are closed before the lost-video dialog is shown, so it does not stack
        // on them.
        runOnUiThread {
            loadingDialog?.dismiss()
            onBackDialog?.dismiss()
            showVideoLostErrorDialog()
        }
        LogUtil.e(TAG, "upPostCheckFail: upload video cache is not found")
    }

    override fun notifyErrorAndExit(errMsg: String?) {
        var tmpErrMsg = errMsg
        // A null or empty message is replaced with the failure text for the publish type: video
        // text for type 1, long-photo text for any other type.
        if (EmojiTextUtil.isNullOrEmpty(tmpErrMsg)) {
            tmpErrMsg = if (isVideoPublish()){
                AppContext.getApplicationContext().getString(R.string.publish_fail)
            } else {
                AppContext.getApplicationContext().getString(R.string.publish_fail_long_photo)
            }
        }
        val fErrMsg = tmpErrMsg
        runOnUiThread {
            loadingDialog?.dismiss()
            onBackDialog?.dismiss()
            activityRef.get()?.run {
                //确保当前没有正在 finishing 或者已经退出了
                if (isDestroyed || isFinishing) return@runOnUiThread
                val builder = ICommonDialog.CommonDialogBuilder(this@PublishViewBinding.getActivity())
                val title = getStringFromRes(R.string.publish_dialog_title)
                val msg = getStringFromRes(R.string.publish_dialog_msg)
                builder.setTitle(title)
                if (null != intent) {
                    // Any source value other than "template_make" counts as free mode.
                    val fromPage = intent.getStringExtra("intoo://intoo.com/publish.source_from")
                    val isFreeMode = isFromFreeMode(fromPage)
                    LogUtil.i(TAG, "isFreeMode: $isFreeMode")
                    // In free mode for a video, the generic dialog text follows the error;
                    // otherwise only the error is shown.
                    if (isFreeMode && isVideoPublish()) {
                        builder.setMessage(if (!EmojiTextUtil.isNullOrEmpty(fErrMsg)) "${fErrMsg}\n$msg\n" else msg)
                    } else if (!EmojiTextUtil.isNullOrEmpty(fErrMsg)) {
                        builder.setMessage(fErrMsg)
                    }
                }

                //发布失败无法重试 显示
                builder.setGrayMessage("当前失败无法重试")
                builder.setCancelable(false)
                builder.setPositiveButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                builder.build().show()
            }

        }
    }

    override fun upPostFail(errMsg: String?) {
        var tmpErrMsg = errMsg
        if (EmojiTextUtil.isNullOrEmpty(tmpErrMsg)) {
            tmpErrMsg = if (isVideoPublish()){
                AppContext.getApplicationContext().getString(R.string.publish_fail)
            } else {
                AppContext.getApplicationContext().getString(R.string.publish_fail_long_photo)
            }
        }
        val fErrMsg = tmpErrMsg
        runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = null
            onBackDialog?.dismiss()
            saveDraftAndShowError(fErrMsg)
        }
        LogUtil.e(TAG, "upPostFail: $fErrMsg")
    }

    private fun isVideoPublish(): Boolean {
        return publishType == 1
    }

    private fun saveDraftAndShowError(errMsg: String?) {
        // The draft is marked as already tipped before the retry dialog appears.
        DraftBoxAgent.setAlreadyTipped(true)
        showErrorTipsDialog(errMsg)
    }

    private fun showErrorTipsDialog(errMsg: String?) {
        activityRef.get()?.run {
            //确保当前没有正在 finishing 或者已经退出了
            if (isDestroyed || isFinishing) return
            val builder = ICommonDialog.CommonDialogBuilder(this@PublishViewBinding.getActivity())
            val title = getStringFromRes(R.string.publish_dialog_title)
            val msg = getStringFromRes(R.string.publish_dialog_msg)
            builder.setTitle(title)
            if (null != intent) {
                val fromPage = intent.getStringExtra("intoo://intoo.com/publish.source_from")
                val isFreeMode = isFromFreeMode(fromPage)
                LogUtil.i(TAG, "isFreeMode: $isFreeMode")
                if (isFreeMode && isVideoPublish()) {
                    builder.setMessage(if (!EmojiTextUtil.isNullOrEmpty(errMsg)) "${errMsg}\n$msg" else msg)
                } else if (!EmojiTextUtil.isNullOrEmpty(errMsg)) {
                    builder.setMessage(errMsg)
                }
            }
            builder.setPositiveButton(getStringFromRes(R.string.publish_dialog_retry)) { dialog, _ ->
                dialog.dismiss()
                // The activity may have begun finishing while the dialog was open, so retry runs
                // only if it is still alive. A retry passes true, while the create button passes
                // false.
                if (!isDestroyed && !isFinishing) {
                    LogUtil.i(TAG, "retry publish, last error: $errMsg")
                    this@PublishViewBinding.presenter.doPublish(true)
                }
            }
            builder.setNegativeButton(getStringFromRes(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.build().show()
        }
    }

    private fun isFromFreeMode(fromPage: String): Boolean {
        return fromPage != "template_make"
    }

    private fun showVideoLostErrorDialog() {
        activityRef.get()?.run {
            //确保当前没有正在 finishing 或者已经退出了
            if (isDestroyed || isFinishing) return
            val dialog = ICommonDialog.CommonDialogBuilder(this)
                    .setTitle(R.string.publish_dialog_title)
                    .setMessage(R.string.publish_video_lost)
                    .setPositiveButton(R.string.conform) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .build()
            dialog.show()
        }
    }

    private fun getStringFromRes(resStr: Int): String {
        return AppContext.getApplicationContext().getString(resStr)
    }

    override fun upPostBtnStateEnable(enable: Boolean) {
        runOnUiThread {
            createButton.isEnabled = enable
        }
    }

    /**
     * The flag is set before the UI post so a cover click handled right after this call already
     * sees it.
     */
    override fun upCoverChangeable() {
        coverChangeable = true
        runOnUiThread {
            modifyCoverText.text = AppContext.getApplicationContext().getString(R.string.change_cover)
            composePercentText.visibility = View.GONE
        }
    }

    override fun notifyOnBackPress() {
        backListener.onBack()
    }

    /**
     * 点击事件
     *
     * @param view 点击 View
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_cover -> when {
                coverChangeable -> presenter.doOpenChangeCover()
                isLongPhotoPublish() -> ToastUtil.show(R.string.change_cover_forbidden_long_photo)
                else -> ToastUtil.show(R.string.change_cover_forbidden)
            }
            R.id.btn_create -> {
                // The click is reported before publishing starts.
                presenter.doClickPublicReport()
                presenter.doPublish(false)
            }
            R.id.lbl_topic_cot -> presenter.doOpenChangeHotTag()
            R.id.lbl_permission_cot -> presenter.doOpenChangePermission()
        }
    }

    /**
     * Both dialogs are dismissed and their references cleared, so later callbacks cannot reuse
     * them.
     */
    override fun dispose() {
        onBackDialog?.dismiss()
        onBackDialog = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun getActivity(): Activity? {
        return activityRef.get()
    }

    //同步到相册
    fun getNeedSaveLocal(): Boolean {
        return saveToAlbumCheck.isChecked
    }

    //同步到K歌
    fun getNeedSyncToKaraokeApp(): Boolean {
        // When the checkbox is hidden, as in long-photo mode, this returns false whatever its
        // checked state.
        return if (syncToKaraokeCheck.visibility == View.VISIBLE) {
            syncToKaraokeCheck.isChecked
        } else {
            false
        }
    }

    //设置同步到K歌开关状态
    fun setSyncToKaraokeApp(syncEnable: Boolean) {
        syncToKaraokeCheck.isChecked = syncEnable
    }


    // 上传参数
    fun getArgs() : PostUploadArgs {

        // The coordinates are read as index 0 and index 1 of the returned array.
        val coordinates = LocationProvider.getCoordinateArray()
        return PostUploadArgs.Builder()
                .setCreateTime(System.currentTimeMillis())
                .setLocation(LocationInfo(coordinates[0], coordinates[1]))
                .setDesc(descInput.text.toString())
                .setFileIds(this.activityRef.get()?.intent?.getStringArrayListExtra("file_ids"))
                .build()
    }

    fun getPublishContent(): String{
        return descInput.text.toString()
    }

    inner class MakeBackListener : View.OnClickListener {
        override fun onClick(v: View?) {
            this.onBack()
        }

        fun onBack() {
            activityRef.get()?.let {
                val builder = ICommonDialog.CommonDialogBuilder(it)
                builder.setTitle(if (isLongPhotoPublish()) it.getString(R.string.sure_quit_publish_tip_long_photo) else it.getString(R.string.sure_quit_publish_tip))
                builder.setNegativeButton(it.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                    backDialogShowing = false
                }
                builder.setPositiveButton(it.getString(R.string.sure_quit)
                ) { dialogInterface, i ->
                    loadingDialog?.dismiss()

                    // 上报-点击发布返回按钮
                    ReportManager.createEvent("click_publish_back_button")
                            .addParam("album_enter_from", presenter.getSourceFrom()).report()

                    DraftBoxAgent.onNormalExitEdit()
                    loadingDialog = null
                    getActivity()?.finish()
                }
                builder.setOnCancelListener(DialogInterface.OnCancelListener {
                    backDialogShowing = false
                })
                val backDialog = builder.build()
                backDialog.show()
                onBackDialog = backDialog
                // The flag is set once the dialog is shown; the cancel button and the cancel
                // listener clear it, and the confirm button finishes the activity.
                backDialogShowing = true
            }
        }
    }

    /**
     * 触摸点是否落在输入框之外，用于判断是否收起键盘
     */
    override fun verifyKeyboardCollapse(event: MotionEvent, view: View?): Boolean {
        val action = event.action
        // Only a press going down on a TextView is tested, and an EditText counts as one. Every
        // other event returns false, meaning the keyboard is not collapsed.
        if (action == MotionEvent.ACTION_DOWN && view != null && view is TextView) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            view.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            // The edges count as inside. For a view at left 100 with width 200, x of 300 keeps the
            // keyboard, and x of 301 collapses it.
            return event.x < left || event.y < top || event.x > right || event.y > bottom
        }
        return false
    }

    /**
     * 通知话题信息更改
     */
    override fun notifyHotTag(tagName: String?) {
        // A null or empty tag shows the default hot-tag label.
        topicLabel.text = if (tagName.isNullOrEmpty()) AppContextHolder.getContext().getString(R.string.hot_tag) else tagName
    }

    /**
     * 通知权限信息更改
     */
    override fun notifyPermission(privilege: String?) {
        // The privilege arrives as a decimal string of the mask, and null stays null when passed
        // on.
        permissionSelectedText.text = PrivilegeValues.getNameByMask(privilege?.toInt())
    }

    // the presenter's names: the page, the user, private or not, save to the album, the K song switch
    val activity: Activity?
        @JvmName("activityOrNull") get() = getActivity()

    val uid: String
        get() = LoginManager2.getLoginManager().uid

    val secret: Boolean
        get() = permissionSelectedText.text == PrivilegeValues.getNameByMask(2)

    val isSaveLocal: Boolean
        get() = getNeedSaveLocal()

    fun setSyncToKgVisible(visible: Boolean) {
        syncToKaraokeCheck.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getRecView(): IRecTopicContract.IView {
        return recTopicView
    }

    override fun onPageEntry() {
        recTopicView.onPageEntry()
    }

    override fun onPageLeave() {
        recTopicView.onPageLeave()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.i(TAG, "onPageShow >>> isBackToFront=$isBackToFront")
        recTopicView.onPageShow(isBackToFront)
        // The sync impression is reported only on a first show, not when returning from the
        // background, and only when the checkbox is visible.
        if (!isBackToFront) {
            if (syncToKaraokeCheck.visibility == View.VISIBLE) {
                presenter.onImpressionSyncToKaraokeApp()
            }
        }
    }

}
