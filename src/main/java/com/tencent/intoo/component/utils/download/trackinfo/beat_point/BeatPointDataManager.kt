package com.tencent.intoo.component.utils.download.trackinfo.beat_point

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.story.config.BeatPointConfig
import com.tencent.intoo.story.config.PriorityBeatPointList
import java.io.File
import kotlin.LazyThreadSafetyMode
import talvivan.TrackAllInfo

/**
 * 节拍点相关的数据管理类。
 */
internal class BeatPointDataManager private constructor() {

    private val mBeatPointCache = BeatPointCache()

    companion object {
        private const val TAG = "BeatPointDataManager"
        // One shared instance, so only one BeatPointCache loads and writes the MMKV key.
        val mInstance: BeatPointDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BeatPointDataManager() }
    }

    // 添加节拍点缓存：把节拍点V1、V2文本写入文件，并保存到缓存中
    fun addBeatPointCache(trackMid: String, trackName: String, allInfo: TrackAllInfo) {
        // 节拍点数据存放在 allInfo.stTrackExtInfo 下
        val extInfo = allInfo.stTrackExtInfo
        if (extInfo == null) {
            LogUtil.i(TAG, "addBeatPointCache failed, extInfo is null. trackMid: $trackMid, trackName: $trackName")
            return
        }
        // 获取节拍点的时间戳
        val timestamp = extInfo.mapTs?.get(0)?.toString() ?: ""
        // 获取节拍点V1文本信息
        val beatPointTrans = extInfo.strTrans
        // 获取节拍点V2文本信息
        val beatPointTransV2 = extInfo.strNewTrans

        // 把节拍点V1文本信息写入单独的文件
        val beatPointPath = FileUtil.getTransPath(trackMid)
        // Both files are written even when the texts are empty, which can overwrite existing beat
        // point files with empty content.
        FileUtil.writeStringToFile(beatPointTrans, File(beatPointPath))

        // 把节拍点V2文本信息写入单独的文件
        val beatPointV2Path = FileUtil.getTransV2Path(trackMid)
        FileUtil.writeStringToFile(beatPointTransV2, File(beatPointV2Path))

        // 尝试保存到缓存对象中
        val beatPointData = BeatPointData(trackMid, trackName, timestamp, beatPointV2Path)
        // The cache records only the V2 path. The V1 file is found again through
        // FileUtil.getTransPath(trackMid).
        mBeatPointCache.updateBeatPoint(beatPointData)
    }

    /**
     * 尝试更新节拍点数据缓存。和 [addBeatPointCache] 唯一的区别在于判断了节拍点V1和V2字符串是否为空。不存在就不更新。
     */
    fun tryUpdateBeatPointCache(trackMid: String, trackName: String, allInfo: TrackAllInfo) {
        // 节拍点数据存放在 allInfo.stTrackExtInfo 下
        val extInfo = allInfo.stTrackExtInfo
        if (extInfo == null) {
            LogUtil.i(TAG, "tryUpdateBeatPointCache failed, extInfo is null. trackMid: $trackMid, trackName: $trackName")
            return
        }
        // 获取节拍点的时间戳
        val timestamp = extInfo.mapTs?.get(0)?.toString() ?: ""
        // 获取节拍点V1文本信息
        val beatPointTrans = extInfo.strTrans
        // 获取节拍点V2文本信息
        val beatPointTransV2 = extInfo.strNewTrans

        // Both texts must be present. A response lacking either leaves the existing files and
        // cache entry untouched, unlike addBeatPointCache.
        if (TextUtils.isEmpty(beatPointTrans) || TextUtils.isEmpty(beatPointTransV2)) {
            LogUtil.i(TAG, "tryUpdateBeatPointCache failed, no new beat point data. trackMid: $trackMid, trackName: $trackName, timestamp: $timestamp")
            return
        }

        // 把节拍点V1文本信息写入单独的文件
        val beatPointPath = FileUtil.getTransPath(trackMid)
        FileUtil.writeStringToFile(beatPointTrans, File(beatPointPath))

        // 把节拍点V2文本信息写入单独的文件
        val beatPointV2Path = FileUtil.getTransV2Path(trackMid)
        FileUtil.writeStringToFile(beatPointTransV2, File(beatPointV2Path))

        // 尝试保存到缓存对象中
        val beatPointData = BeatPointData(trackMid, trackName, timestamp, beatPointV2Path)
        mBeatPointCache.updateBeatPoint(beatPointData)
    }

    // 获取节拍点缓存数据
    fun getBeatPointCache(trackMid: String): BeatPointData? {
        return mBeatPointCache.getBeatPointData(trackMid)
    }

    // 读取本地节拍点V2文件，解析为 PriorityBeatPointList
    fun getBeatPointV2(trackMid: String): PriorityBeatPointList? {
        val beatPointData = getBeatPointCache(trackMid)
        // No cache entry and an empty stored path are treated the same way and return null.
        val beatPointPath = beatPointData?.beatPointPathV2 ?: ""
        if (TextUtils.isEmpty(beatPointPath)) {
            LogUtil.i(TAG, "getBeatPointV2 failed, beatPointPath is null.")
            return null
        }
        val beatPointPathFile = File(beatPointPath)
        try {
            // 先判断文件在不在，存在再读取并进行解析
            if (beatPointPathFile.exists()) {
                val beatPointStr = FileUtil.readFileAsString(beatPointPathFile)
                // An empty file can make Gson return null, which the safe call turns into a null
                // result.
                val beatPointConfig = Gson().fromJson(beatPointStr, BeatPointConfig::class.java)
                val priorityBeatPointList = beatPointConfig?.priorityBeatPointList
                LogUtil.i(TAG, "getBeatPointV2 success, trackMid: $trackMid, beatPointV2Path: $beatPointPath")
                return priorityBeatPointList
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.i(TAG, "getBeatPointV2 failed, trackMid: $trackMid ", e)
        }
        // Reached when the file does not exist or parsing failed.
        LogUtil.i(TAG, "getBeatPointV2 failed, trackMid: $trackMid")
        return null

    }
}
