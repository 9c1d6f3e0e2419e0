package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u001e\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t"}, d2 = {"Lcom/tencent/intoo/module/main/manufacture/ui/gallery/compass/ICompassTabObserver;", "", "onContainerAnimEnd", "", "isShow", "", "onTabClick", "tabEnum", "Lcom/tencent/intoo/module/main/manufacture/ui/gallery/compass/TabEnum;", "module_main_release"})
public abstract interface ICompassTabObserver {
    
    public abstract void onTabClick(TabEnum tabEnum);
    
    public abstract void onContainerAnimEnd(boolean isShow);
}
