package com.tencent.intoo.module.combination.search.history;

import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData;

/**
 * Callbacks for reporting user actions on the search history list.
 */
public interface SearchHistoryReportListener {

    /**
     * 清空按钮点击浮层弹出
     */
    void onCleanDialogClick();

    /**
     * 清空列表
     */
    void onCleanFinish();

    /**
     * 最新搜索点击
     *
     * @param historyData 被点击item的数据
     */
    void onHistoryItemClick(SearchHistoryData historyData);
}
