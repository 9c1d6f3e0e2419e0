// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.exception;

/** An upload failed on this side (the file could not be read). */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }

    /** The client error's code; this stand-in has one kind, "bad local file". */
    public int getErrorCode() {
        return 10001;
    }
}
