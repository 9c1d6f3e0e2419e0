package com.tencent.intoo.module.editor.picture.compose;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\b\n\u0000\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006"}, d2 = {"Lcom/tencent/intoo/module/editor/picture/compose/OnProgressUpdateListener;", "", "onProgressUpdate", "", "progress", "", "component_base_release"})
public interface OnProgressUpdateListener {

    void onProgressUpdate(int progress);
}
