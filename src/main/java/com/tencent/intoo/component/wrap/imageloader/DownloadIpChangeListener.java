package com.tencent.intoo.component.wrap.imageloader;

import java.util.Map;

import dorvelix.ExpressIpInfo;

public interface DownloadIpChangeListener {

    /**
     * Receives the latest server map of domain to IP info. Implementations may be handed a null
     * map.
     */
    void onDownloadIpChange(Map<String, ExpressIpInfo> ipMap);
}
