// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    /**
     * The config is dropped here; the COS SDK takes upload slice sizes from it.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Uploads srcPath to cosPath (the bucket and upload id are not used here). */
    public COSXMLUploadTask a(String bucket, String cosPath, String srcPath, String uploadId,
                              COSXMLTask.OnSignatureListener signer) {
        return new COSXMLUploadTask(service.getHost(), cosPath, srcPath, signer);
    }
}
