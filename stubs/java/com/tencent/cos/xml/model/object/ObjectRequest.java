// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** A request on one object: its path in the bucket can be set while it is signed. */
public class ObjectRequest extends CosXmlRequest {
    public ObjectRequest(String method, String path) {
        super(method, path);
    }

    /** Sets the object's path. */
    public void gl(String path) {
        setPath(path);
    }

    /** Adds a header. */
    public void ay(String key, String value) {
        e(key, value, false);
    }
}
