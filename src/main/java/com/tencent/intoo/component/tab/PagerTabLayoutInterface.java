package com.tencent.intoo.component.tab;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Tab strip bound to a ViewPager; tabs and pages are appended in matching order.
 */
public interface PagerTabLayoutInterface {

    void setViewPager(ViewPager viewPager);

    void addTab(String title);

    void addTabAndView(String title, View view);
}
