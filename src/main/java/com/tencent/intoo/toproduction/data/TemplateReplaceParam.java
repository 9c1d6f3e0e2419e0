package com.tencent.intoo.toproduction.data;

import kotlin.Metadata;

import talvivan.EffectTopicInfo;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/intoo/toproduction/data/TemplateReplaceParam;", "Lcom/tencent/intoo/toproduction/data/GalleryBaseParam;", "mLimitTime", "", "mTopic", "Lproto_track_info/EffectTopicInfo;", "(JLproto_track_info/EffectTopicInfo;)V", "component_combination_release"})
public final class TemplateReplaceParam extends GalleryBaseParam {
    public TemplateReplaceParam(long mLimitTime, EffectTopicInfo mTopic) {
        super("template_replace_scene", null, null, mTopic, null, 0, null, null, mLimitTime);
    }
}
