/*
 * Lets the adapter hand each newly built page to the UI.
 */
package com.tencent.intoo.module.main.manufacture.preview

/**
 * 把一页的文件绑定到 PreviewVPagerAdapter 新建的 PreviewPager 上
 */
interface PreviewView {
    fun bind(pager: PreviewPager, position: Int, uiObserver: PreviewUIObserver)
}
