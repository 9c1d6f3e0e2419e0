package com.tencent.intoo.component.recyclerview;

/**
 * RecyclerLoaderLayout calls onStart, onMove, onRefresh, onComplete and onReset itself from its
 * animation code. Its onRelease only logs.
 */
public interface RefreshTrigger {
    /**
     * when draging
     *
     * @param isComplete 是否loadding 状态，而不是contentOffest 在notify 上执行
     * @param automatic  是否在loading 后自动 回滚到原始状态
     * @param yScrolled  contentOffest -ofset ，上一次move 则  contentOfset=0 offset = 上一次移动的值；
     */
    void onMove(boolean isComplete, boolean automatic, int yScrolled);

    /**
     * when contentOffest >0  and this Offset > headerHeight called
     */
    void onRelease();

    /**
     * status before loading
     */
    void onComplete();

    /**
     * when status was moved to loading since this Offset > headerHeight
     */
    void onRefresh();

    /**
     * when status was moved from loading to complete after complete called
     * ，状态方法差异指的是 1-2 -3间的转换。
     */
    void onReset();

    /**
     * 初始，一般用于外部执行autoRefresh
     *
     * @param automatic true
     */
    void onStart(boolean automatic, int headerHeight);
}
