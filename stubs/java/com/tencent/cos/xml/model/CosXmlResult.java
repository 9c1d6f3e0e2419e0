// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.model;

/** The answer to an upload: where the file now is. */
public class CosXmlResult {
    public final String accessUrl;

    public CosXmlResult(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    /** The answer's headers; the storage stand-in sends none. */
    public java.util.Map<String, String> getHeaders() {
        return java.util.Collections.emptyMap();
    }
}
