package com.tencent.intoo.module.my.edit.location

import android.content.Context
import com.google.gson.JsonParser
import com.tencent.component.utils.LogUtil
import com.tencent.component.media.image.ImageStorage
import com.tencent.intoo.component.utils.FileUtil
import java.io.File

/**
 * Maps province ids to names, read from a cached JSON file under the app cache directory.
 */
class LocationParserUtils {

    companion object {
        private const val TAG = "LocationParserUtils"
    }

    private val provinceCache: HashMap<String, String> = HashMap()

    fun loadCacheData(context: Context): Boolean {
        // A non-empty cache counts as loaded, so the file is read at most once per successful
        // load.
        if (!provinceCache.isEmpty()) {
            LogUtil.i(TAG, "[ok] location data has bean loaded")
            return true
        }
        val sb = StringBuilder()
        sb.append(ImageStorage.getCacheDirPath(context, "file_cache", false, false)).append(File.separator).append("LocationCache")
        val path = sb.toString()
        if (path.isEmpty()) {
            LogUtil.i(TAG, "[Error] [step 1]: path is empty")
            return false
        }

        val file = File(path)
        if (!file.exists() || !file.canRead()) {
            LogUtil.i(TAG, "[Error] [step 2]: [exist->${file.exists()} , canRead->${file.canRead()}]")
            return false
        }

        val jsonOriginData = FileUtil.readFileAsString(file)
        if (jsonOriginData.isNullOrEmpty()) {
            LogUtil.i(TAG, "[error] [step 3] read file exception")
            return false
        }

        val jsonObject = try { JsonParser().parse(jsonOriginData) } catch (e: Exception) { null }
        val rootObj = try { jsonObject?.asJsonObject } catch (e: Exception) { null }
        if (rootObj == null || rootObj.isJsonNull) {
            LogUtil.i(TAG, "[error] [step 4] parse exception")
            return false
        }

        val array = rootObj.get("result")
        val dataArr = array.asJsonArray
        if (dataArr == null || dataArr.isJsonNull) {
            LogUtil.i(TAG, "[error] [step 5] fetch json obj exception")
            return false
        }

        // Only the first element of "result" is read, and it must itself be an array of objects
        // that each have "id" and "name".
        val data = dataArr.get(0).asJsonArray
        for (element in data) {
            val province = element.asJsonObject
            val id = province.get("id").asString
            val name = province.get("name").asString
            // A duplicate id keeps the name that appears later in the file.
            provinceCache[id] = name
        }

        LogUtil.i(TAG, "[ok] load data success")
        return true
    }

    fun getProvinceNameWithCity(cityId: String, cityName: String): String {
        // Returns cityName unchanged when nothing is loaded or the id is not six characters long.
        if (provinceCache.isEmpty() || cityId.length != 6) {
            LogUtil.i(TAG, "Province data is null, or city id is invalid")
            return cityName
        }
        // The province id is the city id's first two digits followed by "0000"
        val provinceId = cityId.substring(0, 2) + "0000"
        
        // For example, "110105" looks up "110000". An unknown province id also falls back to
        // cityName.
        return provinceCache[provinceId] ?: cityName
    }
}
