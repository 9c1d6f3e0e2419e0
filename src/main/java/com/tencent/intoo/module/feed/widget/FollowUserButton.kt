package com.tencent.intoo.module.feed.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.app.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.follow.FollowAction
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.follow.FollowReporter
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.widget.animation.ScaleTextView
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.request.FeedPageRequest
import com.tencent.karaoke.ui.toast.ToastUtil
import belrino.FollowRsp
import kotlin.experimental.and

/**
 * 带icon图标和文字的关注按钮
 */
class FollowUserButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScaleTextView(context, attrs, defStyleAttr) {

    var mTargetUid: Long = 0

    val offDrawable: Drawable?
    val onDrawable: Drawable?
    var offText: String? = null
    val onText: String?

    var mShareId: String? = null

    val offTextColor: Int
    val onTextColor: Int

    var needSetStateAnimEnd = false
    var needSetStateAnimEndValue = false

    var TAG = "FollowUserButton"

    var onDataChangeLinkage: FollowBtn.OnDataChangeListener = object : FollowBtn.OnDataChangeListener {
        override fun onDataChange(targetUid: Long, relationFlag: Byte) {
            if (targetUid == mTargetUid) {
                // Bit 0 of the relation flag marks "followed". For example, flag 3 gives 3 and 1 =
                // 1, so followed; flag 2 gives 0, so not followed.
                val state = (relationFlag and 1.toByte()).toInt() == 1
                LogUtil.i(TAG, "$targetUid --- $relationFlag -- $state")
                setState(state)
            }
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowUserButton, 0, defStyleAttr)
        this.offDrawable = typedArray.getDrawable(R.styleable.FollowUserButton_offDrawable)
        this.onDrawable = typedArray.getDrawable(R.styleable.FollowUserButton_onDrawable)
        this.offText = typedArray.getString(R.styleable.FollowUserButton_offText)
        this.onText = typedArray.getString(R.styleable.FollowUserButton_onText)
        this.offTextColor = typedArray.getColor(R.styleable.FollowUserButton_offTextColor, Color.RED)
        this.onTextColor = typedArray.getColor(R.styleable.FollowUserButton_onTextColor, Color.BLACK)

        // Any nonzero value of the state attribute starts the button as followed.
        currState = typedArray.getInt(R.styleable.FollowUserButton_state, 0) != 0

        // setCompoundDrawables draws nothing without bounds, so they are set to the intrinsic size
        // here.
        if (offDrawable != null) {
            offDrawable.setBounds(0, 0, offDrawable.intrinsicWidth, offDrawable.intrinsicHeight)
        }

        if (onDrawable != null) {
            onDrawable.setBounds(0, 0, onDrawable.intrinsicWidth, onDrawable.intrinsicHeight)
        }

        typedArray.recycle()

        updateView(currState)
        setListener(object : ScaleTextView.AnimatorListener {
            override fun onAnimatorEnd() {
                // The held state is applied once and the flag is cleared after every animation
                // end, so an older request is never replayed.
                if (needSetStateAnimEnd) {
                    setState(needSetStateAnimEndValue)
                }
                needSetStateAnimEnd = false
            }
        })
    }

    fun updateView(state: Boolean) {
        text = if (state) onText else offText
        setTextColor(if (state) onTextColor else offTextColor)
        setCompoundDrawables(if (state) onDrawable else offDrawable, null, null, null)
    }

    override fun setState(state: Boolean) {
        // Only the unfollowed state accepts taps; a followed button stays inert until set back to
        // false.
        isClickable = !state
        updateView(state)
        super.setState(state)
    }

    fun setStateOnAnimEnd(state: Boolean) {
        // While the alpha animation runs, the state is held until the animator listener fires. A
        // later call before the end replaces the held value.
        if (!isStartAlphaAnim()) {
            needSetStateAnimEnd = false
            setState(state)
        } else {
            needSetStateAnimEnd = true
            needSetStateAnimEndValue = state
        }
    }

    /**
     * 真正的follow请求
     */
    fun follow(itemData: FeedItemData, fromPage: String) {
        val shareId = itemData.cellUgcInfo?.stUgcInfo?.strShareId
        // With a null or empty share id, no request is sent and no report is made.
        if (EmojiTextUtil.isNullOrEmpty(shareId)) {
            LogUtil.i(TAG, "followBtn shareId is null and return")
            return
        }

        LogUtil.i(TAG, "followBtn shareId $shareId")
        val targetUid = mTargetUid

        // 设置按钮的禁用状态，防止多次点击
        updateView(true)
        applyState(true, true, true)

        FeedPageRequest().request(itemData, object : IBusinessCallback<FollowRsp> {
            override fun onSuccess(result: FollowRsp?, vararg extra: Any) {
                LogUtil.i(TAG, "FollowUserButton feedId $shareId followed")
                // Missing counts fall back to 0.
                FollowAction().execute(result?.uLeftCount ?: 0L, result?.uMaxCount ?: 0L, context)
                // 使用全局lnc通知变更的payload
                ThreadUtil.runOnMainThread(Runnable {
                    itemData.feederInfo?.let { feeder ->
                        feeder.cRelationFlag = (feeder.cRelationFlag.toInt() or 1).toByte()
                        FollowManager.getInstance().notifyDataChange(targetUid, feeder.cRelationFlag)
                    }
                })

                if (mShareId != null && mShareId != shareId) {
                    return
                }
            }

            override fun onError(errMsg: String?, vararg extra: Any) {
                LogUtil.i(TAG, "FollowUserButton feedId $shareId  error:$errMsg")
                ToastUtil.showCommonToast(errMsg.toString())

                // A recycled button now showing another share must not be reset by this stale
                // failure.
                if (mShareId != null && mShareId != shareId) {
                    return
                }

                setClickable(true)
                ThreadUtil.runOnMainThread(Runnable {
                    setStateOnAnimEnd(false)
                })
            }
        })

        // A missing uid is reported as an empty string and a missing reason id as 0.
        FollowReporter.instance.reportFollow(itemData.cellUgcInfo?.stUgcInfo?.stBasic?.uUid?.toString() ?: "", "active_follow", itemData.cellRecommendTrace?.stRecTrace?.uRecReasonId
                ?: 0L, fromPage, null, itemData.cellRecommendTrace?.stRecTrace, itemData.cellUgcInfo?.stUgcInfo)
    }
}
