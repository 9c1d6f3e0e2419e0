package com.tencent.intoo.module.video_play.business.campaign

import com.tencent.intoo.module.share.business.modle.ShareParam
import norlarex.GetUgcDetailRsp
import norlarex.UgcItem

class My2018Mv {
    companion object {

        private val CAMPAIGN_IDs = arrayListOf(
            1086L
        )

        private val stuff =  arrayListOf(
            "\$\\nick 用2018的回忆制作了MV，来看看片中有没有你？",
            "这是\$\\nick 的2018年度MV，ta的重要回忆里有你吗？",
            "\$\\nick 的2018年度MV大作：作品名"
        )


        fun isMy2018MvCampaign(item: UgcItem): Boolean{
            return (item.stBasic?.stTopic?.uTopicId?.let { CAMPAIGN_IDs.contains(it) })?: false
        }

        fun parseParam(param: ShareParam, rsp: GetUgcDetailRsp?){
            // Math.random() is below 1, so the index stays within 0 until stuff.size, e.g. 0.99 *
            // 3 gives 2.
            val s = stuff[(Math.random() * stuff.size).toInt()]
            // A null response or nickname falls back to the anonymous label instead of leaving the
            // placeholder.
            param.setFinalContent(s.replace("\$\\nick", rsp?.stUserInfo?.strNick ?: "匿名"))
        }

    }
}
