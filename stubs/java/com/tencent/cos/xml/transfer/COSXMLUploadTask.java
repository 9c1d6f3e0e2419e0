// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.object.ObjectRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.wns.standin.UploadCommands;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Uploads one file: it starts once its creator has set its listeners (on the main looper), signs
 * a PUT request and hands the file to the stand-in server's storage, which checks the signature.
 */
public class COSXMLUploadTask extends COSXMLTask {
    private final String host;
    private final String cosPath;
    private final String srcPath;
    private final OnSignatureListener signer;

    COSXMLUploadTask(String host, String cosPath, String srcPath, OnSignatureListener signer) {
        this.host = host;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.signer = signer;
        new Handler(Looper.getMainLooper()).post(() -> new Thread(this::run, "cos-upload").start());
    }

    private void state(TransferState state) {
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    private void run() {
        if (canceled) {
            state(TransferState.CANCELED);
            return;
        }
        state(TransferState.IN_PROGRESS);
        ObjectRequest request = new ObjectRequest("PUT", cosPath);
        String sign = signer == null ? "" : signer.onGetSign(request);
        byte[] data;
        try {
            data = Files.readAllBytes(new File(srcPath).toPath());
        } catch (IOException e) {
            fail(request, new CosXmlClientException("cannot read " + srcPath), null);
            return;
        }
        // Progress here is a fixed halfway report before the file is stored and a full one after
        // it, whereas the COS SDK reports the bytes actually sent as the upload runs.
        if (progressListener != null) progressListener.onProgress(data.length / 2, data.length);
        String url;
        try {
            url = UploadCommands.put(host, request.getPath(), sign, data);
        } catch (IOException e) {
            fail(request, null, new CosXmlServiceException(e.getMessage()));
            return;
        }
        if (progressListener != null) progressListener.onProgress(data.length, data.length);
        state(TransferState.COMPLETED);
        if (resultListener != null) resultListener.onSuccess(request, new CosXmlResult(url));
    }

    private void fail(CosXmlRequest request, CosXmlClientException client, CosXmlServiceException service) {
        state(TransferState.FAILED);
        if (resultListener != null) resultListener.onFail(request, client, service);
    }
}
