package com.tencent.intoo.component.viewpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over a list of prebuilt views. The page object for each position is the view itself.
 */
public class ViewListPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public ViewListPagerAdapter() {
        views = new ArrayList<>();
    }

    public void addView(View view) {
        views.add(view);
        // Views can only be appended. Notifying lets the pager pick up the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it added.
        return view == object;
    }

}
