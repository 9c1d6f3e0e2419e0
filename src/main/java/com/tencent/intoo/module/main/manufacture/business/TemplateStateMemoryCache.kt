/*
 * Puts a class page's loaded templates, its more-pages flag and its next passback behind read-only
 * getters; TemplateMarketData returns exactly the values it was built with, a null passback
 * included.
 */
package com.tencent.intoo.module.main.manufacture.business

import talvivan.EffectTopicInfo

/**
 * A class page's saved state, which answers its first request once instead of the network.
 */
interface TemplateStateMemoryCache {
    fun templateList(): List<EffectTopicInfo>

    fun hasMore(): Boolean

    fun nextPassback(): ByteArray?
}

class TemplateMarketData(private val list: List<EffectTopicInfo>,
                         private val hasMore: Boolean,
                         private val passback: ByteArray?) : TemplateStateMemoryCache {
    override fun templateList(): List<EffectTopicInfo> = list

    override fun hasMore(): Boolean = hasMore

    override fun nextPassback(): ByteArray? = passback
}
