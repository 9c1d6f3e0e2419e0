// Stand-in for BaseRecyclerViewAdapterHelper 2.x's item types (see BaseQuickAdapter): an item's
// type, and the layout registered for each type.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getLayoutId(int viewType) {
        // An unregistered type gives 0 in this stub, not the library's not-found value.
        return layouts.get(viewType);
    }
}
