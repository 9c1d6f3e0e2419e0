package com.tencent.intoo.production.entry

import com.tencent.intoo.analyse.data.MediaFileData

/** A scene of the production editor's scene list: its media, its length (ms) and the time (ms) of a video's cover frame. */
class SceneTabItemInfo(val mediaData: MediaFileData, val duration: Long, val coverTime: Long)
