// Stand-in for the device-id SDK's client, which is not served: only the logger its callbacks
// write to. No server is asked for an id here (see DeviceHelper).
package com.tencent.mid.worker;

import com.tencent.mid.util.CommonUtil;
import com.tencent.mid.util.MidLogger;

class MidClient {
    final MidLogger logger = CommonUtil.getLogger();
}
