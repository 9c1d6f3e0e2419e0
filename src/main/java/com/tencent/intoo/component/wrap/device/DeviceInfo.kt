/*
 * The IP is null until ClientInfoHolder gets one; the country is the default locale's, "" when the
 * locale names none.
 */
package com.tencent.intoo.component.wrap.device

import com.tencent.intoo.component.wrap.logupload.ClientInfoHolder
import java.util.Locale

/** What the upload reports say of the device: its local address and country. */
object DeviceInfo {
    fun getLocalIp(): String? = ClientInfoHolder.localIp

    fun getCountry(): String? = Locale.getDefault().country
}
