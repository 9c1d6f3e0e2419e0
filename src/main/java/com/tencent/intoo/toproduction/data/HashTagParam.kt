package com.tencent.intoo.toproduction.data

import soldafen.HashtagAssyItem

/**
 * Fixes the source page to "topic_detail".
 */
class HashTagParam(
    mHashTag: HashtagAssyItem
): GalleryBaseParam(
    "topic_detail",
    hashTag = mHashTag
)
