package com.tencent.component.cache.image;

import android.graphics.Bitmap;

import com.tencent.component.utils.HashUtils;

public final class CacheKey {
    public int width;
    public int height;
    public Bitmap.Config config;
    public boolean preferQuality;
    public String mPath;
    private String identity;

    final byte[] getBytes() {
        return HashUtils.getBytes(identity());
    }

    @Override
    public boolean equals(Object object) {
        if ((object != null) && ((object instanceof CacheKey))) {
            CacheKey lhs = (CacheKey) object;
            return objectEquals(this.identity(), lhs.identity());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return objectHash(identity());
    }

    // Rebuilt on each call, since the public fields may be filled in after construction.
    private String identity() {
        identity = mPath + "#" + width + "x" + height + "#" + config + "#" + preferQuality;
        return identity;
    }

    private static boolean objectEquals(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    private static int objectHash(Object o) {
        return o == null ? 0 : o.hashCode();
    }
}
