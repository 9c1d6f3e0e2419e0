// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml;

/** The COS service's settings: the host the uploads go to. */
public class CosXmlServiceConfig {
    final String host;
    final boolean debug;

    CosXmlServiceConfig(String host, boolean debug) {
        this.host = host;
        this.debug = debug;
    }

    public static class Builder {
        private String host = "";
        private boolean debug;

        /** The host the uploads go to. */
        public Builder gi(String host) {
            this.host = host;
            return this;
        }

        /** The app id and region; the storage stand-in has one of each. */
        public Builder av(String appId, String region) {
            return this;
        }

        /** Debug logging. */
        public Builder bo(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(host, debug);
        }
    }
}
