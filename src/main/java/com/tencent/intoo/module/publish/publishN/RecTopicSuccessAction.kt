package com.tencent.intoo.module.publish.publishN

import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.module.publish.hottag.PublishTopicItem
import com.tencent.intoo.module.publish.hottag.RecTopicPresenter
import com.tencent.component.utils.LogUtil
import java.util.ArrayList
import java.util.Arrays
import eltaza.GetRecommendHashtagRsp

class RecTopicSuccessAction(private val callback: RecTopicCallback,
                            private val data: GetRecommendHashtagRsp?) : () -> Unit {

    override fun invoke() {
        val presenter = callback.presenter
        presenter.callLog("fetchRecTopicData onSuccess : $data ")
        val list = ArrayList<PublishTopicItem>()

        presenter.setCoverBytes(data?.vctPassBack)
        // A null response counts as having more topic data.
        presenter.setHasMoreTopicData(data?.bHasMore ?: true)

        // Items with an empty title are skipped. Each kept item is marked selected with item type
        // 2, and is added both to the local list and to the presenter's topic list.
        if (data?.vctHashtagList != null) {
            data.vctHashtagList?.forEach {
                //更新到话题数据列表
                    if (!EmojiTextUtil.isEmpty(it?.strHashtagTitle)) {
                        presenter.callLog("RecHashTagItem remote ${it?.strHashtagTitle} ${it?.bSelected}")
                        val item = PublishTopicItem()
                        item.setTopicId(it?.uiHashtagId)
                        item.setTopicTitle(it?.strHashtagTitle.toString())
                        item.setItemType(2)
                        item.setHashType(callback.createHashType(it))
                        item.setSelected(true)
                        LogUtil.i("NPublishPresenter", "will add $item")
                        list.add(item)
                        presenter.getTopicItemList().add(item)
                    }
                }
        } else {
            presenter.callLog("not response data $data")
        }

        presenter.callLog("remote rec ${Arrays.toString(list.toArray())} \t ${list.size}")
        // The topic presenter is rebuilt even when the list is empty, so the view is still started
        // with the publish data's own topics.
        presenter.recTopicPresenter = RecTopicPresenter(presenter.viewBinding.recTopicView, list, presenter,
                presenter.getPublishData().getTopicList())
        presenter.recTopicPresenter?.start()
    }
}
