/*
 * Lists four preview sources; reordering them changes the ordinals receivers read.
 */
package com.tencent.intoo.module.main.manufacture.preview

/**
 * 预览的来源, 以 ordinal 经 "PreviewActivity.preview_type" 传给预览页
 */
enum class EnumPreviewType {
    Gallery,
    Pic,
    FixedTopic,
    CustomTopic
}
