package com.tencent.intoo.module.editor.picture.compose;

import java.util.List;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0016\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005H&\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/intoo/module/editor/picture/compose/OnCompleteListener;", "", "onComplete", "", "pictureInfos", "", "Lcom/tencent/intoo/module/editor/picture/compose/PictureInfo;", "component_base_release"})
public interface OnCompleteListener {

    void onComplete(List<PictureInfo> pictureInfos);
}
