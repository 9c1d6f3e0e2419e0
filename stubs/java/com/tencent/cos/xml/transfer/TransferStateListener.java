// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
