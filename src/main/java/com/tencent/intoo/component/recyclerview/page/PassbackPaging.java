/*
 * load hands the delegate the stored passback, and the delegate's answer stores the next passback,
 * the hasMore flag and the page's items before the caller hears of it. A loading flag, guarded by
 * the instance lock, lets one request run at a time. The delegate may answer later on another
 * thread or at once inside requestPaging. Readers get copies of the collected list.
 */
package com.tencent.intoo.component.recyclerview.page;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list page by page: each page is asked of the delegate with the passback the previous
 * page gave, until a page says there is no more. The pages received are kept in order.
 */
public class PassbackPaging<PassbackType, DataType> {

    public interface RequestDelegate<PassbackType, DataType> {
        void requestPaging(PassbackType passback, RequestCallback<PassbackType, DataType> callback);
    }

    public interface RequestCallback<PassbackType, DataType> {
        void onSuccess(PassbackType passback, boolean hasMore, List<DataType> dataList);

        void onError(String errorMessage);
    }

    public interface OnPagingCallback<DataType> {
        void onSuccess(List<DataType> newDataList, boolean hasMore);

        void onError(String errorMessage);
    }

    private final RequestDelegate<PassbackType, DataType> delegate;
    private final List<DataType> dataList = new ArrayList<>();
    /**
     * Null before the first page unless the three-argument constructor sets it, so the first
     * request then passes null.
     */
    private PassbackType passBack;
    /**
     * Starts true so the first load goes out; once a page answers false, load refuses for good.
     */
    private boolean hasMore = true;
    private boolean loading = false;

    public PassbackPaging(RequestDelegate<PassbackType, DataType> delegate) {
        this.delegate = delegate;
    }

    /**
     * Asks for the next page. Returns false, and asks nothing, while a page is on its way or
     * after the last page.
     */
    public boolean load(final OnPagingCallback<DataType> callback) {
        synchronized (this) {
            // The check and the set share one lock, so of two threads calling load together only
            // one sends a request.
            if (loading || !hasMore) {
                return false;
            }
            loading = true;
        }
        // The delegate is called outside the lock, so an answer arriving on another thread is not
        // blocked while requestPaging runs.
        delegate.requestPaging(passBack, new RequestCallback<PassbackType, DataType>() {
            @Override
            public void onSuccess(PassbackType passback, boolean more, List<DataType> list) {
                synchronized (PassbackPaging.this) {
                    passBack = passback;
                    hasMore = more;
                    // A null page still updates the passback and hasMore, and the caller's
                    // callback receives the null list as it is.
                    if (list != null) {
                        dataList.addAll(list);
                    }
                    loading = false;
                }
                // Called after the state is updated and outside the lock, so the caller may call
                // load again from here.
                callback.onSuccess(list, more);
            }

            @Override
            public void onError(String errorMessage) {
                synchronized (PassbackPaging.this) {
                    loading = false;
                }
                callback.onError(errorMessage);
            }
        });
        synchronized (this) {
            // A delegate that answered at once has already finished the load.
            return loading;
        }
    }

    public synchronized boolean hasMore() {
        return hasMore;
    }

    public synchronized PassbackType getPassBack() {
        return passBack;
    }

    public synchronized List<DataType> getTotalDataList() {
        return getDataList();
    }

    public synchronized List<DataType> getDataList() {
        // A copy, so callers can iterate it while later pages are appended.
        return new ArrayList<>(dataList);
    }

    /** Paging that goes on from an answer already had: its pass back and whether more follow. */
    public PassbackPaging(RequestDelegate<PassbackType, DataType> delegate, boolean hasMore, PassbackType passBack) {
        this(delegate);
        this.hasMore = hasMore;
        this.passBack = passBack;
    }
}
