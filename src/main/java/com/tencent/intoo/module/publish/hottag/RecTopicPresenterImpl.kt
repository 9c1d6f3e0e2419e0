package com.tencent.intoo.module.publish.hottag

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.publish.publish.IPublishContract
import soldafen.HashtagAssyItem

class RecTopicPresenterImpl(
  recTopicViewBinding: IRecTopicContract.IView,
  private var mRecData: ArrayList<PublishTopicItem>?,
  publishPresenter: IPublishContract.IPresenter,
  var topicFollowInfo: HashtagAssyItem? = null
) : IRecTopicContract.IPresenter {
    private var currentTopicData: MutableList<PublishTopicItem> = mutableListOf()

    private val mRecTopicViewBinding: IRecTopicContract.IView = recTopicViewBinding.apply {
        this.setPresenter(this@RecTopicPresenterImpl)
        this.setPublishPresenter(publishPresenter)
    }

    override fun start() {
        // A newly created topic goes first and preselected. Any existing entry with its id is
        // removed beforehand, so it appears only once.
        topicFollowInfo?.let { createTopic ->
            if (mRecData === null) {
                mRecData = ArrayList()
            }
            val recData = mRecData
            recData?.removeAll {
                it.id == createTopic.stHashtagItem?.uHashtagId
            }
            val item = PublishTopicItem().also { item ->
                item.id = createTopic.stHashtagItem?.uHashtagId ?: 0L
                item.selectFrom = 1
                item.topicName = createTopic.stHashtagItem?.strHashtagName
                item.strTraceId = "hashtag_create"
                item.isSelected = true
            }
            recData?.add(0, item)
        }

        // 设置推荐列表
        mRecData?.takeIf {
            it.isNotEmpty()
        }?.apply {
            mRecTopicViewBinding.setListViewVisible(true)
            mRecTopicViewBinding.updateRecList(this)

            // Snapshot of the list shown at start. updateTopicList does not touch it, so
            // getSelectHashTag keeps returning this set.
            currentTopicData.clear()
            currentTopicData.addAll(this)
        } ?: {
            mRecTopicViewBinding.setListViewVisible(false)
        }()
    }


    override fun doUpdateTopic(item: PublishTopicItem?) {
        LogUtil.i(TAG, "update topic single $item")
        mRecTopicViewBinding.setCurHashTag(item)
    }

    override fun updateTopicList(list: ArrayList<PublishTopicItem>?) {
        list?.let {
            LogUtil.i(TAG, "update topic list ${it.toTypedArray().contentToString()}")
            mRecTopicViewBinding.updateRecList(it)
        }
    }

    override fun getSelectHashTag(): List<PublishTopicItem>? {
        return currentTopicData
    }

    companion object {
        private const val TAG = "RecTopicPresenterImpl"
    }
}
