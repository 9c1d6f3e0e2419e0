/*
 * Extends Account with a uid accessor, a Preferences view over its extras, and the key names under
 * which sign-in data and preferences are stored there.
 */
package com.tencent.intoo.intooauth.loginmanager.account

import com.tencent.component.account.Account

/**
 * The signed-in account of this app: its uid and login type, and in the extras what the sign-in
 * gave (account name, open id, nick, gender, login time, A2) and its preferences (auto login).
 */
class IntooAccount : Account {

    constructor() : super()

    constructor(id: String, type: String?) : super(id, type)

    constructor(clone: Account) : super(clone)

    /** The account's uid: its id. */
    fun getUid(): String? = id

    /** The account's preferences, kept in its extras. */
    val preferences: Preferences
        get() = Preferences(extras)

    class Preferences(private val extras: Account.Extras) {
        // Chooses the extras getter by the runtime type of default. Boolean and Long read that
        // type and pass default on; any other type reads a string and falls back to default when
        // none is stored.
        @Suppress("UNCHECKED_CAST")
        fun <T> value(key: String, default: T): T = when (default) {
            is Boolean -> extras.getBoolean(key, default) as T
            is Long -> extras.getLong(key, default) as T
            else -> (extras.getString(key) ?: default) as T
        }

        fun update(key: String, value: Boolean) {
            extras.putBoolean(key, value)
        }
    }

    companion object {
        val keyAccountName = "account_name"
        val keyLoggedIn = "logged_in"
        val keyNickName = "nick_name"
        val keyGender = "gender"
        val keyLoginTime = "login_time"
        val keyOpenId = "open_id"
        val keyA2 = "a2"
        val payTokenKey = "pay_token"

        /**
         * JvmStatic so Java callers reach the key as IntooAccount.autoLoginKey().
         */
        @JvmStatic
        fun autoLoginKey() = "auto_login"
    }
}
