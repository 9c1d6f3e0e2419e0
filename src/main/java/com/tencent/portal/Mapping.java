/*
 * Lists, looks up and adds Destinations; allDestinations and resolveDestination may return null,
 * so callers must check.
 */
package com.tencent.portal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * A table of destinations looked up by URL.
 */
public interface Mapping {
    @Nullable
    List<Destination> allDestinations();

    @Nullable
    Destination resolveDestination(@NonNull PortalUrl portalUrl);

    void registerDestination(@NonNull Destination destination);

    /**
     * Builds a mapping; the generated mapping groups implement it.
     */
    interface Factory {
        Mapping create();
    }
}
