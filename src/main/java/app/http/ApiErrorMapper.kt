package app.http

import app.net.error.ErrorFactory
import retrofit2.HttpException

/** Turns an HTTP error response into the error event that is posted on EventBus. */
object ApiErrorMapper {

    fun map(e: HttpException) = ErrorFactory.networkError(e)
}
