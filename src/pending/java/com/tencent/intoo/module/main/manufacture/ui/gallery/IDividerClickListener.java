package com.tencent.intoo.module.main.manufacture.ui.gallery;

import com.tencent.intoo.analyse.data.AlbumListData;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&\u00a8\u0006\u0007", d2 = {"Lcom/tencent/intoo/module/main/manufacture/ui/gallery/IDividerClickListener;", "", "onClickEnterSub", "", "data", "Lcom/tencent/intoo/analyse/data/AlbumListData;", "onClickSubBack", "module_main_release"})
public interface IDividerClickListener {
    void onClickEnterSub(AlbumListData data);

    void onClickSubBack();
}
