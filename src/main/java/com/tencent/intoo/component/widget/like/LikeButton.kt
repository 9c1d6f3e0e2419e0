package com.tencent.intoo.component.widget.like

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NumberFormatUtils
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.statesync.LikeDataStateSyncBus
import com.tencent.intoo.component.statesync.LikeSyncData
import com.tencent.intoo.component.widget.animation.ScaleImageButton
import com.tencent.intoo.component.widget.animation.heart.AnimationHeartView
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.widget.fonts.FontTextView
import java.lang.ref.WeakReference

class LikeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), AnimationHeartView.AnimHeartListener {

    private val syncBus: LikeDataStateSyncBus = LikeDataStateSyncBus(context)
    var shareId: String? = null
    val TAG = "LikeButton"
    var isLike: Boolean = false
    var count: Long = 0
    var requestLikeCallBack: RequestLikeCallBack? = null
    var param: LikeReportParam? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_like, this)
    }

    // The views can only be found once the layout has been inflated.
    private val scaleImageButton: ScaleImageButton = findViewById(R.id.like_btn) as ScaleImageButton
    private val textView: FontTextView = findViewById(R.id.like_tv) as FontTextView

    init {
        // The listener is added during construction only when the bus reports it is registered;
        // otherwise it is added in onAttachedToWindow.
        if (syncBus.hasLifecycle()) {
            observeLikeData()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!syncBus.hasLifecycle()) {
            observeLikeData()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!syncBus.hasLifecycle()) {
            syncBus.removeObserver()
        }
    }

    override fun onStart() {
        if (!isLike)
            scaleImageButton.setOn(true, true)
    }

    /**
     * 给 Like 按钮 设置 点赞状态 和 点赞的数量。
     * @param isLike  是否是 已赞 状态
     * @param count，点赞的数量
     */
    fun setStatus(isLike: Boolean, count: Long) {
        this.isLike = isLike
        this.count = count
        scaleImageButton.setOn(isLike, false)
        val text: CharSequence
        // A zero count shows the plain like label with the number font turned off instead of the
        // digit 0.
        if (count == 0L) {
            textView.setFontEnable(false)
            text = getResources().getString(R.string.like)
        } else {
            textView.setFontEnable(true)
            text = NumberFormatUtils.formatCountW(count)
        }
        textView.setText(text)
    }

    /**
     * 外部调用，可以通过 这个方法 触发 点赞动画，发射点赞请求。
     */
    fun setStateAndSendData(isLike: Boolean, shareId: String, isDoubleClick: Boolean) {
        // A repeated request for the current state does nothing: no animation, request or report.
        if (this.isLike == isLike) return
        this.isLike = isLike
        // The button shows the new state before the server answers; the listener callbacks confirm
        // it or reset it.
        scaleImageButton.setOn(this.isLike, true)
        if (isLike) {
            requestAddLike(shareId)
            reportClickLike(isDoubleClick)
        } else {
            requestCancelLike(shareId)
        }
    }

    private fun observeLikeData() {
        syncBus.observe { likeSyncData ->
            if (likeSyncData == null) return@observe
            // Events without an id cannot be matched to a button and are dropped.
            val shareId = likeSyncData.id ?: return@observe
            if (AppContext.isDebug()) {
                LogUtil.d(TAG, "点赞Like接收数据<--，接收View = ${hashCode()}，this.shareId = ${this.shareId}, 接收到的的数据：$likeSyncData")
            }
            // Bus events for other shareIds are ignored, so many buttons can share one bus.
            if (this.shareId == shareId) {
                setStatus(likeSyncData.isLike, likeSyncData.count)
            }
        }
    }

    private fun requestAddLike(shareId: String) {
        // The listener gets a snapshot of isLike and count taken now, after isLike was already
        // flipped above, so the reply works from the count shown before this tap.
        FilterConfig().addLike(shareId, LikeWnsListener(this, shareId, isLike, count))
    }

    private fun requestCancelLike(shareId: String) {
        FilterConfig().cancelLike(shareId, CancelLikeWnsListener(this, shareId, isLike, count))
    }

    class LikeWnsListener(likeBtn: LikeButton, val shareId: String, var isLike: Boolean, var count: Long) : SimpleBusiness.OnWnsListener {

        /**
         * The listener holds the button weakly so a pending request does not keep the view alive;
         * if it has been collected, the callbacks skip the button but the bus post still happens.
         */
        private val weakButton: WeakReference<LikeButton> = WeakReference(likeBtn)

        override fun onReply(request: NetworkConstants?, response: Response?) {
            ThreadUtil.runOnMainThread(Runnable {
                isLike = true
                // The new total is the snapshot plus one: a button showing 5 posts 6 on success.
                count += 1
                weakButton.get()?.requestLikeCallBack?.onSuccess(isLike, count)
                val data = LikeSyncData(shareId, isLike, count)
                if (AppContext.isDebug()) {
                    LogUtil.d("LikeButton", "点赞Like请求成功-->，发送View = ${weakButton.get()?.hashCode()}，发送数据：$data")
                }
                // The result goes out on the shared bus so every button with the same shareId
                // updates, including this one through observeLikeData.
                LikeDataStateSyncBus.post(data)
            })
        }

        override fun onError(request: NetworkConstants?, errCode: Int, errorMsg: String?) {
            ThreadUtil.runOnMainThread(Runnable {
                isLike = false
                weakButton.get()?.requestLikeCallBack?.onError(isLike, errCode, errorMsg)
                // On failure the view is reset to unliked with the unchanged snapshot count,
                // undoing the state set in setStateAndSendData.
                weakButton.get()?.updateDataAndView(isLike, count)
            })
        }
    }

    class CancelLikeWnsListener(likeBtn: LikeButton, val shareId: String, var isLike: Boolean, var count: Long) : SimpleBusiness.OnWnsListener {

        private val weakButton: WeakReference<LikeButton> = WeakReference(likeBtn)

        override fun onReply(request: NetworkConstants, response: Response) {
            ThreadUtil.runOnMainThread(Runnable {
                isLike = false
                // The new total is the snapshot minus one: a button showing 6 posts 5 on success.
                count -= 1
                weakButton.get()?.requestLikeCallBack?.onSuccess(isLike, count)
                val data = LikeSyncData(shareId, isLike, count)
                if (AppContext.isDebug()) {
                    LogUtil.d("LikeButton", "点赞CancelLike请求成功-->，发送View=${weakButton.get()?.hashCode()}，发送数据：$data")
                }
                LikeDataStateSyncBus.post(data)
            })

        }

        override fun onError(request: NetworkConstants, errCode: Int, errorMsg: String) {
            ThreadUtil.runOnMainThread(Runnable {
                isLike = true
                weakButton.get()?.requestLikeCallBack?.onError(isLike, errCode, errorMsg)
                // On failure the view is reset to liked with the unchanged snapshot count.
                weakButton.get()?.updateDataAndView(isLike, count)
            })
        }
    }

    fun updateDataAndView(isLike: Boolean, count: Long) {
        this.isLike = isLike
        this.count = count
        scaleImageButton.setOn(isLike, false)
        // A zero count shows the like label here too, but the font setting is left as it was.
        if (count != 0L) {
            textView.text = NumberFormatUtils.formatCountW(count)
        } else {
            textView.text = getResources().getString(R.string.like)
        }
    }

    /**
     * 设置 点赞按钮 的 图标
     */
    fun setDrawable(drawables: Array<Drawable?>) {
        scaleImageButton.drawables = drawables
    }

    /**
     * 设置 点赞按钮 的 文字颜色
     */
    fun setTextColor(colorId: Int) {
        textView.setTextColor(colorId)
    }

    fun removeListener() {
    }

    /**
     * 上报 点赞 点击
     */
    private fun reportClickLike(isDoubleClick: Boolean) {
        // Without a report parameter the click is not reported.
        val p = param ?: return
        p.setLike(isDoubleClick)
        p.report()
    }

    /** The video page's form: sends the like (or its cancel) for the work it shows and reports it, as the feed's button does. */
    fun reportClickLike(targetLiked: Boolean, shareId: String?, isDoubleClick: Boolean) = setStateAndSendData(targetLiked, shareId ?: "", isDoubleClick)

    /** 设置 点赞 上报参数 */
    fun setFeedReportParam(param: LikeReportParam) {
        this.param = param
    }
}
