package com.tencent.intoo.analyse.service.turbo;

import com.tencent.intoo.analyse.data.MediaFileData;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u001a\b\u0010\u0000\u001a\u00020\u0001H\u0000\u00a8\u0006\u0002"}, d2 = {"createEndFlag", "Lcom/tencent/intoo/analyse/service/turbo/LabelJobData;", "component_base_release"})
public final class EndFlagFactory {
    public static final LabelJobData createEndFlag() {
        return new LabelJobData(-1, new MediaFileData(-1, -1, -1, -1, "", "", "", -1), null);
    }
}
