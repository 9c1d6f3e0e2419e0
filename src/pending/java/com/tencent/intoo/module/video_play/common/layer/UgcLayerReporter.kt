package com.tencent.intoo.module.video_play.common.layer

import com.tencent.intoo.component.base.business.reportparam.CommentBaseReportParam
import com.tencent.intoo.component.base.business.reportparam.FeedReportParam
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.module.share.report.IShareInfo
import com.tencent.intoo.module.share.report.ShareReportFactory
import com.tencent.intoo.module.share.report.ShareReporter
import com.tencent.intoo.module.video_play.business.UgcConverter
import com.tencent.intoo.module.video_play.common.layer.model.UgcData
import dorroto.RecommendTrace
import norlarex.UgcItem

object UgcLayerReporter {

    fun reportNotInterested(data: UgcData) {
        ShareReporter.reportShareInfo(
            ShareReportFactory.instance.createShareInfo(UgcConverter.toUgcItem(data.rsp), data.from, 0, data.rsp?.vctHashtagItem)
        )
    }

    fun reportShareBtn(channel: String, data: UgcData) {
        val ugcId: String = UgcConverter.getUgcId(data.rsp)
        val ugcItem: UgcItem = UgcConverter.toUgcItem(data.rsp)
        val musicFromApp = UgcConverter.getMusicFromApp(UgcConverter.toUgcItem(data.rsp))

        val info: IShareInfo = ShareReportFactory.instance.createMvShareInfo(ugcItem, musicFromApp, null, "mv_detail", data.from, 0, data.trace, UgcConverter.getHashTagItems(data.rsp), UgcConverter.getShareTags(data.rsp))
        info.setShareChannel(channel)
        ShareReporter.reportShareChannel(info)

        // 后台分享完成计数
        ShareReporter.reportServerToCount(ugcId)
    }

    fun reportMenuItemEvent(eventID: String, data: UgcData) {
        ShareReporter.reportEvent(eventID, ShareReportFactory.instance.createShareInfoByTrace(UgcConverter.toUgcItem(data.rsp), null, data.from, data.rsp?.vctHashtagItem, 0))
    }

    fun buildCommentReportParam(data: UgcData): CommentBaseReportParam {
        return CommentBaseReportParam().setBaseInfo(
            UgcConverter.toUgcItem(data.rsp),
            UgcConverter.getHashTagItems(data.rsp),
            UgcConverter.getShareTags(data.rsp),
            "mv_detail",
            UgcConverter.getAuthorUid(UgcConverter.toUgcItem(data.rsp)).toString(),
            0, data.from, data.trace
        )
    }

    fun reportClickCommentBtn(data: UgcData) {
        val reportManager = FeedReportParam("")

        val ugcItem: UgcItem = UgcConverter.toUgcItem(data.rsp)
        val trace: RecommendTrace? = data.trace
        val mvId = UgcConverter.getMvId(ugcItem)
        val authorId = UgcConverter.getAuthorUid(ugcItem).toString()
        val themeId: String = UgcConverter.getThemeId(ugcItem)
        val hashtagId: String = UgcConverter.getHashTagId(data.rsp)
        val hashtagName: String = UgcConverter.getHashTagName(data.rsp)
        val musicId: String = UgcConverter.getMusicId(data.rsp)
        val musicName: String = UgcConverter.getMusicName(data.rsp)
        val recommendType = UgcConverter.getRecommendType(trace).toString()

        reportManager.apply {
            this.setMvId(mvId)
            this.setFrom(data.from)
            this.setAuthorId(authorId)
            this.setHashtagId(hashtagId)
            this.setHashtagName(hashtagName)
            this.setMusicId(musicId)
            this.setMusicName(musicName)
            this.setThemeId(themeId)
            this.setRecommendType(recommendType)
            this.setRecommendTrace(trace)
            this.setPlayType("mv_detail")
            this.setUgcType(ReportUtils.getReportUgcType(ugcItem))
        }

        reportManager.send()
    }

    fun reportMoreBtn(data: UgcData) {
        ShareReporter.reportShareMore(
            ShareReportFactory.instance.createShareInfoByTrace(
                UgcConverter.toUgcItem(data.rsp),
                data.trace,
                data.from,
                data.rsp?.vctHashtagItem,
                0
            )
        )
    }
}
