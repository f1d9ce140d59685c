// Stand-in for the maker's common app library (closed): the settings its config server hands the app,
// read from the stand-in's data file ("config").
package com.ahzy.common.util

import com.ahzy.common.data.AhzyData

object ConfigUtils {
    fun getInput(key: String): String? = AhzyData.config(key)
}
