package com.tencent.intoo.module.publish.p_cover

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.widget.CommonTitleView

/**
 * View side of cover selection: the preview shows the chosen cover, and confirming returns its
 * path under "Cover.Path" with RESULT_OK.
 */
class CoverViewBinding(val activity: CoverActivity) : IPictureCoverSelectContract.IView {

    companion object {
        private const val TAG = "CoverViewBinding"
    }

    private var mCoverPresenter: IPictureCoverSelectContract.IPresenter? = null
    private var mCurrentPath: String? = null
    private var mScreenWidth: Int
    private var mCoverListRecyclerView: RecyclerView? = null
    private var mPreViewImage: ImageView? = null
    private var mCommonTitleBar: CommonTitleView? = null

    init {
        LogUtil.i(TAG, "init -> CoverViewBinding")
        mScreenWidth = DensityUtil.getScreenWidth()
        mCoverListRecyclerView = activity.findViewById(R.id.picture_cover_list) as RecyclerView?
        mPreViewImage = activity.findViewById(R.id.picture_cover_preview) as ImageView?
        mCommonTitleBar = activity.findViewById(R.id.common_title_bar) as CommonTitleView?
        mCommonTitleBar?.setRightBg(R.drawable.production_next_step_bg_selector)
        // Until a cover is chosen, the preview is a square whose side is the screen width.
        mPreViewImage?.let { imageView ->
            imageView.setMaxHeight(mScreenWidth)
            val layoutParams = imageView.layoutParams
            layoutParams.height = DensityUtil.getScreenWidth()
            imageView.layoutParams = layoutParams
        }
        initEvent()
    }

    override fun setPresenter(presenter: IPictureCoverSelectContract.IPresenter) {
        mCoverPresenter = presenter
    }

    private fun initEvent() {
        mCommonTitleBar?.let { titleBar ->
            titleBar.setBackClickListener(View.OnClickListener {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            })
            titleBar.setRightClickListener(View.OnClickListener {
                val intent = Intent()
                // If no preview was ever shown, an empty path is still returned with RESULT_OK.
                intent.putExtra("Cover.Path", mCurrentPath ?: "")
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            })
        }
    }

    override fun getActivity(): Activity {
        return activity
    }

    override fun setAdapter(adapter: CoverAdapter) {
        LogUtil.i(TAG, "setAdapter -> $adapter")
        val recyclerView = mCoverListRecyclerView
        if (recyclerView != null) {
            // Covers scroll as one horizontal strip.
            recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        } else {
            LogUtil.i(TAG, "mCoverListRecyclerView is null ")
        }
    }

    override fun updatePreviewImage(path: String, width: Int, height: Int) {
        LogUtil.i(TAG, "updatePreviewImage -> $path $width  $height")
        // landscape covers are previewed at 16:9, all others square
        val previewHeight = if (width > height) (mScreenWidth * 0.5625f).toInt() else mScreenWidth
        // On a 1080 px wide screen, a landscape cover gets 1080 * 0.5625 = 607 px and any other
        // cover gets 1080.
        mPreViewImage?.layoutParams?.height = previewHeight
        // The path is recorded before the image loads, so confirming returns it even if loading
        // fails.
        mCurrentPath = path
        Glide.with(activity).asBitmap().load(path).override(width, height).into(mPreViewImage!!)
    }
}
