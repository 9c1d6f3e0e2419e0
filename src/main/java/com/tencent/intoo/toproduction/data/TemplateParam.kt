package com.tencent.intoo.toproduction.data

import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * "template_make" is the only page that gives LaunchTarget.Template.
 */
class TemplateParam(
    mTemplate: TemplateClassInfo,
    mTopic: EffectTopicInfo
): GalleryBaseParam(
    "template_make",
    templateClassInfo = mTemplate,
    effectTopicInfo = mTopic
)
