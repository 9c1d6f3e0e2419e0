package com.tencent.portal.mapping.auto.generated;

import com.tencent.portal.Destination;
import com.tencent.portal.Mapping;
import com.tencent.portal.Parameter;
import com.tencent.portal.RealMapping;

/**
 * A mapping group in the generated form, for PortalRouterTest; its routes start an Activity that
 * is in the build.
 */
public class PortalMappingGroup_Portal_test implements Mapping.Factory {
    @Override
    public Mapping create() {
        Mapping mapping = new RealMapping();
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/test_profile").type("activity").target("android.support.v4.app.FragmentActivity").parameter(Parameter.create().name("from_page").optional(false).type(String.class).build()).parameter(Parameter.create().name("uid").optional(false).type(Long.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/test_guarded").type("activity").target("android.support.v4.app.FragmentActivity").interceptor("refuse").build());
        return mapping;
    }
}
