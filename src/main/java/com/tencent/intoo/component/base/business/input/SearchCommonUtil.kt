package com.tencent.intoo.component.base.business.input

import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import java.math.BigDecimal
import java.util.Calendar

object SearchCommonUtil {
    // ((本年已过秒数 * 2^32 + uid) * 10 + 类型位)，类型位：未登录为2，否则为3
    fun generateSearchId(): String {
        val currentCalendar: Calendar = Calendar.getInstance()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val cal = Calendar.getInstance()
        cal.set(year, 0, 1, 0, 0, 0)
        val currentTimeInSeconds = (currentCalendar.timeInMillis - cal.timeInMillis) / 1000

        val mUid = AppContextHolder.getLongUid()
        val logicType = if (mUid <= 0L) {
            2
        } else {
            3
        }

        return try {
            // BigDecimal keeps the product from overflowing Long when seconds reach about 2.1
            // million.
            val bigInt = BigDecimal.valueOf(currentTimeInSeconds)
                .multiply(BigDecimal.valueOf(4294967296L))
                .add(BigDecimal.valueOf(mUid))
                .multiply(BigDecimal.valueOf(10))
                .add(BigDecimal.valueOf(logicType.toLong()))
            bigInt.toString()
        } catch (ex: Exception) {
            "3"
        }
    }
}
