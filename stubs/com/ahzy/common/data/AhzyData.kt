// Stand-in for the maker's common app library (closed): the answers of the maker's server, read from
// ahzy_data.json beside this class (a class-path resource).
package com.ahzy.common.data

import com.ahzy.common.data.bean.AdOptionInfo
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.UpdateInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

object AhzyData {
    private val gson = Gson()

    private val data: JsonObject by lazy {
        AhzyData::class.java.getResourceAsStream("/com/ahzy/common/ahzy_data.json")!!.reader().use {
            gson.fromJson(it, JsonObject::class.java)
        }
    }

    fun adOption(): AdOptionInfo = gson.fromJson(data["adOption"], AdOptionInfo::class.java)

    fun update(): UpdateInfo = gson.fromJson(data["update"], UpdateInfo::class.java)

    fun goods(): List<GoodInfo> = gson.fromJson(data["goods"], object : TypeToken<List<GoodInfo>>() {}.type)

    fun config(key: String): String? = data.getAsJsonObject("config")[key]?.takeUnless { it.isJsonNull }?.asString
}
