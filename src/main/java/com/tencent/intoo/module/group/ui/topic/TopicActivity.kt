/*
 * Hosts a topic's page. onCreate sets the layout and builds a TopicViewBinding with the
 * "from_page" extra. It gives the binding the fragment manager and this activity as its presenter,
 * then requests the topic named by the "tagid" extra. The answer reaches the binding on the UI
 * thread, either as the topic's detail or as a failure. Page lifecycle events, activity results
 * and destruction are passed straight on to the binding.
 */
package com.tencent.intoo.module.group.ui.topic

import android.content.Intent
import android.os.Bundle
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.group.a.TopicBusiness
import com.tencent.intoo.module.main.R
import torrelin.GetHashtagDetailRsp

/**
 * Route "topic_home": a topic's page (TopicViewBinding over topic_detail_activity), opened from a
 * topic in the feed, the topic tab and the video layer with the topic's "tagid". It is also the
 * page's presenter: it loads the topic's detail and hands it to the binding.
 */
class TopicActivity : BaseActivity(), TopicDetailContract.Presenter {

    private lateinit var viewBinding: TopicViewBinding
    private val business = TopicBusiness()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.topic_detail_activity)
        viewBinding = TopicViewBinding(this, intent.getStringExtra("from_page"))
        viewBinding.setFragmentManager(supportFragmentManager)
        viewBinding.setPresenter(this)
        // Without a "tagid" extra the id is -1, and that value is still passed to the request.
        getTopicDetail(intent.getLongExtra("tagid", -1L))
    }

    override fun getTopicDetail(topicId: Long) {
        business.getHashtagDetail(topicId, object : IBusinessCallback<GetHashtagDetailRsp> {
            override fun onSuccess(rsp: GetHashtagDetailRsp?, vararg extra: Any?) {
                runOnUiThread {
                    // A response without a detail counts as a failure with the message "empty
                    // data", so the binding gets exactly one of its two calls.
                    if (rsp?.stHashtagDetail == null) {
                        viewBinding.notifyDataLoadFail("empty data")
                    } else {
                        viewBinding.setTopicBaseData(rsp.stHashtagDetail)
                    }
                }
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                runOnUiThread { viewBinding.notifyDataLoadFail(errorMsg) }
            }
        })
    }

    override fun onPageEntry() {
        viewBinding.onPageEntry()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        viewBinding.onPageShow(isBackToFront)
    }

    override fun onPageLeave() {
        viewBinding.onPageLeave()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewBinding.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.onDestroy()
    }
}
