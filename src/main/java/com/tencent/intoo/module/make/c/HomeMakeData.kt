package com.tencent.intoo.module.make.c

import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * One row of the make tab's template list: a class title (type 1) or a row of that class's
 * templates (type 2).
 */
class HomeMakeData(
    val type: Int,
    val templateClassInfo: TemplateClassInfo?,
    val topicList: List<EffectTopicInfo>? = null
)
