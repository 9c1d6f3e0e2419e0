/*
 * Carries the production editor's editing state as one object. Lists with private fields are
 * exposed through getters, and the scalar choices are public properties. materialList is built
 * once in the constructor, one MaterialInfo for each raw record in the same order. Later changes
 * to the raw list do not reach it.
 */
package com.tencent.intoo.production

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.story.config.MaterialInfo
import dorroto.RecHashtagItem
import talvivan.EffectTopicInfo

/**
 * What the production editor edits: the media (as the gallery gave them and as the timeline's
 * materials, kept at the same indexes), the music and effect lists of its tabs, the chosen music's
 * part and beats, and where the edit came from.
 */
class ProductionData(
        private val musicList: ArrayList<MusicTabItemInfo>,
        private val effectList: ArrayList<EffectTopicInfo>,
        val beatPoints: ArrayList<Long>,
        val clipList: ArrayList<Long>,
        private val rawMaterialList: ArrayList<MediaFileData>,
        var storyId: String,
        var mid: String,
        var musicStart: Long,
        var musicEnd: Long,
        var musicIndex: Int,
        var songName: String,
        var localMusicPath: String,
        var localEffectPath: String,
        val fromPage: String,
        val source: String,
        val categoryId: Int,
        private val makeStruct: KaraokeMakeStruct?,
        val hashtagList: ArrayList<RecHashtagItem>?,
        val topicItem: ParcelableJceStruct?
) {
    /**
     * Index 2 of the materials is always built from index 2 of the raw list, because mapTo keeps
     * order.
     */
    private val materialList = rawMaterialList.mapTo(ArrayList()) { toMaterialInfo(it) }

    fun getMusicList() = musicList

    fun getEffectList() = effectList

    fun getRawMaterialList() = rawMaterialList

    fun getMaterialList() = materialList

    /**
     * May be null; DraftRestorer passes null.
     */
    fun getMakeStruct() = makeStruct

    companion object {
        /** A gallery record as a timeline material: a video keeps its length, a photo has none. */
        @JvmStatic
        fun toMaterialInfo(data: MediaFileData): MaterialInfo = MaterialInfo(
                if (data.isVideo) MaterialInfo.TYPE_VIDEO else MaterialInfo.TYPE_IMAGE,
                data.path, data.duration.toLong(), data.width, data.height)
    }
}
