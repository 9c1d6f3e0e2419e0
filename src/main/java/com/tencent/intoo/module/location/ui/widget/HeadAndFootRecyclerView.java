/*
 * A RecyclerView with a header shortcut: it casts its adapter to HeaderFootAdapter and hands the
 * view to it. Row and header positions are handled entirely by that adapter.
 */
package com.tencent.intoo.module.location.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A RecyclerView whose {@link HeaderFootAdapter} takes header views. */
public class HeadAndFootRecyclerView extends RecyclerView {

    public HeadAndFootRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public HeadAndFootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter must be set (a HeaderFootAdapter) before a header is added. */
    public void addHeaderView(View view) {
        ((HeaderFootAdapter) getAdapter()).addHeaderView(view);
    }
}
