package com.tencent.intoo.toproduction.data

import com.tencent.intoo.analyse.data.EditMediaFileData
import talvivan.EffectTopicInfo

/**
 * "template_add_delete_scene" needs no network but is not "template_make", so it launches as
 * FreeMode.
 */
class TemplateModifyParam(
    mFileList: ArrayList<EditMediaFileData>,
    mTopic: EffectTopicInfo?
): GalleryBaseParam(
    "template_add_delete_scene",
    effectTopicInfo = mTopic,
    editedMediaFileDataList = mFileList
)
