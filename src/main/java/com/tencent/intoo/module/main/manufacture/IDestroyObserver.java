package com.tencent.intoo.module.main.manufacture;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H'\u00a8\u0006\u0004"}, d2 = {"Lcom/tencent/intoo/module/main/manufacture/IDestroyObserver;", "Landroid/arch/lifecycle/LifecycleObserver;", "onDestroy", "", "module_main_release"})
public interface IDestroyObserver extends LifecycleObserver {
    
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();
}
