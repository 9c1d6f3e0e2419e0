package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel

/**
 * 文件选择模式：
 * 图片多选（长图）
 */
class PicMode(activity: BaseActivity, model: GalleryActivityModel, fromPage: String) :
        MultiSelectMode(activity, model, fromPage)
