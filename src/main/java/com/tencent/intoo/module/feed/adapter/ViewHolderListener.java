package com.tencent.intoo.module.feed.adapter;

/**
 * 获取指定位置item的ViewHolder
 */
public interface ViewHolderListener<T> {
    /**
     * Returns the holder for the given adapter position; callers handle a result of null.
     */
    T findViewByPosition(int position);
}
