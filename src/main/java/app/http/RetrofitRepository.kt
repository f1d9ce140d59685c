/*
 * Builds Retrofit service proxies; retrofit must be assigned before createService runs.
 */
package app.http

import retrofit2.Retrofit

abstract class RetrofitRepository<T> : BaseApi() {
    lateinit var retrofit: Retrofit

    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object

}
