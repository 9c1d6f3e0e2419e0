package com.tencent.intoo.module.publish.privilege

import com.tencent.base.AppContext
import com.tencent.intoo.module.main.R

object PrivilegeData {
    /**
     * Resolved once, on first access of the object.
     */
    val privilegePublic: String = AppContext.getResources().getString(R.string.privilege_public)!!
    val privilegeFriend: String = AppContext.getResources().getString(R.string.privilege_friend)!!
    val privilegePrivate: String = AppContext.getResources().getString(R.string.privilege_private)!!

    /**
     * 0 maps to public, 16 to friends and 2 to private. Null and every other value, including
     * combinations like 18, give "".
     */
    fun getNameByMask(mask: Int?): String {
        return when (mask) {
            0 -> privilegePublic
            16 -> privilegeFriend
            2 -> privilegePrivate
            else -> ""
        }
    }
}

/** The publish page's name of the privilege titles. */
typealias PrivilegeValues = PrivilegeData
