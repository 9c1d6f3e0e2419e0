package com.tencent.intoo.toproduction.data

/**
 * "add_scene" is one of the pages isNoNeedNetwork treats as offline.
 */
class MusicAlbumModifyParam(
    mSelectedCount: Int,
    mOrigFrom: String
) : GalleryBaseParam(
    "add_scene",
    selectedCount = mSelectedCount,
    origFrom = mOrigFrom
)
