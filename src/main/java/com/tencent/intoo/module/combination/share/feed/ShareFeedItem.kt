package com.tencent.intoo.module.combination.share.feed

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.business.event.EventCenter.bus as EventDispatcher
import com.tencent.intoo.component.base.loaction.LocationProvider
import com.tencent.intoo.component.user.UserCacheManager
import com.tencent.intoo.component.utils.jce.JceSerializer
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.videoplayer.cache.VideoFileCacheManager
import com.tencent.portal.PortalRouter

import ralvolia.CellComm
import ralvolia.CellFeederInfo
import ralvolia.CellUgcInfo
import ralvolia.CommonCount
import ralvolia.SingleFeed

import dorlador.HashtagItem

import renvolin.UserInfo

import talvivan.TrackAllInfo
import talvivan.TrackBaseInfo

import norlarex.LocationInfo
import norlarex.TopicInfo
import norlarex.TrackInfo
import norlarex.UgcBasic
import norlarex.UgcItem
import norlarex.VideoInfo

class ShareFeedItem {
    companion object {
    }

    var coverPath: String? = null
    var shareId: String? = null
    var ugcMask: Long = 0
    var ugcName: String? = null
    var shareDes: String? = null
    var videoInfo: VideoInfo? = null
    var trackMid: String? = null
    var trackName: String? = null
    var emgType: Int = 0
    var singerName: String? = null
    var musicStart: Long = 0
    var topicID: Long = 0
    var hashTagIdList: List<Long>? = null
    var hashTagNameList: List<String>? = null
    var from: String? = null
    var cachePath: String? = null
    var materialNum: Int = 0

    var mSaveLocal: Boolean = false

    /** The publish page's name of [mSaveLocal]. */
    var isMSaveLocal: Boolean
        get() = mSaveLocal
        @JvmName("setIsMSaveLocal") set(value) {
            mSaveLocal = value
        }

    /** After a public work is published: the feed's follow page, with this work first. */
    fun publishFeed() = dumpToFeedPage()

    /** After a private work is published: the user's own page. */
    fun openMy() = dumpToMy()

    fun dumpToFeedPage() {
        val cellComm = CellComm()
        cellComm.emFeedUiType = 0
        cellComm.lFeedCtime = System.currentTimeMillis()
        // The feed id is made from the creation time, so two items built in the same millisecond
        // get the same id.
        cellComm.strFeedId = "local_feed_id_" + cellComm.lFeedCtime

        val cellFeederInfo = CellFeederInfo()
        cellFeederInfo.uiUid = AppContextHolder.getLongUid()
        cellFeederInfo.cRelationFlag = 1
        val userInfo = UserInfo()
        val profileRsp = UserCacheManager.getInstance().getProfile()
        userInfo.strPortraitUrl = profileRsp?.stUserInfo?.strPortraitUrl ?: ""
        userInfo.strNick = profileRsp?.stUserInfo?.strNick ?: ""
        userInfo.strIntooID = profileRsp?.stUserInfo?.strIntooID ?: ""
        cellFeederInfo.stUserInfo = userInfo

        val cellUgcInfo = CellUgcInfo()
        cellUgcInfo.strJumpUrl = ""
        cellUgcInfo.stCount = CommonCount()
        val trackAllInfo = TrackAllInfo()
        val trackBaseInfo = TrackBaseInfo()
        trackBaseInfo.strTrackMid = trackMid
        trackBaseInfo.strTrackName = trackName
        trackBaseInfo.strSingerName = singerName
        trackBaseInfo.emBgmType = emgType
        trackAllInfo.stTrackBaseInfo = trackBaseInfo
        cellUgcInfo.stTrack = trackAllInfo
        cellUgcInfo.vctHashtags = genHashTagList()

        val ugcItem = UgcItem()
        ugcItem.strShareId = shareId
        ugcItem.strShareDesc = shareDes
        ugcItem.strCover = coverPath
        val ugcBasic = UgcBasic()
        ugcBasic.strUgcName = ugcName
        // When shareDes is null, the description falls back to the UGC name, which may itself be
        // null.
        ugcBasic.strUgcDesc = shareDes ?: ugcBasic.strUgcName
        ugcBasic.uUid = AppContextHolder.getLongUid()
        // The post time is in seconds while lFeedCtime is in milliseconds; for example,
        // 1700000000123 ms becomes 1700000000.
        ugcBasic.uPostTime = cellComm.lFeedCtime / 1000
        ugcBasic.lUgcMask = ugcMask
        // stTrack is only set when trackMid is non-null; otherwise it stays null and musicStart is
        // dropped.
        ugcBasic.stTrack = trackMid?.let {
            val trackInfo = TrackInfo()
            trackInfo.strTrackMid = it
            trackInfo.lStartOffset = musicStart
            trackInfo
        }
        ugcBasic.stTopic = TopicInfo(topicID)
        ugcBasic.stVideo = videoInfo
        ugcBasic.strFrom = from
        val locationInfo = LocationInfo()
        locationInfo.iAreaCode = 0
        val location = LocationProvider.getCoordinateArray()
        // getLocation is expected to return a value indexed as latitude at position 0 and
        // longitude at position 1.
        locationInfo.dLat = location[0]
        locationInfo.dLon = location[1]
        ugcBasic.stLocation = locationInfo
        ugcBasic.iMaterialNum = materialNum
        ugcItem.stBasic = ugcBasic
        cellUgcInfo.stUgcInfo = ugcItem

        val singleFeed = SingleFeed()
        singleFeed.mapFeedInfo = HashMap()
        // Keys 0, 1 and 2 hold the serialized comm, feeder and UGC cells; the feed page reads each
        // cell back by its key, so these keys must stay as they are.
        (singleFeed.mapFeedInfo as MutableMap<Int, ByteArray>)[0] = JceSerializer.encode(cellComm)
        (singleFeed.mapFeedInfo as MutableMap<Int, ByteArray>)[1] = JceSerializer.encode(cellFeederInfo)
        (singleFeed.mapFeedInfo as MutableMap<Int, ByteArray>)[2] = JceSerializer.encode(cellUgcInfo)

        // This registers the local file under shareId so the new feed can play from cachePath; a
        // null id or path is stored as an empty string.
        VideoFileCacheManager.instance.addFileCache(shareId ?: "", cachePath ?: "")

        // The "refresh" broadcast and the publish event are sent before the router starts, so
        // listeners are told about the new video before the feed page opens.
        val intent = Intent()
        intent.action = "refresh"
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent)
        EventDispatcher.post("intoo.PUBLISH_NEW_PUBLIC_VIDEO")

        LogUtil.i("ShareFeedItem", "launch home...")
        // This opens the first bottom tab at feed index 1 and passes the built SingleFeed as a
        // Parcelable, so the page can show it before any server data comes back.
        PortalRouter.from(AppContextHolder.getContext())
                .url("intoo://intoo.com/feed")
                .putInt("bottom_tab_index", 0)
                .putInt("feed_index", 1)
                .putBoolean("save_local", mSaveLocal)
                .putParcelable("PARAM_FEED_DATA", ParcelableJceStruct(singleFeed, SingleFeed::class.java.canonicalName))
                .launch()

    }

    /**
     * Unlike dumpToFeedPage, this sends only the "refresh" broadcast, with no publish event and no
     * feed data, and opens bottom tab 2.
     */
    fun dumpToMy() {
        val intent = Intent()
        intent.action = "refresh"
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent)

        LogUtil.i("ShareFeedItem", "launch my...")
        PortalRouter.from(AppContextHolder.getContext())
                .url("intoo://intoo.com/feed")
                .putInt("bottom_tab_index", 2)
                .launch()
    }

    /**
     * Builds hashtag items by pairing ids and names by index. If either list is null or empty, the
     * result is an empty list. Extra entries in the longer list are ignored; for example, 3 ids
     * and 2 names give 2 items.
     */
    private fun genHashTagList(): ArrayList<HashtagItem> {
        val hashTagList = ArrayList<HashtagItem>()
        val idList = hashTagIdList
        val nameList = hashTagNameList
        if (idList == null || idList.isEmpty()) {
            return hashTagList
        }

        if (nameList == null || nameList.isEmpty()) {
            return hashTagList
        }

        val minSize = Math.min(idList.size, nameList.size)

        for (i in 0 until minSize) {
            val hashTag = HashtagItem()
            hashTag.uHashtagId = idList[i]
            hashTag.strHashtagName = nameList[i]
            hashTagList.add(hashTag)
        }
        return hashTagList
    }

    /**
     * mSaveLocal is left out of this string.
     */
    override fun toString(): String {
        return "ShareFeedItem(coverPath=$coverPath, shareId=$shareId, ugcMask=$ugcMask, ugcName=$ugcName, shareDes=$shareDes, videoInfo=$videoInfo, trackMid=$trackMid, trackName=$trackName, emgType=$emgType, singerName=$singerName, musicStart=$musicStart, topicID=$topicID, hashTagIdList=$hashTagIdList, hashTagNameList=$hashTagNameList, from=$from, cachePath=$cachePath, materialNum=$materialNum)"
    }
}
