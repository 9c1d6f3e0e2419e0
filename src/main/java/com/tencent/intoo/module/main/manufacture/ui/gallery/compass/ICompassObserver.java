package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import com.tencent.intoo.analyse.data.DirData;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"}, d2 = {"Lcom/tencent/intoo/module/main/manufacture/ui/gallery/compass/ICompassObserver;", "", "onCompassDirSelected", "", "tabEnum", "Lcom/tencent/intoo/module/main/manufacture/ui/gallery/compass/TabEnum;", "dir", "Lcom/tencent/intoo/analyse/data/DirData;", "module_main_release"})
public abstract interface ICompassObserver {
    
    public abstract void onCompassDirSelected(TabEnum tabEnum, DirData dir);
}
