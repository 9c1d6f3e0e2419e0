package com.tencent.intoo.module.publish.publishN.common

// state codes: 20001 start, 20002 process, 20003 success, 20004 error, 20005 preview update
fun NotifyData.isStart() = state == 20001

fun NotifyData.isSuccess() = state == 20003

fun NotifyData.isError() = state == 20004

fun NotifyData.isProcess() = state == 20002

fun NotifyData.iSPrevewUpdate() = state == 20005

// step types: 10001 compose, 10002 pre-publish, 10003 upload, 10004 post upload, 10005 watermark, 10006 save local
fun ResultData.isComposeStart() = type == 10001 && state == 20001

fun ResultData.isPreStart() = type == 10002 && state == 20001

fun ResultData.isUploadStart() = type == 10003 && state == 20001

fun ResultData.isPostStart() = type == 10004 && state == 20001

fun ResultData.isSaveStart() = type == 10005 && state == 20001

fun ResultData.isComposeSuccess() = type == 10001 && state == 20003

fun ResultData.isPreSuccess() = type == 10002 && state == 20003

fun ResultData.isUploadSuccess() = type == 10003 && state == 20003

fun ResultData.isPostSuccess() = type == 10004 && state == 20003

fun ResultData.isSaveSuccess() = type == 10005 && state == 20003

fun ResultData.isComposeError() = type == 10001 && state == 20004

fun ResultData.isPreError() = type == 10002 && state == 20004

fun ResultData.isUploadError() = type == 10003 && state == 20004

fun ResultData.isPostError() = type == 10004 && state == 20004

fun ResultData.isSaveError() = type == 10005 && state == 20004

/**
 * Maps a step type to its display name. 10006 has a name here but no start, success or error
 * predicate above. Any unlisted type falls back to the "unknown" label.
 */
fun ResultData.getStepName() = when (type) {
    10001 -> "视频合成"
    10002 -> "预发布"
    10003 -> "上传"
    10004 -> "发布入库"
    10005 -> "添加水印"
    10006 -> "保存本地"
    else -> "未知"
}

// the compose's preview frame is ready (20005)
fun NotifyData.isSaveLocalFinish() = state == 20005

// a step has gone through (the page's name for a step's success)
fun ResultData.isComposeProcess() = isComposeSuccess()

fun ResultData.isPreProcess() = isPreSuccess()

fun ResultData.isUploadProcess() = isUploadSuccess()

fun ResultData.isPostProcess() = isPostSuccess()

fun ResultData.isSaveProcess() = isSaveSuccess()
