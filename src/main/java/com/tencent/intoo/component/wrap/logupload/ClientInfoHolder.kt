/*
 * All fields start null. @Volatile lets one thread write them and others see the new value, each
 * field on its own and not as a set.
 */
package com.tencent.intoo.component.wrap.logupload

/**
 * The client's network facts as the WNS service reports them (province, APN, server and local IP,
 * carrier, country), kept for the log and failure reports.
 */
object ClientInfoHolder {
    @Volatile var province: String? = null
    @Volatile var apn: String? = null
    @Volatile var serverIp: String? = null
    @Volatile var localIp: String? = null
    @Volatile var carrier: String? = null
    @Volatile var country: String? = null
}
