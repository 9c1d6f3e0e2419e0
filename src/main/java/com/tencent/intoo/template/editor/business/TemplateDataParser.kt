/*
 * Turns the launch extras into the editor's starting models. Each call is independent and falls
 * back on a missing or mistyped extra: an empty list, an empty string, a default struct or null,
 * rather than failing. parseRebuildData builds the first RebuildData. It combines the play-view
 * struct with local caches: downloaded music, the lyric file, beat points and the effect package.
 * It also calls parseMaterialList and parseEffectTopicInfoStruct. Materials pair each media record
 * with its edit-info string by index. The jce helper unwraps the parcelable struct wrapper that
 * the struct-valued keys carry.
 */
package com.tencent.intoo.template.editor.business

import android.content.Intent
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.EditMediaFileData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.utils.download.trackinfo.beat_point.BeatPointDataManager
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.template.effect.EffectEditorTabInfo
import com.tencent.intoo.template.music.model.MusicEditorTabInfo
import com.tencent.intoo.template.preview.RebuildData
import eltaza.GetRecommendTopicRsp
import eltaza.GetRecommendTrackRsp
import gartavo.TransDataInfo
import solbedex.AssetItem
import talvivan.EffectTopicInfo
import java.io.File

/**
 * Reads the template editor's launch as the make flow sends it (`ToProductionManager`): the media
 * ("AssetList", "RawMaterial"), the recommended music ("MusicTabList") and effects ("EffectTabList"),
 * the music and effect the flow chose ("VideoPlayView"), the karaoke struct, the template
 * ("effect_topic_info"), the topic to publish under and the page the edit came from ("source").
 */
class TemplateDataParser {

    /**
     * Only AssetItem elements are kept, so a list of another type gives an empty list, and so does
     * a missing extra.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseAssetList(intent: Intent): ArrayList<AssetItem> =
            (intent.getSerializableExtra(KEY_ASSET_LIST) as? ArrayList<*>)?.filterIsInstanceTo(ArrayList())
                    ?: ArrayList()

    /**
     * The Serializable form is tried first, then the Parcelable list under the same key, then an
     * empty list. A serializable list without MediaFileData gives an empty list and does not fall
     * through to the parcelable form.
     */
    fun parseRawMaterialList(intent: Intent): ArrayList<MediaFileData> =
            (intent.getSerializableExtra(KEY_RAW_MATERIAL) as? ArrayList<*>)?.filterIsInstanceTo(ArrayList())
                    ?: intent.getParcelableArrayListExtra<MediaFileData>(KEY_RAW_MATERIAL) ?: ArrayList()

    fun parseKaraokeMakeStruct(intent: Intent): KaraokeMakeStruct? = intent.getParcelableExtra(KEY_KARAOKE)

    /** The template the user chose, as the flow hands it on (null: no template, the free mode). */
    fun parseEffectTopicInfoStruct(intent: Intent): ParcelableJceStruct? {
        // A missing extra returns null.
        val struct = intent.getParcelableExtra<ParcelableJceStruct>(KEY_EFFECT_TOPIC_INFO) ?: return null
        // The flow puts an empty EffectTopicInfo when it has no template.
        val info = struct.getJceStruct() as? EffectTopicInfo
        // A wrapper holding another struct type is also treated as no template; e.g. an
        // EffectTopicInfo with uTopicId 0 returns null, while uTopicId 42 returns the wrapper.
        return if (info == null || info.uTopicId == 0L) null else struct
    }

    fun parseTopicFollow(intent: Intent): ParcelableJceStruct? = intent.getParcelableExtra(KEY_TOPIC_ITEM)

    /**
     * A missing source gives an empty string, never null.
     */
    fun parseSourceFrom(intent: Intent): String = intent.getStringExtra(KEY_SOURCE) ?: ""

    /**
     * The first build: the local materials of the media, the music and effect the flow chose with
     * their downloaded files, the music's part from its touch point for the recommended length, the
     * track's lyric and the lyric effect.
     */
    fun parseRebuildData(intent: Intent, rawMaterialList: List<MediaFileData>): RebuildData {
        // Without the play-view struct a default TransDataInfo is used, so the fields below take
        // their default values.
        val trans = jce<TransDataInfo>(intent, KEY_VIDEO_PLAY_VIEW) ?: TransDataInfo()
        val data = RebuildData()
        data.localMaterial = parseMaterialList(rawMaterialList)

        val mid = trans.strRecTrackMid ?: ""
        data.musicId = mid
        // The range is duration counted from the touch point; e.g. a touch point of 30000 and a
        // duration of 15000 give start 30000 and end 45000.
        data.startTime = trans.iTouchPointBegin.toLong()
        data.endTime = trans.iTouchPointBegin + trans.duration
        if (mid.isNotEmpty()) {
            val manager = MusicDownloadManager.getInstance()
            // Only a track already in the download cache gets a path; otherwise musicPath is null.
            data.musicPath = if (manager.isCached(mid)) manager.getPath(mid) else null
            // The lyric path is kept only when the file already exists on disk, and is null
            // otherwise.
            data.lyricPath = FileUtil.getQrcPath(mid).takeIf { File(it).exists() }
            // the track's beats, as the music panel hands them on a switch
            data.bgmInfo = BeatPointDataManager.mInstance.getBeatPointV2(mid)
        }

        // When the flow gave no effect, the template's topic id is used as text; with no template
        // either, the effect id stays empty.
        var effectId = trans.strRecEffectId ?: ""
        if (effectId.isEmpty()) {
            val topic = parseEffectTopicInfoStruct(intent)?.getJceStruct() as? EffectTopicInfo
            effectId = topic?.uTopicId?.toString() ?: ""
        }
        data.effectId = effectId
        // An empty id gives an empty path without asking the package cache.
        data.effectPath = if (effectId.isEmpty()) "" else EffectPackageCacheManager.getEffectPackagePath(effectId)

        val lyricEffectId = trans.strRecLyricyId ?: ""
        // Without a lyric effect id, the lyric effect fields keep RebuildData's defaults.
        if (lyricEffectId.isNotEmpty()) {
            data.lyricEffectId = lyricEffectId
            data.lyricEffectPath = FileUtil.getLyricPathDir(lyricEffectId)
        }
        LogUtil.i(TAG, "parseRebuildData, materials: ${data.localMaterial.size}, music: $mid [${data.startTime}, ${data.endTime}], effect: $effectId")
        return data
    }

    /** The music tab: the recommended tracks in order, the category and paging of the list. */
    fun parseMusicEditorTabInfo(intent: Intent): MusicEditorTabInfo {
        val rsp = jce<GetRecommendTrackRsp>(intent, KEY_MUSIC_TAB_LIST) ?: GetRecommendTrackRsp()
        val musicList = ArrayList<MusicTabItemInfo>()
        // A track without base info is skipped, and the index is the list size before the add.
        // Indices therefore run 0, 1, 2 over the kept tracks only, with no gaps.
        rsp.vctRecommendTrackInfo?.forEach { item ->
            item.stTrackBaseInfo?.let { musicList.add(MusicTabItemInfo(it, item.stRecTrace).apply { setIndex(musicList.size) }) }
        }
        val info = MusicEditorTabInfo()
        info.musicList = musicList
        // Any nonzero cHasMore means another page exists.
        info.setHasMore(rsp.cHasMore.toInt() != 0)
        info.passBack = rsp.stPassBack
        info.categoryId = rsp.iCategoryId
        info.activityFrom = intent.getStringExtra(KEY_ACTIVITY_FROM) ?: ""
        return info
    }

    /** The effect tab: the recommended effects, [effectId] the one the first build uses. */
    fun parseEffectEditorTabInfo(intent: Intent, effectId: String): EffectEditorTabInfo {
        val rsp = jce<GetRecommendTopicRsp>(intent, KEY_EFFECT_TAB_LIST) ?: GetRecommendTopicRsp()
        val list = ArrayList<EffectTabItemInfo>()
        rsp.vctRecommendTopic?.forEach { item ->
            item.stTopicInfo?.let { list.add(EffectTabItemInfo(it)) }
        }
        // Topics without info are skipped; effectId is passed through unchanged as the one the
        // first build uses.
        return EffectEditorTabInfo(rsp.cHasMore.toInt() != 0, rsp.stPassBack, list,
                intent.getStringExtra(KEY_ACTIVITY_FROM) ?: "", effectId)
    }

    /**
     * The extras list is mapped from the same list, so it has exactly one entry per media and
     * extras[i] is always in range.
     */
    fun parseMaterialList(rawMaterialList: List<MediaFileData>): ArrayList<MaterialInfo> {
        val extras = parseMaterialExtras(rawMaterialList)
        val ret = ArrayList<MaterialInfo>()
        for (i in rawMaterialList.indices) {
            ret.add(createMaterialInfo(rawMaterialList[i], extras[i]))
        }
        return ret
    }

    /**
     * One entry per media, in order: the edit info a media the gallery gives back carries (the
     * material's id and used part, see [MaterialInfo.getTimeRange]), empty for a new one.
     */
    fun parseMaterialExtras(rawMaterialList: List<MediaFileData>): ArrayList<String> =
            rawMaterialList.mapTo(ArrayList()) { (it as? EditMediaFileData)?.editInfo ?: "" }

    /**
     * A media as a timeline material: a video keeps its length and the segment the gallery chose as
     * its source part; a photo has none. An edit info puts back the used part it names.
     */
    fun createMaterialInfo(data: MediaFileData, extra: String?): MaterialInfo {
        val type = if (data.isVideo) MaterialInfo.TYPE_VIDEO else MaterialInfo.TYPE_IMAGE
        val info = MaterialInfo(type, data.path, data.duration.toLong(), data.width, data.height)
        // The source part is set only for a video whose segment is valid; photos and other videos
        // keep MaterialInfo's defaults.
        if (data.isVideo && data.isSegmentValid) {
            info.sourceStart = data.videoSegStartMs.toLong()
            info.sourceEnd = data.videoSegEndMs.toLong()
        }
        // The raw string is kept even when it does not parse as a range below.
        info.extraData = extra
        // Expects three fields, of which the second and third are start and end; the first is not
        // read here.
        val range = extra?.split(MaterialInfo.TIME_RANGE_SEPARATOR)
        // A null extra, or any other field count, leaves the times as they are.
        if (range != null && range.size == 3) {
            val start = range[1].toLongOrNull()
            val end = range[2].toLongOrNull()
            // Both fields must parse, and end must exceed start; e.g. fields id, 1000, 4000 set
            // 1000 to 4000, while id, 4000, 1000 or a non-number changes nothing.
            if (start != null && end != null && end > start) {
                info.startTime = start
                info.endTime = end
            }
        }
        return info
    }

    /**
     * Returns null when the extra is missing or its wrapper holds no struct.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> jce(intent: Intent, key: String): T? =
            intent.getParcelableExtra<ParcelableJceStruct>(key)?.getJceStruct() as? T

    /**
     * These strings must match the keys the sender uses.
     */
    companion object {
        private const val TAG = "TemplateDataParser"
        const val KEY_ASSET_LIST = "AssetList"
        const val KEY_RAW_MATERIAL = "RawMaterial"
        const val KEY_MUSIC_TAB_LIST = "MusicTabList"
        const val KEY_EFFECT_TAB_LIST = "EffectTabList"
        const val KEY_VIDEO_PLAY_VIEW = "VideoPlayView"
        const val KEY_KARAOKE = "karaoke_struct"
        const val KEY_EFFECT_TOPIC_INFO = "effect_topic_info"
        const val KEY_TOPIC_ITEM = "intoo://intoo.com/publish.topic_item"
        const val KEY_SOURCE = "source"
        const val KEY_ACTIVITY_FROM = "activity_from"
    }
}
