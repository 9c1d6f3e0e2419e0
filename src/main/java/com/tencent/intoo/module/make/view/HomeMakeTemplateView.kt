package com.tencent.intoo.module.make.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.widget.image.AnimatedImageView
import com.tencent.intoo.component.widget.image.AnimatedViewHolder
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import android.widget.TextView
import talvivan.EffectTopicInfo

class HomeMakeTemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), AnimatedViewHolder {
    private val TAG = "HomeMakeTemplateView"

    private val blurCover: AsyncImageView
    private val cover: AnimatedImageView
    private val name: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_make_template_view, this, true)
        blurCover = this.findViewById(R.id.home_make_cover_view_blur)
        cover = this.findViewById(R.id.home_make_cover_view)
        name = this.findViewById(R.id.home_make_temp_name)
    }

    fun bindData(data: EffectTopicInfo) {
        name.text = data.strTopicName
        if (isBlurType(data)) {
            blurCover.visibility = View.VISIBLE
            blurCover.setAsyncDefaultImage(R.color.i_c_cover_bg)
            blurCover.setAsyncFailImage(R.color.i_c_cover_bg)
            blurCover.setAsyncImage(data.strTopicCoverUrl)

            // In the blur case width exceeds height, so the cover is shorter than the column, e.g.
            // a 1280x720 picture in a 300 px column gives 720 / 1280 * 300 = 168 px.
            val height = calculateHeight(calculateWidth(), data)
            var layoutParams = cover.layoutParams
            LogUtil.i(TAG, "isBlurType   calculateHeight:" + height)
            layoutParams.height = height
            cover.layoutParams = layoutParams
            // The blur layer shows around the shorter cover, so the corner uses the transparent
            // color, not the plain float form used below.
            cover.setRoundCorner(AppContextHolder.getResources().getDimensionPixelSize(R.dimen.home_make_corner), R.color.transparent)
        } else {
            LogUtil.i(TAG, "is normal Type ")
            val layoutParams = cover.layoutParams
            // Views are reused, so the height set in the blur branch must be reset here.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            cover.layoutParams = layoutParams

            blurCover.visibility = View.GONE
            cover.setRoundCorner(AppContextHolder.getResources().getDimensionPixelSize(R.dimen.home_make_corner).toFloat())
        }
        // Overlay, default and fail images are set in both branches so a reused view never keeps
        // state from earlier data.
        cover.setOverlayColor(AppContextHolder.getResources().getColor(R.color.kg_black_trans_3))
        cover.setDefaultImage(R.color.i_c_cover_bg)
        cover.setFailImage(R.color.i_c_cover_bg)
        // The dynamic cover is given the static cover URL as a fallback.
        if (isDynamicCover(data)) {
            cover.setImageUrl(data.strDynamicCover, null, data.strTopicCoverUrl)
        } else {
            cover.setImageUrl(data.strTopicCoverUrl)
        }
    }

    /**
     * A null or blank dynamic cover counts as absent.
     */
    private fun isDynamicCover(info: EffectTopicInfo): Boolean = info.strDynamicCover?.let { it.isNotBlank() } ?: false

    // Landscape covers are shown over a blurred copy of the cover
    private fun isBlurType(info: EffectTopicInfo): Boolean {
        val templateInfo = info.templateInfo
        // The zero-height check keeps calculateHeight from receiving a picture it cannot scale.
        return templateInfo != null && (templateInfo.uPicWidth > templateInfo.uPicHeight) && (templateInfo.uPicHeight > 0)
    }

    private fun calculateHeight(width: Int, info: EffectTopicInfo): Int {
        val templateInfo = info.templateInfo
        // Without positive sizes the height falls back to MATCH_PARENT, which also avoids dividing
        // by zero.
        return if (templateInfo != null && templateInfo.uPicWidth > 0 && templateInfo.uPicHeight > 0) {
            // The height is scaled from the picture's aspect ratio in float and then truncated
            // toward zero.
            return (templateInfo.uPicHeight * 1f / templateInfo.uPicWidth * width).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    // Width of one of three columns: screen width minus both side margins and the gaps
    private fun calculateWidth(): Int {
        // For example, a 1080 px screen with a 48 px margin and a 7 dp gap at 21 px gives (1080 -
        // 96 - 42) / 3 = 314.
        return (DensityUtil.getScreenWidth() - AppContextHolder.getResources().getDimensionPixelSize(R.dimen.i_common_title_margin) * 2 - DensityUtil.dp2px(7F) * 2) / 3
    }

    /**
     * The animation holder calls are all forwarded to the animated cover, which is the only
     * animated child.
     */
    override fun setCaller(caller: Any?) {
        cover.setCaller(caller)
    }

    override fun setUserVisibleHint(isUserVisible: Boolean) {
        cover.setUserVisibleHint(isUserVisible)
    }

    override fun setAttached(isAttached: Boolean) {
        cover.setAttached(isAttached)
    }

    override fun startAnimation() {
        cover.start()
    }

    override fun stopAnimation() {
        cover.stop()
    }
}
