/*
 * Wraps failures in a RetrofitException tagged with an ErrorKind. Server errors carry the
 * CommonResponse, while network and parse errors carry the thrown exception.
 */
package app.net.error

import com.ahzy.base.net.CommonResponse
import com.ahzy.base.net.exception.ErrorKind
import com.ahzy.base.net.exception.RetrofitException

object ErrorFactory {

    /**
     * Only the response is passed here, and no throwable argument is given.
     */
    fun serverError(commonResponse: CommonResponse): RetrofitException {
        return RetrofitException(ErrorKind.SERVER, commonResponse)
    }

    fun networkError(runtimeException: RuntimeException): RetrofitException {
        return RetrofitException(ErrorKind.NETWORK, throwable = runtimeException)
    }

    fun parseError(runtimeException: RuntimeException): RetrofitException {
        return RetrofitException(ErrorKind.DATA_PARSE, throwable = runtimeException)
    }
}
