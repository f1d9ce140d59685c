// Stand-in for the maker's common app library (closed): on/off switches from its config server ("config" in
// the stand-in's data file; "1" is on).
package com.ahzy.common.util

import com.ahzy.common.data.AhzyData

object SwitchConfig {
    fun isOn(key: String): Boolean = AhzyData.config(key) == "1"
}
