package com.tencent.intoo.story.kit;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fixed list of built-in filters, in display order, with "origin" first.
 */
public final class FilterRegistry {
    /** The built-in filters under the name the filter configs look them up by. */
    public static final List<FilterEntry> getFilterEntries() {
        return getBuildinFilters();
    }

    /** Every filter the panels offer: the built-in ones. */
    public static final List<FilterEntry> getAllFilters() {
        return getBuildinFilters();
    }

    public static final List<FilterEntry> getAllFilter() {
        return getBuildinFilters();
    }

    public static final List<FilterEntry> getBuildinFilters() {
        // Each entry holds a display name, a cover drawable and an identifier key. The trailing 0,
        // false, 24, null are the same for every entry. Keys and drawables do not always echo the
        // display name, so look filters up by the third argument. New entry objects are created on
        // every call.
        return CollectionsKt.listOf(new FilterEntry[]{new FilterEntry("原片",
                com.tencent.intoo.story.R.drawable.buildin_filter_cover_yuanpian, "origin", 0, false, 24, null),
                new FilterEntry("白皙", com.tencent.intoo.story.R.drawable.buildin_filter_cover_baixi, "baixi", 0,
                        false, 24, null),
                new FilterEntry("清澈", com.tencent.intoo.story.R.drawable.buildin_filter_cover_qingche, "qingche",
                        0, false, 24, null),
                new FilterEntry("心动", com.tencent.intoo.story.R.drawable.buildin_filter_cover_xindong, "xindong",
                        0, false, 24, null),
                new FilterEntry("唯美", com.tencent.intoo.story.R.drawable.buildin_filter_cover_weimei, "weimei",
                        0, false, 24, null),
                new FilterEntry("活力", com.tencent.intoo.story.R.drawable.buildin_filter_cover_huoli, "huoli", 0,
                        false, 24, null),
                new FilterEntry("明媚", com.tencent.intoo.story.R.drawable.buildin_filter_cover_mingmei, "mingmei",
                        0, false, 24, null),
                new FilterEntry("生动", com.tencent.intoo.story.R.drawable.buildin_filter_cover_shengdong,
                        "shengdong", 0, false, 24, null),
                new FilterEntry("炎夏", com.tencent.intoo.story.R.drawable.buildin_filter_cover_yanxia, "yanxia",
                        0, false, 24, null),
                new FilterEntry("清凉", com.tencent.intoo.story.R.drawable.buildin_filter_cover_qingliang,
                        "qingliang", 0, false, 24, null),
                new FilterEntry("胶片", com.tencent.intoo.story.R.drawable.buildin_filter_cover_jiaopian,
                        "jiaopian", 0, false, 24, null),
                new FilterEntry("情绪", com.tencent.intoo.story.R.drawable.buildin_filter_cover_qingxu, "qingxu",
                        0, false, 24, null),
                new FilterEntry("怀旧", com.tencent.intoo.story.R.drawable.buildin_filter_cover_huaijiu, "huaijiu",
                        0, false, 24, null),
                new FilterEntry("柔光", com.tencent.intoo.story.R.drawable.buildin_filter_cover_rouguang,
                        "rouguang", 0, false, 24, null),
                new FilterEntry("强烈", com.tencent.intoo.story.R.drawable.buildin_filter_cover_qianglie,
                        "qianglie", 0, false, 24, null),
                new FilterEntry("薄雾", com.tencent.intoo.story.R.drawable.buildin_filter_cover_bowu, "bowu", 0,
                        false, 24, null),
                new FilterEntry("夏风", com.tencent.intoo.story.R.drawable.buildin_filter_cover_chengjing,
                        "chengjing", 0, false, 24, null),
                new FilterEntry("落日", com.tencent.intoo.story.R.drawable.buildin_filter_cover_wennuan, "wennuan",
                        0, false, 24, null),
                new FilterEntry("孤山", com.tencent.intoo.story.R.drawable.buildin_filter_cover_lengku, "lengku",
                        0, false, 24, null),
                new FilterEntry("美味", com.tencent.intoo.story.R.drawable.buildin_filter_cover_meiwei, "meiwei",
                        0, false, 24, null),
                new FilterEntry("佳肴", com.tencent.intoo.story.R.drawable.buildin_filter_cover_jiayao, "jiayao",
                        0, false, 24, null)});
    }
}
