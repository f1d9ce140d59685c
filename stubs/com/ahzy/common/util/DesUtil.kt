// Stand-in for the maker's common app library (closed): wraps the app identity for a sign-in request. Its
// key belongs to the maker's server, which is not here, so the value is only Base64-wrapped.
package com.ahzy.common.util

import android.util.Base64

object DesUtil {
    fun desEncrypt(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
}
