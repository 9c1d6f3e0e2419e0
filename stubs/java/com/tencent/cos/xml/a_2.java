// Stand-in for the COS upload SDK (com.tencent.cos.xml), which is not served: an upload stores
// the file in the stand-in server's storage (com.tencent.wns.standin.UploadCommands).
package com.tencent.cos.xml;

import android.content.Context;

/** The COS service under the name the app creates it by. */
public class a_2 extends CosXmlService {
    public a_2(Context context, CosXmlServiceConfig config) {
        super(context, config);
    }
}
