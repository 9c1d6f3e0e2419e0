/*
 * Stateless pass-through: every argument, including a null passBack or asset list, goes unchanged
 * to RecTopicBusiness, and the response or failure comes back through the callback.
 */
package com.tencent.intoo.module.publish.hottag.business

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.module.publish.hottag.a.RecTopicBusiness
import eltaza.GetRecommendHashtagRsp
import solbedex.AssetItem

/** Asks the server for the topics recommended for a work (RecTopicBusiness, yp.recommend.hashtag). */
object TopicFetcher {
    /**
     * Lets Java call TopicFetcher.fetch without INSTANCE.
     */
    @JvmStatic
    fun fetch(passBack: ByteArray?, singerMid: String?, trackMid: String?, topicId: Long,
              assetItems: ArrayList<AssetItem>?, callback: IBusinessCallback<GetRecommendHashtagRsp>) {
        RecTopicBusiness.getRecTopicList(passBack, singerMid, trackMid, topicId, assetItems, callback)
    }
}
