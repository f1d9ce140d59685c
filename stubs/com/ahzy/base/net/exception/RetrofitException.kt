// Stand-in for the maker's closed base library: the kinds of request failure and their exception.
package com.ahzy.base.net.exception

import com.ahzy.base.net.CommonResponse

enum class ErrorKind { SERVER, NETWORK, DATA_PARSE }

class RetrofitException(
    val errorKind: ErrorKind,
    val commonResponse: CommonResponse? = null,
    throwable: Throwable? = null
) : RuntimeException(commonResponse?.msg, throwable)
