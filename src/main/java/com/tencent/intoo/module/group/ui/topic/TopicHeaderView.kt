package com.tencent.intoo.module.group.ui.topic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.annotation.UiThread
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.component.utils.NumberFormatUtils
import com.tencent.intoo.component.router.LinkRouter
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.intoopush.intent.IntentHandleActivity
import com.tencent.intoo.module.group.BaseHeadView
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.widget.CommonEmptyView

@UiThread
class TopicHeaderView : BaseHeadView, TopicDetailContract.View {

    private var emptyView: CommonEmptyView? = null
    private var rootView: View? = null
    private var guideView: View? = null
    private var opusCountView: TextView? = null
    private var coverView: CornerAsyncImageView? = null
    private var nameView: TextView? = null
    private var descView: TextView? = null

    private var declareTitleView: TextView? = null
    private var declareView: TextView? = null
    private var activityLinkView: TextView? = null

    private var topicName = ""
    private var activityLink = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    init {
        initView()
    }

    /**
     * The same view drives both the height and the alpha guide.
     */
    override fun getHeightGuideView(): View? {
        return guideView
    }

    override fun getAlphaGuideView(): View? {
        return guideView
    }

    override fun getEmptyView(): CommonEmptyView? {
        return emptyView
    }

    fun initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.topic_detail_header, this, true)

        rootView?.run {
            guideView = rootView?.findViewById(R.id.topic_bottom_base)
            coverView = rootView?.findViewById(R.id.topic_cover_view)
            nameView = rootView?.findViewById(R.id.topic_name)
            opusCountView = rootView?.findViewById(R.id.topic_opus_count)
            descView = rootView?.findViewById(R.id.topic_desc)
            declareTitleView = rootView?.findViewById(R.id.topic_declare_title)
            declareView = rootView?.findViewById(R.id.topic_declare)
            activityLinkView = rootView?.findViewById(R.id.topic_activity_link)
            emptyView = rootView?.findViewById(R.id.empty_view)
        }
    }

    override fun setPresenter(presenter: TopicDetailContract.Presenter?) {

    }

    override fun setTopicName(topicName: String) {

        // An empty name is ignored, so the name shown before and the stored name are both kept.
        if (TextUtils.isEmpty(topicName)) {
            return
        }

        nameView?.text = topicName
        this.topicName = topicName
    }

    override fun setTopicCover(url: String) {
        // An empty URL shows the default cover at once; otherwise the default appears only if
        // loading fails.
        if (TextUtils.isEmpty(url)) {
            coverView?.setImageResource(R.drawable.topic_detail_icon_default)
            return
        }

        coverView?.setAsyncImage(url)
        coverView?.setAsyncFailImage(R.drawable.topic_detail_icon_default)

    }

    @SuppressLint("SetTextI18n")
    override fun setTopicCount(count: Long) {
        // Negative counts show as "0" and are not passed to the formatter.
        if (count < 0) {
            opusCountView?.text = "0"
            return
        }

        opusCountView?.text = NumberFormatUtils.formatCountW(count)

    }

    override fun setTopicDesc(topicDesc: String) {
        // The description view collapses when there is no text and is shown again on later
        // non-empty text.
        if (TextUtils.isEmpty(topicDesc)) {
            descView?.visibility = View.GONE
            return
        }

        descView?.visibility = View.VISIBLE
        descView?.text = topicDesc
    }

    override fun setTopicDeclare(declare: String, showType: Int) {
        // A showType of 0 or 3 hides the title and the text even when the text is non-empty.
        if (TextUtils.isEmpty(declare) || showType == 0 || showType == 3) {
            declareTitleView?.visibility = View.GONE
            declareView?.visibility = View.GONE
            return
        }
        declareView?.text = declare
        declareView?.visibility = View.VISIBLE
        declareTitleView?.visibility = View.VISIBLE
    }

    override fun setTopicActivityLink(activityLink: String) {
        // An empty link leaves any earlier link, listener and visibility untouched.
        if (TextUtils.isEmpty(activityLink)) {
            return
        }

        this.activityLink = activityLink
        // The listener captures this call's argument, and each non-empty link replaces the
        // previous listener.
        activityLinkView?.setOnClickListener {
            // The "http" prefix also matches "https" links.
            if (activityLink.startsWith("http")) {
                eventListener.onClick("topic_event_link_h5")
                LinkRouter.openWebPage("", activityLink, true)
            } else if (activityLink.startsWith("intoo")) {
                eventListener.onClick("topic_event_link_schema")
                val intent = Intent(Intent.ACTION_VIEW)
                var data = activityLink.substring(activityLink.indexOf("?") + 1)
                IntentHandleActivity.parseIntentFromSchema(data, intent)
                LoginManager2.getIntentDispatcher().launch(context, intent)
            } else {
                ToastUtil.showCommonToast("活动未找到")
            }
        }

        // 链接入口尚未显示时使用默认文案
        if (activityLinkView?.visibility == View.GONE) {
            activityLinkView?.text = "查看活动详情"
            activityLinkView?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the stored link, so setTopicActivityLink must run first; if it has not, or was given
     * an empty link, the entry stays hidden even with a description.
     */
    override fun setTopicActivityDesc(actDesc: String) {
        if (TextUtils.isEmpty(actDesc) || TextUtils.isEmpty(activityLink)) {
            activityLinkView?.visibility = View.GONE
            return
        }
        activityLinkView?.text = actDesc
        activityLinkView?.visibility = View.VISIBLE
    }


}
