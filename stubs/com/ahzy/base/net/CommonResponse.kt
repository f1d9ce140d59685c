// Stand-in for the maker's closed base library: the server's common answer envelope.
package com.ahzy.base.net

open class CommonResponse(val code: String? = null, val msg: String? = null)
