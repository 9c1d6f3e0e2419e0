/*
 * HeaderPresenter.start turns 0 or any unknown ratio into 9:16.
 */
package com.tencent.intoo.template.editor.head

/**
 * 顶栏的数据：当前视频画幅（[mRatio]：1 = 16:9，2 = 9:16，3 = 1:1，0 = 未定）
 */
class HeaderData {
    var mRatio: Int = 0
}
