// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** One upload request: its method, path and headers. */
public class CosXmlRequest {
    private final String method;
    private String path;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public CosXmlRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** Adds a header. */
    public void e(String key, String value, boolean encode) {
        headers.put(key, value);
    }

    public Map<String, String> getRequestHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    protected void setPath(String path) {
        this.path = path;
    }

    // what the app logs of a failed request: path, method, host and region
    public String Ka() {
        return path;
    }

    public String JW() {
        return method;
    }

    public String JR() {
        return headers.get("Host");
    }

    public String getRegion() {
        return "";
    }
}
