package com.tencent.intoo.component.combination.comment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.component.resources.R
import com.tencent.intoo.component.widget.comment.CommentExpandType
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.karaoke.ui.loading.ILoadingView

/**
 * Footer row for a comment list: a label plus an arrow icon, or a loading spinner in their place
 * while more items load.
 */
class ExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var loadMoreSize = 0
    private var expandType = 0
    private var textView: TextView
    private var expandIcon: ImageView
    private var loadingView: ILoadingView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_expand_view, this)
        textView = findViewById(R.id.comment_expand_info)
        expandIcon = findViewById(R.id.comment_expand_icon)
        // Starts in the retract pose (180°); setViewContent sets the final rotation for each
        // expand type.
        expandIcon.rotation = 180f
        loadingView = findViewById(R.id.comment_loading_view)
    }

    fun updateExpandInfo(loadMoreSize: Int, @CommentExpandType expandType: Int, isLoading: Boolean) {
        this.loadMoreSize = loadMoreSize
        this.expandType = expandType
        setLoadingState(isLoading)
        // Stopping first restarts the spinner from the beginning, even if it was already running.
        if (isLoading) {
            loadingView.stop()
            loadingView.start()
        }
        setViewContent()
    }

    fun getCurExpandType() = expandType

    fun startLoading() {
        setLoadingState(true)
        loadingView.start()
    }

    /**
     * While loading, clicks are disabled so taps cannot start a second load; leaving the loading
     * state also stops the spinner.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            isClickable = false
            textView.visibility = View.GONE
            expandIcon.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        } else {
            isClickable = true
            textView.visibility = View.VISIBLE
            expandIcon.visibility = View.VISIBLE
            loadingView.stop()
            loadingView.visibility = View.GONE
        }
    }

    private fun setViewContent() {
        // Type 0 hides the whole row. Any value outside 0..3 leaves the previous content as it
        // was.
        when (expandType) {
            0 -> {
                visibility = View.GONE
                expandIcon.visibility = View.GONE
                textView.text = ""
            }
            1 -> {
                visibility = View.VISIBLE
                // A count of zero or less falls back to the generic "more" label; 5 is passed to
                // the format string as "5".
                if (loadMoreSize > 0) {
                    textView.text = AppContextHolder.context.resources.getString(R.string.comment_expand_count, loadMoreSize.toString())
                } else {
                    textView.text = AppContextHolder.getString(R.string.comment_expand_more)
                }
                expandIcon.visibility = View.VISIBLE
                expandIcon.rotation = 0f
            }
            2 -> {
                visibility = View.VISIBLE
                expandIcon.visibility = View.VISIBLE
                textView.text = AppContextHolder.getString(R.string.comment_expand_all)
                expandIcon.rotation = 0f
            }
            3 -> {
                visibility = View.VISIBLE
                expandIcon.visibility = View.VISIBLE
                textView.text = AppContextHolder.getString(R.string.comment_retact_all)
                // Only the retract type turns the arrow back to 180°; the expand types point it at
                // 0°.
                expandIcon.rotation = 180f
            }
        }
    }
}
