package com.tencent.intoo.component.widget.comment

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.widget.EmoTextview
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * Shows a comment line as tappable parts: "回复" plus a nickname, or a nickname with an optional
 * tag, followed by plain content.
 */
class UICommentTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : EmoTextview(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by every instance. The movement method sets it when a touch lands on a
         * TouchableSpan, so the view's own click handling is skipped for that gesture.
         */
        private var interiorClick = false

        /**
         * Resolved once, when the class is first loaded, and shared by all instances.
         */
        private val grayColor = AppContextHolder.getColor(R.color.i_c_gray)
        private val blackColor = AppContextHolder.getColor(R.color.i_c_black)
        private val whiteItemBgColor = AppContextHolder.getColor(R.color.i_c_white_item_bg)

        private val userHintColor = blackColor
        private val replyHintColor = grayColor
        private val tagBgColor = whiteItemBgColor
        private val tagTextColor = grayColor
    }

    var commentTextListener: CommentTextListener? = null

    private val replyHint = "回复"

    init {
        // Transparent, so the selection set over a pressed span shows no highlight.
        highlightColor = AppContextHolder.getColor(R.color.transparent)
    }

    /**
     *  @param criticised 被评论/转发/赞的用户昵称
     *  @param content  评论/转发/赞内容
     */
    fun setReplyContent(criticised: String?, content: String?) {
        val spannableStringBuilder = SpannableStringBuilder()

        if (null != replyHint) {
            spannableStringBuilder.append(replyHint)
            // Code 1 marks the reply hint and code 2 the nickname. Both spans share the same
            // listener.
            spannableStringBuilder.setSpan(TouchableSpan(1, replyHintColor, commentTextListener),
                    0, replyHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Built before the null check, but only appended when criticised is non-null. For "Tom" it
        // is " Tom：", with a span from 2 to 7.
        val nickNameString = " " + criticised + "："

        if (null != criticised) {
            spannableStringBuilder.append(nickNameString)
            spannableStringBuilder.setSpan(TouchableSpan(2, userHintColor, commentTextListener),
                    replyHint.length, replyHint.length + nickNameString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (null != content) {
            spannableStringBuilder.append(content)
        }

        this.setText(spannableStringBuilder, TextView.BufferType.NORMAL)
        movementMethod = LinkTouchMovementMethod
    }

    /**
     *  @param user 发表评论/转发/赞的用户昵称
     *  @param content  评论/转发/赞内容
     */
    fun setUserContent(user: String, content: String?, userTag: String?) {

        val spannableStringBuilder = SpannableStringBuilder()

        val nickNameString = user + "："

        if (!userTag.isNullOrEmpty()) {
            //如果带tag，那么tag的触摸单独分开。
            spannableStringBuilder.append(user)
            // For user "Ann" with tag "VIP", the name spans 0 to 3, the tag 3 to 6 and "：" 6 to 7.
            // The tag has no TouchableSpan, so tapping it fires no listener.
            spannableStringBuilder.setSpan(TouchableSpan(2, userHintColor, commentTextListener),
                    0, user.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.append(userTag)
            spannableStringBuilder.setSpan(TagSpan(tagBgColor, tagTextColor),
                    user.length, user.length + userTag!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.append("：")
            spannableStringBuilder.setSpan(TouchableSpan(2, userHintColor, commentTextListener),
                    user.length + userTag.length, user.length + userTag.length + "：".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.append(nickNameString)
            spannableStringBuilder.setSpan(TouchableSpan(2, userHintColor, commentTextListener),
                    0, nickNameString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (null != content) {
            spannableStringBuilder.append(content)
        }

        this.setText(spannableStringBuilder, TextView.BufferType.NORMAL)
        movementMethod = LinkTouchMovementMethod
    }

    override fun performClick(): Boolean {
        return if (interiorClick) {
            true
        } else {
            super.performClick()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Reset before super runs, so the movement method can set the flag again for this new
        // gesture.
        if (event.action == MotionEvent.ACTION_DOWN) {
            interiorClick = false
        }

        // Once a span was hit, the rest of the gesture is reported as consumed here; super still
        // sees it so press state and selection are cleared.
        if (interiorClick) {
            super.onTouchEvent(event)
            return true
        }

        return super.onTouchEvent(event)
    }

    object LinkTouchMovementMethod : LinkMovementMethod() {
        /**
         * Held by a singleton, so it is shared across every view that uses this method.
         */
        private var mTouchableSpan: TouchableSpan? = null

        override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                mTouchableSpan = getPressedSpan(textView, spannable, event)
                if (mTouchableSpan != null) {
                    interiorClick = true

                    Selection.setSelection(spannable, spannable.getSpanStart(mTouchableSpan),
                            spannable.getSpanEnd(mTouchableSpan))
                    // The span's onClick fires on release, not on press.
                    return true
                }
            } else if (action == MotionEvent.ACTION_UP) {
                if (mTouchableSpan != null) {
                    interiorClick = true
                    mTouchableSpan!!.onClick(textView)
                }
                mTouchableSpan = null
                Selection.removeSelection(spannable)
            }
            // Every event is reported as consumed, whether or not a span was hit.
            return true
        }

        private fun getPressedSpan(view: TextView, spannable: Spannable,
                                   event: MotionEvent): TouchableSpan? {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts the touch point into layout coordinates: padding is removed and scroll is
            // added.
            x -= view.totalPaddingLeft
            y -= view.totalPaddingTop

            x += view.scrollX
            y += view.scrollY

            val layout = view.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-length range returns the spans that cover this offset. Only the first one is
            // used.
            val touchedSpans = spannable.getSpans(off, off, TouchableSpan::class.java)
            return if (touchedSpans.isNotEmpty()) touchedSpans[0] else null
        }

        fun release() {
            mTouchableSpan = null
        }
    }
}
