package com.tencent.intoo.module.publish.publishN.data;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u001a\u0006\u0010\u0000\u001a\u00020\u0001¨\u0006\u0002", d2 = {"dataCenter", "Lcom/tencent/intoo/module/publish/publishN/data/DataRepository;", "module_main_release"})
public final class DataCenterKt {
    public static final com.tencent.intoo.module.publish.publishN.data.DataRepository dataCenter() {
        return com.tencent.intoo.module.publish.publishN.data.DataRepository.Companion.getInstance();
    }
}
