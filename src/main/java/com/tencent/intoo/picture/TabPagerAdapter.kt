/*
 * Serves a fixed list of fragments to the editor's tab pager.
 */
package com.tencent.intoo.picture

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/** The picture editor's tab pages: one fragment a page, in the order [setFragments] gives. */
class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()

    fun setFragments(list: List<Fragment>) {
        // The list is replaced, not merged, before the pager is notified.
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Follows the list, so the pager shows as many pages as the last setFragments gave.
     */
    override fun getCount(): Int = fragments.size
}
