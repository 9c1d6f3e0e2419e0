package com.tencent.intoo.module.main.manufacture.preview

/** What the preview was opened from; the gallery passes the ordinal. */
enum class EnumPreviewType {
    Gallery,
    CustomTopic
}
