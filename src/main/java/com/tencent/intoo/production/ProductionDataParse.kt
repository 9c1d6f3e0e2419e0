/*
 * Turns an editor launch intent into the objects the editor starts from. The media come out
 * directly, and the music, effect and timeline data are wrapped in the nested classes. Each getter
 * reads the intent again, so getMusicData and getTimeLineData each parse their own copy of the
 * track response. Any missing extra yields an empty value (an empty list, "", or a new empty
 * response) rather than null, except getMakeStruct.
 */
package com.tencent.intoo.production

import android.app.Activity
import android.content.Intent
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.story.config.MaterialInfo
import dorroto.RecHashtagItem
import eltaza.GetRecommendTopicRsp
import eltaza.GetRecommendTrackRsp
import eltaza.PassBack
import gartavo.TransDataInfo
import solbedex.AssetItem
import talvivan.EffectTopicInfo

/**
 * Reads an editor launch as the make flow sends it (`ToProductionManager`): the media
 * ("AssetList", "RawMaterial"), the recommended music ("MusicTabList") and effects
 * ("EffectTabList"), the recommendation the flow chose ("VideoPlayView"), the karaoke struct and
 * the page the edit came from ("source").
 */
class ProductionDataParse(private val activity: Activity, private val intent: Intent) {

    @Suppress("UNCHECKED_CAST")
    fun getAssetList(): ArrayList<AssetItem> =
            intent.getSerializableExtra("AssetList") as? ArrayList<AssetItem> ?: ArrayList()

    @Suppress("UNCHECKED_CAST")
    fun getRawMaterialList(): ArrayList<MediaFileData> =
            (intent.getSerializableExtra("RawMaterial") as? ArrayList<*>)?.filterIsInstanceTo(ArrayList())
                    ?: intent.getParcelableArrayListExtra<MediaFileData>("RawMaterial") ?: ArrayList()

    fun getMaterialInfoList(): ArrayList<MaterialInfo> =
            getRawMaterialList().mapTo(ArrayList()) { ProductionData.toMaterialInfo(it) }

    /**
     * A missing "source" becomes "".
     */
    fun getFromPage(): String = intent.getStringExtra("source") ?: ""

    fun getMakeStruct(): KaraokeMakeStruct? = intent.getParcelableExtra("karaoke_struct")

    /**
     * A missing "MusicTabList" gives a new, empty track response.
     */
    private fun trackRsp() = jce<GetRecommendTrackRsp>("MusicTabList") ?: GetRecommendTrackRsp()

    private fun transData() = jce<TransDataInfo>("VideoPlayView") ?: TransDataInfo()

    @Suppress("UNCHECKED_CAST")
    private fun <T> jce(key: String): T? =
            intent.getParcelableExtra<ParcelableJceStruct>(key)?.getJceStruct() as? T

    /**
     * The default mid is the track the flow chose, or "".
     */
    fun getMusicData() = MusicData(trackRsp(), transData().strRecTrackMid ?: "")

    fun getEffectData() = EffectData(jce<GetRecommendTopicRsp>("EffectTabList") ?: GetRecommendTopicRsp())

    fun getTimeLineData() = TimeLineData(transData(), trackRsp())

    /** The music tab's list: the recommended tracks in order, each knowing its position. */
    class MusicData(private val rsp: GetRecommendTrackRsp, private val defaultMid: String) {
        // Entries without stTrackBaseInfo are skipped. Each index is set before its item is added,
        // so it matches the item's place in musicList: tracks A, none, B give A index 0 and B
        // index 1.
        private val musicList = ArrayList<MusicTabItemInfo>().apply {
            rsp.vctRecommendTrackInfo?.forEach { item ->
                item.stTrackBaseInfo?.let { add(MusicTabItemInfo(it, item.stRecTrace).apply { setIndex(size) }) }
            }
        }

        fun getMusicList() = musicList
        // Any non-zero cHasMore means more pages exist.
        fun hasMore() = rsp.cHasMore.toInt() != 0
        fun getPassBack(): PassBack? = rsp.stPassBack
        fun getCategoryId() = rsp.iCategoryId
        fun getHashtagList(): ArrayList<RecHashtagItem>? = rsp.vctHashtagList
        fun getDefaultMid() = defaultMid
    }

    /** The effect tab's list: the recommended effect topics. */
    class EffectData(private val rsp: GetRecommendTopicRsp) {
        fun getEffectList(): ArrayList<EffectTopicInfo> =
                rsp.vctRecommendTopic?.mapNotNullTo(ArrayList()) { it.stTopicInfo } ?: ArrayList()
        fun hasMore() = rsp.cHasMore.toInt() != 0
        fun getPassBack(): PassBack? = rsp.stPassBack
    }

    /**
     * The music and effect the flow chose: the track's part from its touch point for the
     * recommended length, the downloaded music file and the unzipped effect package.
     */
    class TimeLineData(private val trans: TransDataInfo, private val rsp: GetRecommendTrackRsp) {
        fun getMid(): String = trans.strRecTrackMid ?: ""
        fun getStoryId(): String = trans.strRecEffectId ?: ""
        fun getMusicStart() = trans.iTouchPointBegin.toLong()
        /**
         * The end is the touch point plus the duration: begin 3000 and duration 15000 give 18000.
         */
        fun getMusicEnd() = trans.iTouchPointBegin + trans.duration
        /**
         * Names the first recommended track whose mid matches getMid, or "" when none does.
         */
        fun getSongName(): String = rsp.vctRecommendTrackInfo
                ?.firstOrNull { it.stTrackBaseInfo?.strTrackMid == getMid() }?.stTrackBaseInfo?.strTrackName ?: ""
        /**
         * "" when the chosen music is not in the download cache.
         */
        fun getLocalMusicPath(): String =
                if (MusicDownloadManager.getInstance().isCached(getMid())) MusicDownloadManager.getInstance().getPath(getMid()) else ""
        fun getLocalEffectPath() = EffectPackageCacheManager.getEffectPackagePath(getStoryId())
        /**
         * Both are fresh empty lists on each call.
         */
        fun getBeatPoint() = ArrayList<Long>()
        fun getClipList() = ArrayList<Long>()
    }
}
