package com.tencent.intoo.module.musiclibrary.adapter;

import android.support.annotation.Nullable;

/**
 * Looks up a holder for an adapter position, returning null when none is found.
 */
public interface FindViewHolderListener<T> {
    @Nullable
    T findViewByPosition(int position);
}
