package com.tencent.portal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Destinations are checked in registration order, so the first registered destination whose URL
 * matches wins.
 */
public class RealMapping implements Mapping {
    private final List<Destination> destinations = new ArrayList<>();

    @Nullable
    @Override
    public List<Destination> allDestinations() {
        return destinations;
    }

    @Nullable
    @Override
    public Destination resolveDestination(@NonNull PortalUrl portalUrl) {
        if (portalUrl == null) {
            return null;
        }
        for (Destination destination : destinations) {
            if (destination != null && portalUrl.matches(destination.url())) {
                return destination;
            }
        }
        // do not find it,return null
        return null;
    }

    @Override
    public void registerDestination(@NonNull Destination destination) {
        // Destinations without a URL are silently dropped. Duplicates are found through
        // Destination.equals.
        if (destination.url() == null) {
            return;
        }
        if (destinations.contains(destination)) {
            PortalRouter.getLogger().e("RealMapping", "registerDestination: destination with " +
                    "url " + destination.url() + " already register before");
            return;
        }
        PortalRouter.getLogger().i("RealMapping", "registerDestination: add " +
                "destination: " + destination);
        destinations.add(destination);
    }
}
