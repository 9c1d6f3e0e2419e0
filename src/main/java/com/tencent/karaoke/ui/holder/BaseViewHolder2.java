package com.tencent.karaoke.ui.holder;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    protected LayoutInflater mInflater;
    private final View rootView;

    /**
     * With this constructor mInflater stays null.
     */
    public BaseViewHolder2(View root) {
        super(root);
        this.rootView = root;
    }

    public BaseViewHolder2(LayoutInflater inflater, ViewGroup parent, @LayoutRes int res) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent only
        // supplies layout params.
        super(inflater.inflate(res, parent, false));
        rootView = itemView;
        mInflater = inflater;
    }

    public View getRootView() {
        return rootView;
    }

    protected <T> T findView(@IdRes int id) {
        return findViewOf(rootView, id);
    }

    /**
     * Unchecked cast. A wrong T fails with ClassCastException at the caller's assignment. A
     * missing id yields null.
     */
    private static <T> T findViewOf(View root, @IdRes int id) {
        final View view = root.findViewById(id);
        return (T) view;
    }

}
