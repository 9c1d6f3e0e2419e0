/*
 * Receives the end of each page load: success, or an error with its message.
 */
package com.tencent.intoo.component.recyclerview;

/**
 * Told by {@link PagingRecyclerView} how each page load ended.
 */
public interface OnLoadDataListener {
    void onSuccess();

    void onError(String errorMessage);
}
