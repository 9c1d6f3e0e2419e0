/*
 * Mutable wrapper; info stays null until assigned.
 */
package com.tencent.intoo.module.global.search.holder

import soldafen.SearchUserInfo

/** One user found by a search. */
class SearchUserData {
    var info: SearchUserInfo? = null
}
