/*
 * Code switching on the publish kind must handle both values.
 */
package com.tencent.intoo.module.publish.publishN.common

/** What a publish uploads: a video, or photos (a long photo). */
enum class NPublishType {
    VideoType,
    LongPhoto
}
