package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel

/**
 * 文件选择模式：
 * 模板多选，素材数在模板的上下限之间
 */
class FixedTopicMultiMode(activity: BaseActivity, model: GalleryActivityModel, fromPage: String) :
        CustomTopicMultiMode(activity, model, fromPage)
