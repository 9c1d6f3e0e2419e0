/*
 * Stores the whole history as one JSON array string in the search_history preferences file, under
 * the key given as name, so each name keeps its own list in the same file.
 */
package com.tencent.intoo.module.combination.search.history.model

import android.content.Context
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.combination.search.history.ISearchHistoryContract
import org.json.JSONArray

/**
 * The keys searched before, kept in the app's preferences under the given name: the latest first,
 * a key searched again moves to the front instead of standing twice.
 */
class SearchHistoryRepository(private val name: String) : ISearchHistoryContract.ISearchHistoryRepository {

    private val prefs = AppContextHolder.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE)

    override fun load(): List<SearchHistoryData> = keys().map { SearchHistoryData(it) }

    override fun add(searchKey: String) {
        val keys = keys()
        // Removing before inserting keeps keys unique: from [b, a], adding a gives [a, b] and
        // adding c gives [c, a, b]. The list has no size cap.
        keys.remove(searchKey)
        keys.add(0, searchKey)
        prefs.edit().putString(name, JSONArray(keys).toString()).apply()
    }

    override fun clear() {
        prefs.edit().remove(name).apply()
    }

    private fun keys(): MutableList<String> {
        val array = JSONArray(prefs.getString(name, "[]"))
        return MutableList(array.length()) { array.getString(it) }
    }
}
