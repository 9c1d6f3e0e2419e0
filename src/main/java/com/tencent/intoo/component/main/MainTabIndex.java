package com.tencent.intoo.component.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainTabIndex {

    /**
     * Source retention: the annotation only guides checks at compile time and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomIndex {
    }

}
