package com.tencent.intoo.toproduction.data

/**
 * "replace_scene" counts as needing no network.
 */
class MusicAlbumReplaceParam(
    mOrigFrom: String
): GalleryBaseParam(
    "replace_scene",
    origFrom = mOrigFrom
)
