/*
 * Creates one list fragment per class and tracks the live ones by position in a sparse array,
 * which instantiateItem fills and destroyItem empties. The selected position is remembered, so a
 * page created later is told at once whether it is the selected one. onPageSelected updates every
 * live page.
 */
package com.tencent.intoo.module.main.manufacture.adapter.template

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.SparseArray
import android.view.ViewGroup
import com.tencent.intoo.module.main.manufacture.fragment.TemplateMarketListFragment
import talvivan.TemplateClassInfo

/**
 * One page per template class; the selected page is told it is selected, the others that they
 * are not.
 */
class TemplateMarketPagerAdapter(fm: FragmentManager, private val list: List<TemplateClassInfo>) : FragmentStatePagerAdapter(fm) {

    private val pages = SparseArray<TemplateMarketListFragment>()
    /**
     * Stays -1 until onPageSelected runs, so pages built before any selection are all told they
     * are not selected.
     */
    private var selected = -1

    override fun getItem(position: Int): Fragment = TemplateMarketListFragment.newInstance(list[position])

    override fun getCount(): Int = list.size

    override fun getPageTitle(position: Int): CharSequence? = list[position].strClassName

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a restored fragment without calling getItem, which is why pages are
        // recorded here rather than in getItem.
        val page = super.instantiateItem(container, position)
        if (page is TemplateMarketListFragment) {
            pages.put(position, page)
            page.dispatchTabSelected(position == selected)
        }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        pages.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until pages.size()) {
            pages.valueAt(i).dispatchTabSelected(pages.keyAt(i) == position)
        }
    }
}
