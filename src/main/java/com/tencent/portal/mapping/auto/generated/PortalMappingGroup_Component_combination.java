package com.tencent.portal.mapping.auto.generated;

import com.tencent.portal.Destination;
import com.tencent.portal.Mapping;
import com.tencent.portal.annotations.NotProguard;
import com.tencent.portal.RealMapping;

/**
 * Kept out of shrinking because it is named only in the generated registry code and looked up by
 * class name, so renaming it would break lookup.
 */
@NotProguard
public class PortalMappingGroup_Component_combination implements Mapping.Factory {
    @Override
    public Mapping create() {
        Mapping mapping = new RealMapping();

        // The target is a class name string, so moving or renaming the activity breaks this route
        // without any compile error.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/samplewebview_main").type("activity").target("com.tencent.intoo.component.base.webview.activity.SimpleWebViewActivity").build());
        return mapping;
    }
}
