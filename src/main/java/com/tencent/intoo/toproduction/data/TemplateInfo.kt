package com.tencent.intoo.toproduction.data

import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

fun TemplateClassInfo.getInfo(): String =
    "id:$uClassId-name:$strClassName-ts:$uTimestamp"

fun EffectTopicInfo.getInfo(): String {
    // templateInfo may be null, in which case every template field prints as "null" instead of
    // throwing.
    val mTemplateInfo = templateInfo
    return "id:$uTopicId-name:$strTopicName-ts:$uTimestamp-template_id:${mTemplateInfo?.uTemplateClassId}" +
            "-scale[${mTemplateInfo?.uPicWidth} * ${mTemplateInfo?.uPicHeight}]" +
            "-duration[${mTemplateInfo?.uDuration}]" +
            "-asset.range(${mTemplateInfo?.uMinAssetNum}~${mTemplateInfo?.uMaxAssetNum})" +
            "-asset.limitTime.size[${mTemplateInfo?.vctPartDuration?.size}]" +
            "\nvideo.url[${mTemplateInfo?.strVideoUrl}]"
}
