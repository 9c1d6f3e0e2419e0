package com.tencent.intoo.module.publish.cover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.imagecropview.ImageCropMask
import com.tencent.intoo.component.imagecropview.ImageCropView
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.cover.ui.CoverListBar
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.karaoke.ui.widget.CommonTitleView
import com.tencent.karaoke.widget.extract.FrameManager
import java.lang.ref.WeakReference

class ChangeCoverViewBinding(changeCoverActivity: ChangeCoverActivity) :
        IChangeCoverContract.IView {

    private lateinit var mPresenter: IChangeCoverContract.IPresenter
    /**
     * Held weakly so the binding does not keep the activity alive. Each use may find it gone, and
     * then does nothing.
     */
    private val mActivity: WeakReference<ChangeCoverActivity> = WeakReference(changeCoverActivity)

    private var mTopBar: LinearLayout? = null
    private var mCommonTitleBar: CommonTitleView? = null
    private var mImageCropView: ImageCropView? = null
    private var mImageCropMaskView: ImageCropMask? = null
    private var mClbCoverListBar: CoverListBar? = null
    private var mIvPreviewView: AsyncImageView? = null
    private lateinit var mFrameManager: FrameManager

    private var mVideoPath = ""
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mVideoDuration = 0

    /**
     * Views are looked up in the constructor, so the activity's content view must already be set.
     */
    init {
        assignViews()
        initEvent()
    }

    override fun setPresenter(presenter: IChangeCoverContract.IPresenter) {
        bindPresenter(presenter)
    }

    fun bindPresenter(presenterParam: IChangeCoverContract.IPresenter) {
        mPresenter = presenterParam
    }

    fun getActivity(): ChangeCoverActivity? = mActivity.get()

    private fun assignViews() {
        mActivity.get()?.apply {
            mTopBar = findViewById(R.id.top_bar)
            mCommonTitleBar = findViewById<View>(R.id.common_title_bar) as CommonTitleView
            mImageCropView = findViewById(R.id.image_crop_view)
            mImageCropMaskView = findViewById(R.id.image_crop_mask_view)
            mClbCoverListBar = findViewById(R.id.clb_cover_list_bar)
            mIvPreviewView = findViewById<View>(R.id.iv_preview_view) as AsyncImageView
        }

        mCommonTitleBar?.setRightBg(R.drawable.production_next_step_bg_selector)
        mImageCropMaskView?.setCropType(2)
        // The preview is made square at screen width: its height and max height both equal that
        // width.
        mIvPreviewView?.maxHeight = DensityUtil.getScreenWidth()
        val params = mIvPreviewView?.layoutParams
        params?.let { it.height = DensityUtil.getScreenWidth() }
        mIvPreviewView?.layoutParams = params
    }

    private fun initEvent() {
        mCommonTitleBar?.setBackClickListener({
            mActivity.get()?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
        mCommonTitleBar?.setRightClickListener({
            mActivity.get()?.apply {
                val intent = Intent().apply {
                    // The extra is null when the cover list bar was not found in the layout.
                    putExtra("Cover.Path", mClbCoverListBar?.getCurrentCoverPath())
                }
                setResult(Activity.RESULT_OK, intent)
            }
            mActivity.get()?.finish()
        })
    }

    override fun init(videoPath: String, videoWidth: Int, videoHeight: Int, videoDuration: Int) {
        mVideoPath = videoPath
        mVideoWidth = videoWidth
        mVideoHeight = videoHeight
        // A non-positive duration is stored as 1000.
        mVideoDuration = if (videoDuration <= 0) {
            1000
        } else {
            videoDuration
        }

        mFrameManager = FrameManager(mVideoPath, FileUtil.newVideoCoverPath()).also {
            // Frames are stepped over the stored duration, divided into 50, so 10000 gives a
            // step of 200.
            val step = mVideoDuration / 50L
            it.setStep(step)
            LogUtil.i("ChangeCoverViewBinding", "duration:$videoDuration, step:$step")
        }

        mClbCoverListBar?.setup(mFrameManager, mIvPreviewView, mActivity.get())
        runOnUiThread {
            // With a zero height this float division gives infinity or NaN instead of throwing.
            // The ratio is applied only when both sides are nonzero.
            val ratio = (mVideoWidth * 1.0f) / mVideoHeight
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                mImageCropView?.setCropWidthHeightRatio(ratio)
            }
            mImageCropView?.setCropSize(mVideoWidth)
            mImageCropMaskView?.setCropType(3)
        }
    }
}
