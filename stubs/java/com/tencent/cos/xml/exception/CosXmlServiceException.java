// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.exception;

/** The storage refused an upload; the message starts with the HTTP status (e.g. "403 ..."). */
public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(String message) {
        super(message);
        int status = -1;
        if (message != null && message.matches("^\\d{3}\\b.*")) {
            status = Integer.parseInt(message.substring(0, 3));
        }
        statusCode = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return String.valueOf(statusCode);
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getServiceName() {
        return "";
    }

    public String getRequestId() {
        return "";
    }
}
