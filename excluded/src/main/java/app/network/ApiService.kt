/*
 * Declares a Retrofit interface of generic HTTP calls in which the caller supplies the target, the
 * headers and the payload, which can be form fields, a raw body, multipart parts or query
 * parameters. The suspend methods return a nullable Response<ResponseBody>, so callers check the
 * status and parse the raw body themselves. Only downloadRange returns a Call, which lets the
 * caller choose when and how to execute it.
 */
package app.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    /**
     * 传入header
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun postForm(
        @Path("path", encoded = true) path: String,
        @HeaderMap header: HashMap<String, String>,
        @FieldMap fields: HashMap<String, Any>
    ): Response<ResponseBody>?

    @POST("{path}")
    suspend fun postBody(
        @Path("path", encoded = true) path: String,
        @HeaderMap header: HashMap<String, String>,
        @Body body: RequestBody
    ): Response<ResponseBody>?

    @Multipart
    @POST
    suspend fun uploadMultipart(
        @Url url: String, @HeaderMap header: HashMap<String, String>,
        @QueryMap queries: MutableMap<String, Any>, @PartMap parts: MutableMap<String, RequestBody>
    ): Response<ResponseBody>?

    @DELETE
    suspend fun deleteResource(
        @Url url: String, @HeaderMap header: HashMap<String, String>,
        @QueryMap queries: Map<String, Any>
    ): Response<ResponseBody>?

    @FormUrlEncoded
    @PUT
    suspend fun putResource(
        @Url url: String, @HeaderMap header: HashMap<String, String>,
        @FieldMap fields: HashMap<String, Any>
    ): Response<ResponseBody>?

    @GET
    @Streaming
    fun downloadRange(
        @Header("RANGE") range: String,
        @Url url: String
    ): Call<ResponseBody>

    @GET
    suspend fun fetchByUrl(
        @HeaderMap header: HashMap<String, String>,
        @Url url: String
    ): Response<ResponseBody>?
}
