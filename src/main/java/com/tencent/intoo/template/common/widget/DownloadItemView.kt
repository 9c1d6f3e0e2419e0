package com.tencent.intoo.template.common.widget

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.R

/**
 * A tile that shows one item's download state, its progress and its selection. The normal size is
 * drawn by scaling child views relative to the selected size rather than by relayout.
 */
class DownloadItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var progress: Int = 0
        set(value) {
            field = value
            mProgressView.mProgress = field / 100f
            "$field%".let { progressStr -> mProgressTv.text = progressStr }
        }

    // Only a downloaded item can be shown as selected
    var isSelectedState: Boolean = false
        set(value) {
            // Selection sticks only while downloadStatus is Downloaded, so set downloadStatus
            // before this. Setting true on an item that is not downloaded stores false.
            field = downloadStatus == DownloadStatus.Downloaded && value
            mSelectIv.visibility = if (field) View.VISIBLE else View.GONE
            mCoverIv.visibility = if (!field) View.VISIBLE else View.GONE
            // The margin and the scaling below follow the requested value, not the stored field.
            updateRigthBottomIcon(value)
            if (value) {
                setViewScale(mCoverIv, mSelectWidthHeight)
                setViewScale(mIconIv, mSelectIconWidthHeight)
                setViewScale(mProgressView, mSelectWidthHeight)

                mProgressView.visibility = View.GONE
            } else {
                setViewScale(mIconIv, mNormalWidthHeight)
                setViewScale(mCoverIv, mNormalWidthHeight)
                setViewScale(mProgressView, mNormalWidthHeight)

                // The progress overlay comes back on deselect only when enableCover allows it.
                mProgressView.visibility = if (enableCover) View.VISIBLE else View.GONE
            }
        }
    var coverImageResource: Int = 0
        set(value) {
            field = value
            // A value of 0 clears the drawable instead of being passed as a resource id.
            if (field == 0) {
                mCoverIv.setImageDrawable(null)
            } else {
                mCoverIv.setImageResource(field)
            }
        }
    var selectImageResource: Int = 0
        set(value) {
            field = value
            mSelectIv.setImageResource(field)
        }
    var downloadStatus: DownloadStatus = DownloadStatus.UnDownload
        set(value) {
            field = value
            // This visibility depends on enableDownloadIcon at the moment of the call. Changing
            // that flag later does not update the icon.
            mDownloadIconIv.visibility = if (field == DownloadStatus.UnDownload && enableDownloadIcon) View.VISIBLE else View.GONE
            mProgressTv.visibility = if (field == DownloadStatus.Downloading) View.VISIBLE else View.GONE
            mCoverIv.visibility = if (field == DownloadStatus.Downloaded) View.VISIBLE else View.GONE
            // The progress view is told 1 while downloading and 0 in every other state.
            mProgressView.state = if (field == DownloadStatus.Downloading) 1 else 0
        }
    var enableCover: Boolean = true
        set(value) {
            field = value
            mProgressView.visibility = if (field) View.VISIBLE else View.GONE
        }

    var enableDownloadIcon: Boolean = true
        set(value) {
            field = value
        }

    var radius: Float = 0f
        set(value) {
            field = value
        }
    var shape: Int = 0
        set(value) {
            field = value
        }

    private var mNormalWidthHeight = 0f to 0f
    private var mSelectWidthHeight = 0f to 0f
    private var mSelectIconWidthHeight = 0f to 0f

    var mIconIv: ImageView
    private var mCoverIv: ImageView
    private var mSelectIv: ImageView
    var mDownloadIconIv: ImageView
    private var mProgressTv: TextView
    private var mProgressView: ProgressView
    var mRightBottomIcon: ImageView

    init {
        View.inflate(context, R.layout.download_layout, this)
        mIconIv = findViewById(R.id.image_icon)
        mSelectIv = findViewById(R.id.image_select)
        mCoverIv = findViewById(R.id.image_cover)
        mDownloadIconIv = findViewById(R.id.image_download)
        mProgressTv = findViewById(R.id.text_progress)
        mProgressView = findViewById(R.id.progress_view)
        mRightBottomIcon = findViewById(R.id.right_bottom_icon)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.DownloadItemView)
        val progressTextSize = ta.getDimension(R.styleable.DownloadItemView_progress_text_size, -1f)
        val progressTextColor = ta.getColor(R.styleable.DownloadItemView_progress_text_color, Color.WHITE)
        val progressBackgroundColor = ta.getColor(
            R.styleable.DownloadItemView_progress_background_color,
            Color.parseColor("#33000000"))
        val progressColor = ta.getColor(R.styleable.DownloadItemView_progress_color,
            Color.parseColor("#80000000"))
        val progressMaskColor = ta.getColor(R.styleable.DownloadItemView_cover_mask_color, Color.parseColor("#88000000"))

        // This assignment runs the radius setter, which only stores the value. The value reaches
        // mProgressView through mRadius below.
        radius = ta.getDimension(R.styleable.DownloadItemView_download_radius, 0f)
        val vW = ta.getDimension(R.styleable.DownloadItemView_view_width_normal, 0f)
        val vH = ta.getDimension(R.styleable.DownloadItemView_view_height_normal, 0f)
        val sW = ta.getDimension(R.styleable.DownloadItemView_view_width_select, 0f)
        val sH = ta.getDimension(R.styleable.DownloadItemView_view_height_select, 0f)
        val siW = ta.getDimension(R.styleable.DownloadItemView_view_width_select_icon, 0f)
        val siH = ta.getDimension(R.styleable.DownloadItemView_view_height_select_icon, 0f)

        shape = ta.getInt(R.styleable.DownloadItemView_view_shape, 0)

        // The scales are relative to the selected size. For example, a normal width of 60 with a
        // select width of 80 gives scaleX 0.75.
        mNormalWidthHeight = vW / sW to vH / sH
        // The selected state is drawn at full size, scale 1.
        mSelectWidthHeight = 1f to 1f
        // The icon scale uses the same divisor. A select-icon width of 40 against 80 gives 0.5.
        mSelectIconWidthHeight = siW / sW to siH / sH

        setViewScale(mIconIv, mNormalWidthHeight)
        setViewScale(mProgressView, mNormalWidthHeight)
        setViewScale(mCoverIv, mNormalWidthHeight)

        // The TypedArray is recycled only after every attribute has been read. Reading from it
        // after this point is not allowed.
        ta.recycle()

        //文字大小
        if (progressTextSize > 0) {
            mProgressTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize)
        }
        //进度文字颜色
        mProgressTv.setTextColor(progressTextColor)
        //未选中时进度View背景色
        mProgressView.mBackgroundColor = progressBackgroundColor
        //进度颜色
        mProgressView.mProgressColor = progressColor
        //蒙版颜色
        mProgressView.mMaskColor = progressMaskColor
        //ProgressView的圆角半径
        mProgressView.mRadius = radius

        mProgressView.shape = shape
    }

    private fun setViewScale(view: View, pair: Pair<Float, Float>) {
        view.scaleX = pair.first
        view.scaleY = pair.second
    }

    private fun updateRigthBottomIcon(isSelect: Boolean) {
        val rightPadding = resources.getDimension(R.dimen.download_item_right_icon_padding)
        val mlp = mRightBottomIcon.layoutParams as ViewGroup.MarginLayoutParams

        if (isSelect) {
            // A selected item pulls the icon in to half the padding. With a padding of 8px, the
            // margin becomes 4.
            mlp.rightMargin = (rightPadding / 2).toInt()
        } else {
            mlp.rightMargin = rightPadding.toInt()
        }
    }

    enum class DownloadStatus {
        UnDownload, Downloading, Downloaded
    }
}
