package com.tencent.intoo.module.my.edit

import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.tencent.base.AppContext
import com.tencent.component.base.intoownsconfig.IntooWnsConfigManager
import com.tencent.component.media.image.ImageLoaderManager
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.media.image.view.AsyncImageable
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.my.edit.upload.UploadListener
import com.tencent.intoo.module.my.edit.upload.UploadPhotoTask
import com.tencent.intoo.module.my.edit.upload.UploadState
import com.tencent.karaoke.ui.loading.ILoadingDialog
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter
import java.io.File
import java.io.FileOutputStream

/**
 * <b>类 编辑页预览</b> <i>avatar preview page</i>
 *
 **/
@Destination(url = "intoo://intoo.com/edit_preview",
    launcher = "activity",
    description = "头像修改",
    parameters = [Parameter(name = "type", type = Int::class, description = "image type", optional = false), Parameter(name = "uid", type = String::class, description = "uid", optional = false), Parameter(name = "uri", type = String::class, description = "uri", optional = false), Parameter(name = "timestamp", type = String::class, description = "origin head view 's timestamp for refresh cnd", optional = true), Parameter(name = "from_page", type = String::class, description = "from", optional = false)])
class EditPreviewActivity : BaseActivity(), View.OnClickListener, UploadListener
{
    private lateinit var mPickPhotoBt: Button
    private lateinit var mTakePhotoBt: Button
    private lateinit var mSavePhotoBt: ImageView
    private lateinit var mHeadViewAsyncImageView: AsyncImageView
    private lateinit var mPreviewImageUri: String
    private var mImageType: Int = 0

    /** 内部使用，启动图片选取、图书拍摄，裁剪 */
    private var mImageFile: File? = null
    private var mImageUri: Uri? = null
    private var mStateDialog: ILoadingDialog? = null
    private var mUploadPhotoTask: UploadPhotoTask? = null

    /** 当次操作 */
    private var mLastOptionType: Int = 0
    private var mTakePhotoPath: String? = null

    private var isGuest: Boolean = false
    private lateinit var mCurrentUid: String

    private var mUserUiTimeStamp: String = ""
    private var mPageFrom: String? = null

    private var mLastClickTimeStamps: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_user_image_preview)
        initView()
        initData()

    }

    private fun initView() {
        mPickPhotoBt = findViewById<Button>(R.id.head_preview_pick_photo)
        mTakePhotoBt = findViewById<Button>(R.id.head_preview_take_photo)
        mSavePhotoBt = findViewById<ImageView>(R.id.head_preview_save_photo)
        mHeadViewAsyncImageView = findViewById<AsyncImageView>(R.id.head_preview_head_ic)

        mPickPhotoBt.setOnClickListener(this)
        mTakePhotoBt.setOnClickListener(this)
        mSavePhotoBt.setOnClickListener(this)
        mHeadViewAsyncImageView.setOnClickListener(this)
    }

    private fun initData() {
        val intent = intent
        if (intent != null) {
            mPreviewImageUri = intent.extras.getString("uri")
            mImageType = intent.extras.getInt("type")
            mUserUiTimeStamp = intent.extras.getString("timestamp") ?: ""
            mPageFrom = intent.extras.getString("from_page")
            val inputUid = intent.extras.getString("uid")
            mCurrentUid = inputUid

            // Viewing another user's image hides both edit buttons. goTakePhoto and goPickPhoto
            // also return early when isGuest is set.
            if (inputUid != AppContextHolder.getUid()) {
                isGuest = true
                mPickPhotoBt.visibility = View.INVISIBLE
                mTakePhotoBt.visibility = View.INVISIBLE
            }

            // Type 1 is the avatar. Any other value is treated as a background, and reports and
            // crop size check for 2.
            if (mImageType == 1) {
                initProfileImage()
            } else {
                initProfileBgImage()
            }
            LogUtil.i(TAG, "initData : " + mCurrentUid + " " + mImageType + " " + mPreviewImageUri)
        } else {
            LogUtil.i(TAG, "intent has some error")
        }
    }

    private fun initProfileImage() {
        ReportManager.BeaconReport.setEvent("large_avatar").report()

        if (EmojiTextUtil.isNullOrEmpty(mPreviewImageUri)) {
            mHeadViewAsyncImageView.setImageResource(R.drawable.default_avatar)
            return
        }

        val originUrl = getOriginUrl()
        if (EmojiTextUtil.isNullOrEmpty(originUrl))
            mHeadViewAsyncImageView.setAsyncImage(mPreviewImageUri)
        else
            mHeadViewAsyncImageView.setAsyncImage(originUrl)
        mHeadViewAsyncImageView.setAsyncFailImage(R.drawable.default_avatar)

        mHeadViewAsyncImageView.setInternalAsyncImageListener(object : AsyncImageable.AsyncImageListener {
            override fun onImageStarted(view: AsyncImageable?) {

            }

            override fun onImageProgress(view: AsyncImageable?, progress: Float) {

            }

            // Records the URL that actually loaded, so saveImage downloads what is on screen.
            override fun onImageLoaded(view: AsyncImageable?, drawable: Drawable?) {
                LogUtil.i(TAG, "onImageLoaded success " + mHeadViewAsyncImageView.asyncImage)
                mPreviewImageUri = mHeadViewAsyncImageView.asyncImage
            }

            // If the origin URL fails, the load is retried once with mPreviewImageUri on the next
            // frame; the listener is removed first, so a failing retry is not retried again.
            override fun onImageFailed(view: AsyncImageable?) {
                mHeadViewAsyncImageView.setInternalAsyncImageListener(null)
                mHeadViewAsyncImageView.post(Runnable {
                    if (mHeadViewAsyncImageView != null)
                        mHeadViewAsyncImageView.setAsyncImage(mPreviewImageUri)
                })
            }
        })
    }

    private fun initProfileBgImage() {
        ReportManager.BeaconReport.setEvent("large_background").report()

        // The placeholder is set, but setAsyncImage still runs with the empty value. The fail and
        // default images keep bg_page showing.
        if (EmojiTextUtil.isNullOrEmpty(mPreviewImageUri))
            mHeadViewAsyncImageView.setImageResource(R.drawable.bg_page)
        mHeadViewAsyncImageView.setAsyncImage(mPreviewImageUri)
        mHeadViewAsyncImageView.setAsyncFailImage(R.drawable.bg_page)
        mHeadViewAsyncImageView.setAsyncDefaultImage(R.drawable.bg_page)
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.i_c_background)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun pageStyle(): Int {
        return STYLE_IMMERSIVE
    }

    // Clicks less than MIN_CLICK_INTERVAL (500 ms) after the last accepted one are dropped with a
    // toast. The timestamp is updated only for accepted clicks.
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - mLastClickTimeStamps < MIN_CLICK_INTERVAL) {
            ToastUtil.show("点的太快啦")
            return
        }
        mLastClickTimeStamps = System.currentTimeMillis()

        val id = v?.id
        // Tapping the large image closes the preview.
        if (id == R.id.head_preview_head_ic) {
            finish()
        } else if (id == R.id.head_preview_pick_photo) {
            goPickPhoto()
            reportBeacon(PICK_PHOTO_REQUEST_CODE)
            mLastOptionType = PICK_PHOTO_REQUEST_CODE
        } else if (id == R.id.head_preview_take_photo) {
            goTakePhoto()
            reportBeacon(TAKE_PHOTO_REQUEST_CODE)
            mLastOptionType = TAKE_PHOTO_REQUEST_CODE
        } else if (id == R.id.head_preview_save_photo) {
            reportBeacon(SAVE_PHOTO_REQUEST_CODE)
            saveImage()
        }
    }

    private fun reportBeacon(code: Int) {
        when (code) {
            TAKE_PHOTO_REQUEST_CODE ->
                ReportManager.BeaconReport.setEvent("click_take_a_photo").addParam("from", if (mImageType == 2) "large_background" else "large_avatar").report()
            PICK_PHOTO_REQUEST_CODE ->
                ReportManager.BeaconReport.setEvent("click_choose_from_album").addParam("from", if (mImageType == 2) "large_background" else "large_avatar").report()
            else ->
                ReportManager.BeaconReport.setEvent("click_save_photo").addParam("from", if (mImageType == 2) "large_background" else "large_avatar").report()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i(TAG, "receive some intent " + requestCode + " " + resultCode + " " + data)
        if (resultCode == RESULT_CANCELED)
            return

        // Each request code maps to one step of the chain. Take or pick leads to crop, and crop
        // leads to upload. A zero resultCode (RESULT_CANCELED) ends the chain before this point.
        when (requestCode) {
            TAKE_PHOTO_REQUEST_CODE -> {
                // goTakePhoto normally sets mTakePhotoPath before the camera starts. This covers
                // the case where it is null by falling back to the returned data Uri as a string.
                if (mTakePhotoPath == null)
                    mTakePhotoPath = data?.data.toString()

                // The camera result is passed to the cropper through the FileProvider Uri of the
                // capture file, so the crop activity can read it on API 24 and above.
                val uri = if (mTakePhotoPath != null) {
                    getTakePhotoUri(File(mTakePhotoPath))
                } else {
                    data?.data ?: Uri.EMPTY
                }
                LogUtil.i(TAG, "onActivityResult " + uri)
                goCropPhoto(uri ?: Uri.EMPTY)
            }
            PICK_PHOTO_REQUEST_CODE -> {
                if (data != null) {
                    val dataUri = data.data
                    if (dataUri != null)
                        goCropPhoto(dataUri)
                }
            }
            CROP_PHOTO_REQUEST_CODE -> handleCropResult(data)
            else -> {
            }
        }
    }

    override fun onProcessChange(process: Int) {
        mStateDialog?.setMessage(process.toString() + "%")
    }

    override fun onStateChange(state: UploadState) {
        LogUtil.i(TAG, "onStateChange " + state)
    }

    // Upload callbacks may arrive off the main thread, so they are marshalled with runOnUiThread.
    // The result message stays on screen for 1000 ms before the dialog closes and the page
    // finishes.
    override fun onUploadFinish() {
        runOnUiThread(Runnable {
            doUpdateReport()

            mStateDialog?.setMessage("更新" + categoryName() + " 成功")
            Handler().postDelayed(Runnable {
                mStateDialog?.dismiss()
                notifyPhotoResult()
                finish()
            }, 1000)
        })
    }

    // Any mImageType other than 1 or 2 reports an empty event name. "from" is attached only for
    // avatars.
    private fun doUpdateReport() {
        val report = when (mImageType) {
            1 -> "status_update_avatar_success"
            2 -> "status_update_background_success"
            else -> ""
        }

        val builder = ReportManager.BeaconReport.setEvent(report)
            .addParam("user_id", mCurrentUid)
            .addParam("type", when (mLastOptionType) {
                TAKE_PHOTO_REQUEST_CODE -> "take_a_photo"
                PICK_PHOTO_REQUEST_CODE -> "choose_from_album"
                else -> "0"
            })

        if (mImageType == 1) {
            builder.addParam("from", mPageFrom)
        }

        builder.report()
    }

    // An empty server message is replaced with a generic failure text for this category.
    override fun onUploadError(code: Int, msg: String, state: UploadState) {
        val err = if (EmojiTextUtil.isNullOrEmpty(msg)) "更新" + categoryName() + " 失败" else msg
        runOnUiThread(Runnable {
            mStateDialog?.setMessage(err)
            Handler().postDelayed(Runnable {
                mStateDialog?.dismiss()
                finish()
            }, 1000)
        })
    }

    private fun categoryName(): String {
        return if (mImageType == 1) "头像" else "背景"
    }

    // Back is blocked while an upload is in progress. With no task, the state defaults to Posted,
    // so back works.
    override fun onBackPressed() {
        val state = mUploadPhotoTask?.taskState ?: UploadState.Posted

        if (state == UploadState.Idle || state == UploadState.Posted) {
            super.onBackPressed()
        } else {
            ToastUtil.show(categoryName() + " 正在上传，请稍后")
        }
    }

    // Uploads from mTakePhotoPath rather than from the result Intent, because the crop request
    // wrote its output to mImageFile, which is built from that same path. A non-null Intent is the
    // only sign of success that is checked. If the path is null, nothing is uploaded and no dialog
    // is shown.
    private fun handleCropResult(data: Intent?) {
        if (data != null) {
            val photoPath = mTakePhotoPath
            if (photoPath != null) {
                startUploadStateDialog()
                mUploadPhotoTask = UploadPhotoTask(mImageType, photoPath)
                mUploadPhotoTask?.setUploadListener(this)
                mUploadPhotoTask?.start()
                LogUtil.i(TAG, "crop photo success and update async image view " + photoPath)
                mHeadViewAsyncImageView.setAsyncAlwaysLoad(false)
                mHeadViewAsyncImageView.setImageURI(Uri.fromFile(File(photoPath)))
            }
        }
    }

    // Fallback for when no crop activity resolves: the file at mTakePhotoPath, or the picked image
    // when that file does not exist, is uploaded uncropped. In debug builds the decoded size is
    // also shown, so missing cropping is visible
    // while testing.
    private fun handleNoCropCase(uri: Uri) {
        if (mTakePhotoPath != null) { // 未裁剪 handle
            var path = ""
            if (AppContext.isDebug()) {
                val options = BitmapFactory.Options()
                var bitmap = BitmapFactory.decodeFile(mTakePhotoPath, options)
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(uri.path, options)
                    if (bitmap != null)
                        path = getFilePathWithUri(uri)
                }
                ToastUtil.show("图片尺寸 " + bitmap?.width + " * " + bitmap?.height)
            }

            // When no file exists at mTakePhotoPath, as after a gallery pick, the path of the picked
            // Uri is used instead. An empty result still stops the upload with a toast.
            val updatePath = mTakePhotoPath?.takeIf { File(it).exists() } ?: getFilePathWithUri(uri)
            if (EmojiTextUtil.isNullOrEmpty(updatePath)) {
                ToastUtil.show("更新失败，文件异常")
                return
            }

            startUploadStateDialog()
            mUploadPhotoTask = UploadPhotoTask(mImageType, updatePath)
            mUploadPhotoTask?.setUploadListener(this)
            mUploadPhotoTask?.start()
            LogUtil.i(TAG, "crop photo success and update async image view " + updatePath)
            mHeadViewAsyncImageView.setAsyncAlwaysLoad(false)
            mHeadViewAsyncImageView.setImageURI(Uri.fromFile(File(updatePath)))
        }
    }

    // Resolves a file or content Uri to a filesystem path through the MediaStore DATA column. Any
    // other scheme, or a missing column, gives "".
    private fun getFilePathWithUri(data: Uri): String {
        var localPath = ""
        if ("file" == data.scheme)
            localPath = data.path
        else if ("content" == data.scheme) {
            var caCursor: Cursor? = null
            try {
                caCursor = contentResolver.query(data, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                if (caCursor.moveToFirst()) {
                    val index = caCursor?.getColumnIndex(MediaStore.Images.ImageColumns.DATA) ?: -1
                    if (index >= 0) {
                        localPath = caCursor.getString(index)
                    }
                }
            } finally {
                caCursor?.close()
            }
        }
        return localPath
    }


    /** 下面为拍照、截图 */
    private fun goTakePhoto() {
        if (isGuest) {
            return
        }

        refreshTmpHeadPath()
        mImageFile = File(mTakePhotoPath)
        // A failed or refused createNewFile aborts the capture with a toast rather than launching
        // the camera with no target file.
        val createSuccess = try {
            mImageFile?.createNewFile() ?: false
        } catch (e: Exception) {
            false
        }

        val file = mImageFile
        if (createSuccess && file != null) {
            mImageUri = getTakePhotoUri(file)
            LogUtil.i(TAG, "go take photo -> " + mImageUri)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Before API 24 a plain file Uri is accepted as EXTRA_OUTPUT. From 24 on, the
            // FileProvider Uri plus read and write grants is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile))
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
            }
            intent.putExtra(CROP_KEY_OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString())

            if (isIntentAvailable(intent) != false) {
                startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE)
            } else {
                LogUtil.i(TAG, intent.toString() + " not found available application ")
                ToastUtil.show("启动拍照失败，未找到相关应用")
            }
        } else {
            LogUtil.i(TAG, "拍照失败，创建文件异常 " + mTakePhotoPath)
            ToastUtil.show("拍照失败")
        }
    }

    private fun goPickPhoto() {
        if (isGuest)
            return

        refreshTmpHeadPath()
        mImageFile = File(mTakePhotoPath)

        val intent = Intent("android.intent.action.PICK", null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE)
    }

    private fun goCropPhoto(data: Uri) {
        LogUtil.i(TAG, "goCropPhoto " + data)

        // Output is a square of 640 for an avatar (type 1) or 1000 for a background (type 2), with
        // the aspect fixed at 1:1.
        val cropSize = if (mImageType == 2) CROP_BG_SIZE else CROP_IC_SIZE

        val imageFile = mImageFile
        // mImageFile is set only by goTakePhoto or goPickPhoto. If it is null, the crop step does
        // nothing and no error is shown.
        if (imageFile != null) {
            val intent = Intent(CROP_ACTION)
            intent.putExtra(CROP_KEY_CROP, "true")
            intent.putExtra(CROP_KEY_ASPECT_X, 1)
            intent.putExtra(CROP_KEY_ASPECT_Y, 1)
            intent.putExtra(CROP_KEY_OUTPUT_X, cropSize)
            intent.putExtra(CROP_KEY_OUTPUT_Y, cropSize)
            intent.putExtra(CROP_KEY_SCALE, true)
            intent.putExtra(CROP_KEY_RETURN_DATA, false)
            intent.putExtra(CROP_KEY_OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString())

            intent.putExtra(CROP_KEY_NO_FACE_DETECTION, true)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile))

            // On API 24 and above the source Uri gets grant flags. Below that, a camera source is
            // given as a file Uri for mImageFile, and a gallery source keeps its content Uri. The
            // output is always Uri.fromFile(imageFile).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(data, IMAGE_TYPE)
            } else {
                if (mLastOptionType == TAKE_PHOTO_REQUEST_CODE) {
                    intent.setDataAndType(Uri.fromFile(imageFile), IMAGE_TYPE)
                } else {
                    intent.setDataAndType(data, IMAGE_TYPE)
                }
            }

            if (isIntentAvailable(intent) != false) {
                try {
                    startActivityForResult(intent, CROP_PHOTO_REQUEST_CODE)
                } catch (e: Exception) {
                    LogUtil.i(TAG, "裁切失败 e -> " + e.message)
                    ToastUtil.show("图片读取失败")
                }
            } else {
                ToastUtil.show("未找到合适的裁切应用")

                handleNoCropCase(data)
            }
        }
    }

    // The authority must equal packageName + ".provider", or getUriForFile cannot resolve it.
    private fun getTakePhotoUri(file: File): Uri {
        return FileProvider.getUriForFile(applicationContext, packageName + ".provider", file)
    }

    // Returns null when the package manager is missing. Callers test "!= false", so null is
    // treated as available.
    private fun isIntentAvailable(intent: Intent): Boolean? {
        val packageManager = packageManager
        val resolveInfo = packageManager?.queryIntentActivities(intent, PackageManager.GET_META_DATA)
        return resolveInfo?.isNotEmpty()
    }


    // Gives each attempt a fresh name, "head_ic" plus the current millis plus ".jpeg", so an
    // earlier capture is never overwritten. Only the direct parent directory is created.
    private fun refreshTmpHeadPath() {
        mTakePhotoPath = FileUtil.getHeadImageOutputDir() + File.separator + "head_ic" + System.currentTimeMillis() + ".jpeg"

        val headIcFile = File(mTakePhotoPath)
        if (!headIcFile.parentFile.exists())
            headIcFile.parentFile.mkdir()
    }

    // If the download fails, the bundled default image for the current type is saved instead.
    private fun saveImage() {
        LogUtil.i(TAG, "save Image will save url " + mPreviewImageUri)
        val file = File(FileUtil.getDcimAppDir(), "intoo_head_ico_" + System.currentTimeMillis() + ".jpeg")
        ImageLoaderManager.with(this).load(mPreviewImageUri).download(file) {
            onSuccess { resource, _ ->
                FileUtil.updateGallery(resource.absolutePath)
                ToastUtil.show("图片保存至 " + resource.absolutePath)
            }

            onFailed { _, _ ->
                saveDefaultImage()
            }
        }
    }

    // Writes JPEG at quality 100 into the app's DCIM directory, then refreshes the gallery. Any
    // exception becomes a retry toast, and in that case the stream is not closed.
    fun saveDefaultImage() {
        try {
            val src = BitmapFactory.decodeResource(resources, if (mImageType == 2) R.drawable.bg_page else R.drawable.default_avatar)
            val savedFile = File(FileUtil.getDcimAppDir(), HEAD_ICON_NAME_PREFIX + System.currentTimeMillis() + IMAGE_SUFFIX)
            val fileOutputStream = FileOutputStream(savedFile)
            src.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            FileUtil.updateGallery(savedFile.path)
            ToastUtil.show("图片保存至 " + savedFile.path)
        } catch (e: Exception) {
            ToastUtil.show("图片保存失败，稍后重试")
        }
    }

    // The dialog is not cancelable, so only the upload callbacks can close it.
    private fun startUploadStateDialog() {
        mStateDialog = ILoadingDialog.Builder(this)
            .setTitle("正在更新...")
            .setCancelable(false)
            .build()
        mStateDialog?.show()
    }

    // Returns the uploaded local file path under the "return-data" key with RESULT_OK.
    private fun notifyPhotoResult() {
        val intent = Intent()
        intent.putExtra(CROP_KEY_RETURN_DATA, mTakePhotoPath)
        setResult(RESULT_OK, intent)
    }

    // The listener is detached so a late upload callback does not touch the finished activity.
    override fun onDestroy() {
        super.onDestroy()

        if (mUploadPhotoTask != null)
            mUploadPhotoTask?.removeUploadListener(this)

        if (mStateDialog != null && mStateDialog?.isShowing() == true)
            mStateDialog?.dismiss()
    }

    // The config template is used only when it contains "{uid}". The uid and timestamp are filled
    // in, for example "…/{uid}?t={ts}" becomes "…/123?t=456". Otherwise the passed-in preview uri
    // is returned.
    private fun getOriginUrl(): String {
        var value = IntooWnsConfigManager.getInstance().getConfig(
            PROFILE_ORIGIN_IMAGE_KEY,
            PROFILE_ORIGIN_IMAGE_SUB_KEY,
            ""
        )
        LogUtil.i(TAG, "will load joint -> " + value)

        if (!EmojiTextUtil.isNullOrEmpty(value) && value.contains("{uid}"))
            value = value.replace("{uid}", mCurrentUid).replace("{ts}", mUserUiTimeStamp)
        else
            value = mPreviewImageUri

        LogUtil.i(TAG, "will load originUrl -> " + value)
        return value
    }

    companion object {
        private const val TAG = "EditPreviewActivity"

        /** 防止连续点击 */
        private const val MIN_CLICK_INTERVAL = 500L

        /** 功能标识码 */
        private const val TAKE_PHOTO_REQUEST_CODE = 10001
        private const val PICK_PHOTO_REQUEST_CODE = 10002
        private const val CROP_PHOTO_REQUEST_CODE = 10003
        private const val SAVE_PHOTO_REQUEST_CODE = 10004

        private const val CROP_ACTION = "com.android.camera.action.CROP"

        private const val IMAGE_TYPE = "image/*"
        private const val IMAGE_SUFFIX = ".jpeg"
        private const val HEAD_ICON_NAME_PREFIX = "intoo_head_ico_"

        private const val CROP_KEY_OUTPUT_X = "outputX"
        private const val CROP_KEY_OUTPUT_Y = "outputY"
        private const val CROP_KEY_ASPECT_X = "aspectX"
        private const val CROP_KEY_ASPECT_Y = "aspectY"
        private const val CROP_IC_SIZE = 640
        private const val CROP_BG_SIZE = 1000

        private const val CROP_KEY_CROP = "crop"
        private const val CROP_KEY_SCALE = "scale"
        private const val CROP_KEY_OUTPUT_FORMAT = "outputFormat"
        private const val CROP_KEY_RETURN_DATA = "return-data"
        private const val CROP_KEY_NO_FACE_DETECTION = "noFaceDetection"

        /** 原始图片地址配置 */
        private const val PROFILE_ORIGIN_IMAGE_KEY = "CommConfig"
        private const val PROFILE_ORIGIN_IMAGE_SUB_KEY = "PortraitOriginUrl"
    }
}
