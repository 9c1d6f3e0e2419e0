package com.tencent.intoo.template.effect

import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.down_task.CleanEffectAndLyricTask
import com.tencent.intoo.component.utils.download.down_task.CleanFileTask
import com.tencent.intoo.component.utils.download.down_task.DeleteFileTask
import com.tencent.intoo.component.utils.download.down_task.DownloadAndUnZipTask
import com.tencent.intoo.component.utils.download.down_task.DownloadFontTask
import com.tencent.intoo.component.utils.download.down_task.ParseEffectFontIdTask
import com.tencent.intoo.component.utils.download.down_task.ParseLyricFontIdTask
import com.tencent.intoo.component.utils.download.down_task.Task
import com.tencent.intoo.component.utils.download.down_task.TaskManager
import com.tencent.intoo.component.utils.download.down_task.DownloadTask
import com.tencent.intoo.component.utils.download.effect.extension.EffectPackageUpdateTask
import com.tencent.intoo.component.utils.download.font.FontResultData

import java.io.File

/**
 * 下载特效+歌词，并在全部完成后通知
 */
fun downloadEffectAndLyric(
    effectInfo: EffectTabItemInfo,
    resultData: FontResultData?,
    listener: TaskManager.TaskManagerListener
) {
    val hasLyric = !effectInfo.lyricInfo?.id.isNullOrEmpty()
    // 歌词作为第二个任务
    var progressEffect = 0f
    // Without lyrics the lyric share is pre-filled at 0.3, so the effect chain alone brings the
    // total to 0.7 + 0.3 = 1.0.
    var progressLyric = if (hasLyric) 0f else 0.3f
    // Counts the chains that must finish before the outer listener gets onFinish.
    var remaining = if (hasLyric) 2 else 1

    val bridge = object : TaskManager.TaskManagerListener {
        override fun onStart() {
            listener.onStart()
        }

        override fun onTaskStart(task: Task<*>) {
            listener.onTaskStart(task)
        }

        override fun onProgress(task: Task<*>, progress: Float) {
            // 进度从两个任务加总
            progressEffect = progress * 0.7f // 主任务占比
            listener.onProgress(task, progressEffect + progressLyric)
        }

        override fun onFinish(task: Task<*>) {
            remaining -= 1
            // Only the last chain to finish forwards onFinish, passing that chain's task.
            if (remaining <= 0) {
                listener.onFinish(task)
            }
        }

        override fun onCancel() {
            listener.onCancel()
        }

        override fun onError(task: Task<*>) {
            listener.onError(task)
        }
    }

    val lyricListener = object : TaskManager.TaskManagerListener {
        // Not forwarded, so the outer listener receives onStart only once, from the effect chain.
        override fun onStart() {
        }

        override fun onTaskStart(task: Task<*>) {
            listener.onTaskStart(task)
        }

        override fun onProgress(task: Task<*>, progress: Float) {
            // The lyric chain gets the remaining 30% of the overall progress.
            progressLyric = progress * 0.3f
            listener.onProgress(task, progressEffect + progressLyric)
        }

        override fun onFinish(task: Task<*>) {
            remaining -= 1
            if (remaining <= 0) {
                listener.onFinish(task)
            }
        }

        override fun onCancel() {
            listener.onCancel()
        }

        override fun onError(task: Task<*>) {
            listener.onError(task)
        }
    }

    val effectBaseDir = FileUtil.getEffectDir() + File.separator + (effectInfo.id ?: "")

    // Both chains run independently; progress and completion are merged through the shared
    // counters above.
    downloadEffectJob(effectInfo, resultData, bridge)
    if (hasLyric && effectInfo.lyricInfo != null) {
        // Effect name and directory are passed, so a lyric failure uses CleanEffectLyricTask on
        // the effect directory.
        downloadLyricJob(effectInfo.lyricInfo!!, resultData, lyricListener, effectInfo.name.toString(), effectBaseDir)
    }
}

/**
 * 清理特效目录、更新特效包、解析特效字体 id 并下载字体，最后通过 listener 回调。
 */
fun downloadEffectJob(
    effectInfo: EffectTabItemInfo,
    resultData: FontResultData?,
    listener: TaskManager.TaskManagerListener
) {
    // A null id becomes an empty segment, so localPath is the effect root followed by a separator.
    val effectId = effectInfo.id ?: ""
    val localPath = FileUtil.getEffectDir() + File.separator + effectId
    val fileName = effectInfo.name.toString()
    val requestInfo = DownloadTask.RequestInfo(
        effectInfo.url ?: "",
        effectId,
        fileName + ".zip",
        localPath,
        resultData
    )
    TaskManager.create()
        .next { DeleteFileTask(localPath, "", effectInfo.name.toString()) }
        .next { _: DeleteFileTask ->
            EffectPackageUpdateTask(effectInfo, 1000).apply { this.setProgressWeight(0.6f) }
        }
        .next { parentResult: EffectPackageUpdateTask ->
            val infoWordPath = FileUtil.getInfoWordConfigPath(parentResult.result)
            ParseEffectFontIdTask(infoWordPath, 1002).apply { this.setProgressWeight(0.1f) }
        }
        .next { parentResult: ParseEffectFontIdTask ->
            DownloadFontTask("effect_" + effectId, parentResult.result ?: ArrayList(), 1003).apply {
                this.setProgressWeight(0.3f)
            }
        }
        .onFailed { CleanFileTask(requestInfo.dirPath, fileName) }
        .setListener(listener)
        .start()
}

/**
 * 下载歌词。给出 effectName 和 effectPath 时，失败任务为 CleanEffectLyricTask；否则为清理歌词目录的 CleanFileTask。
 */
fun downloadLyricJob(
    lyricInfo: LyricEffectItemInfo,
    resultData: FontResultData?,
    listener: TaskManager.TaskManagerListener,
    effectName: String? = null,
    effectPath: String? = null
) {
    // If either effect argument is null or empty, failure cleans the lyric's own directory.
    val failedTask: Task<Unit> = if (effectName.isNullOrEmpty() || effectPath.isNullOrEmpty()) {
        CleanFileTask(FileUtil.getLyricPathDir(lyricInfo.id), lyricInfo.id)
    } else {
        CleanEffectAndLyricTask(effectName, effectPath, lyricInfo.id)
    }
    // Cached lyric files whose names start with this prefix are removed before the download.
    val lyricIdStartWith = lyricInfo.idPrefix + "_"
    val path = FileUtil.getLyricDir()
    val requestInfo = DownloadTask.RequestInfo(
        lyricInfo.url ?: "",
        lyricInfo.id,
        lyricInfo.id + ".zip",
        FileUtil.getLyricDir(),
        resultData
    )
    TaskManager.create()
        .next { DeleteFileTask(path, lyricIdStartWith, lyricInfo.id) }
        .next { _: DeleteFileTask ->
            DownloadAndUnZipTask(requestInfo, 1004, 1005).apply { this.setProgressWeight(0.6f) }
        }
        .next { _: DownloadAndUnZipTask ->
            ParseLyricFontIdTask(lyricInfo.id, 1006).apply { this.setProgressWeight(0.1f) }
        }
        .next { parentResult: ParseLyricFontIdTask ->
            DownloadFontTask("lyric_${lyricInfo.id}", parentResult.result ?: ArrayList(), 1007).apply {
                this.setProgressWeight(0.3f)
            }
        }
        .onFailed { failedTask }
        .setListener(listener)
        .start()
}
