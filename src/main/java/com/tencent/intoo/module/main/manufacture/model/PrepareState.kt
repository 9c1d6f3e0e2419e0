/*
 * Names the three states a preview video's preparation can take.
 */
package com.tencent.intoo.module.main.manufacture.model

/**
 * 预览视频的准备状态
 */
enum class PrepareState {
    UN_PREPARED,
    PREPARED,
    ERROR
}
