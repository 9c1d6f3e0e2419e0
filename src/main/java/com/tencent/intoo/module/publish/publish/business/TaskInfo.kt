package com.tencent.intoo.module.publish.publish.business

/** One file the upload processor has to put: where, what, its signatures and the tries so far. */
class TaskInfo(
    val requestUrl: String,
    val cosPath: String,
    val srcPath: String,
    val uploadId: String,
    val authPut: String,
    val authPost: String,
    var times: Int
)
