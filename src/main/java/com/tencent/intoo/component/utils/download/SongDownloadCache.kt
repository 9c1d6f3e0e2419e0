package com.tencent.intoo.component.utils.download

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.download.module.SongDownloadData
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps a list of downloaded tracks, keyed by trackMid, with one entry per track, in memory and
 * mirrored to MMKV as a set of JSON strings.
 */
class SongDownloadCache {
    private val TAG = "SongDownloadCache"

    private val songInfoCacheList = CopyOnWriteArrayList<SongDownloadData>()


    init {
        load()
    }

    private fun load() {
        // The default set holds one empty string, so the empty check below skips it on a fresh
        // install.
        val existCache = MMKVManager.instance.getMMKV().getStringSet("songdownloaded_list", setOf(""))
        existCache?.map {
            if (!TextUtils.isEmpty(it)) {
                LogUtil.i(TAG, "load from mmkv item :$it ")
                songInfoCacheList.add(Gson().fromJson(it, SongDownloadData::class.java))
            }
        }
    }

    fun add(trackMid: String, trackName: String, savePath: String) {
        if (TextUtils.isEmpty(trackMid) || TextUtils.isEmpty(savePath)) {
            LogUtil.i(TAG, "add error: trackMid:$trackMid ,savePath:$savePath ")
            return
        }
        //去重
        remove(trackMid)

        val songDownloadData = SongDownloadData(trackMid, trackName, savePath)
        songInfoCacheList.add(songDownloadData)

        save()
    }

    fun remove(trackMid: String) {
        val oldTar = songInfoCacheList.find { it.trackMid == trackMid } ?: return
        songInfoCacheList.remove(oldTar)
    }

    fun save() {
        // Writes on a background thread from a snapshot of the list; remove() alone never
        // persists, so the caller must save.
        ThreadUtil.runInBackground {
            val cacheStringList = songInfoCacheList.map { data -> Gson().toJson(data) }
            MMKVManager.instance.getMMKV().putStringSet("songdownloaded_list", cacheStringList.toSet())
        }

    }

    fun getPlayPath(trackMid: String): String {
        // Returns an empty string when the track is unknown, never null.
        return songInfoCacheList.find { it.trackMid == trackMid }?.savePath.orEmpty()
    }

    fun isDownloaded(trackMid: String): Boolean {
        val oldTar = songInfoCacheList.find { it.trackMid == trackMid }
        if (oldTar != null) {
            val oldPath = oldTar.savePath
            // A missing or empty path drops the entry and persists that, so the next check returns
            // false and the track downloads again.
            return if (TextUtils.isEmpty(oldPath) || !File(oldPath).exists()) {
                //播放文件不存在，这里从缓存中删除，下次重来
                songInfoCacheList.remove(oldTar)
                save()

                false
            } else {
                true
            }
        }
        return false
    }
}
