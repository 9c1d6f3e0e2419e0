// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml;

import android.content.Context;

/** The COS service of one host. */
public class CosXmlService {
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.config = config;
    }

    public String getHost() {
        return config.host;
    }

    /** Backup addresses for the host; nothing is dialled here, so they are not used. */
    public void f(String host, String[] ips) {
    }
}
