/*
 * Gets the ApiService from the provider's base API and sends one request, choosing the service
 * call by a numeric type code. getService works only when ProviderHolder's base API is a
 * CoreFactory. request first applies the log level from ProviderHolder, then maps
 * requestParams.type to exactly one ApiService call.
 */
package network

import app.network.ApiService
import body.BodyMapper
import core.CoreFactory
import app.log.LogConfigurator
import app.net.LogLevel
import okhttp3.ResponseBody
import params.RequestBodies
import params.RequestParams
import provider.ProviderHolder
import retrofit2.Response

fun getService(): ApiService {
    val baseApi = ProviderHolder.getBaseApi()
    if (baseApi is CoreFactory) {
        return baseApi.getApiService()
    }
    // Any other base API fails with a plain Throwable, which a catch for Exception alone will not
    // intercept.
    throw Throwable("this is not core Factory")
}


suspend fun request(requestParams: RequestParams, apiService: ApiService): Response<ResponseBody>? {
    // The log level is reapplied from ProviderHolder on every request, so a change there takes
    // effect on the next call.
    LogConfigurator.setLogLevel(LogLevel.mapper.fromValue(ProviderHolder.getLogLevel()))
    return when (requestParams.type) {
        1 -> {
            // Type 1 passes only headers and a URL that RequestBodies.buildUrl builds from the
            // whole params object.
            apiService.fetchByUrl(requestParams.headers, RequestBodies.buildUrl(requestParams))
        }

        2 -> {
            apiService.postForm(
                requestParams.url,
                requestParams.headers,
                requestParams.params
            )
        }

        3 -> {
            // Type 3 converts params through BodyMapper first, while types 2, 4 and 5 pass params
            // as they are.
            apiService.postBody(
                requestParams.url,
                requestParams.headers, BodyMapper.toRequestBody(requestParams.params)
            )
        }

        4 -> {
            apiService.postResource(
                requestParams.url,
                requestParams.headers,
                requestParams.params
            )
        }

        5 -> {
            apiService.submitParams(
                requestParams.url,
                requestParams.headers,
                requestParams.params
            )
        }

        // Type 7 is the only branch that sends requestParams.files; code 6 and any unlisted value
        // reach the else branch and throw.
        7 ->{
            apiService.uploadMultipart(
                requestParams.url,
                requestParams.headers,
                requestParams.params,
                requestParams.files
            )
        }

        else -> throw Throwable("invalid type")
    }
}
