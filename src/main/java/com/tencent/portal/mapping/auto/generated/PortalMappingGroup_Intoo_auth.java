package com.tencent.portal.mapping.auto.generated;

import com.tencent.portal.Destination;
import com.tencent.portal.Mapping;
import com.tencent.portal.annotations.NotProguard;
import com.tencent.portal.RealMapping;

/**
 * Must keep this exact name through shrinking, because the factory is reached by name, not by a
 * direct reference.
 */
@NotProguard
public class PortalMappingGroup_Intoo_auth implements Mapping.Factory {
    @Override
    public Mapping create() {
        Mapping mapping = new RealMapping();

        // The "logout" interceptor is attached by name only. This route also uses the portal
        // scheme, while every other route here uses intoo.
        mapping.registerDestination(Destination.create().url("portal://intoo.com/auth").type("activity").target("com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity").interceptor("logout").build());
        // No parameters are declared, so callers pass nothing that the router checks for this
        // route.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/privacy_home").type("activity").target("com.tencent.intoo.privacy.PrivacyGrantActivity").build());
        return mapping;
    }
}
