/*
 * Reports an advertising conversion event to a brand-specific backend endpoint, but only when the
 * install channel equals the device brand and is vivo, oppo or xiaomi. track chooses the user
 * identifier in priority order: the IMEI (encoded for xiaomi), then a stored OAID, then an OAID
 * fetched through a callback, and finally the device ID tagged OTHER. Every branch ends in
 * uploadAction, which builds the request with SimpleHttpUtil, adds a timestamp and an
 * AES-encrypted header, and sends it through UploadService. init must run first, because
 * mApplication and mBaseUrl are lateinit and every upload path reads them.
 */
package app.upload

import android.app.Application
import android.util.Base64
import api.UploadService
import app.account.AppInfo
import app.account.PlatformManager
import app.ad.config.ApkDownloader
import app.auth.AnalyticsReporter
import com.ahzy.base.util.CodesUtils
import com.ahzy.common.util.SimpleHttpUtil
import com.squareup.moshi.Moshi
import device.DeviceIdUtil
import deviceid.DeviceIdProvider
import deviceid.OaidCallback
import deviceid.OaidSupport
import inject.ServiceLocator
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 广告用户行为上报实现
 *
 * 上报 vivo/oppo/xiaomi 平台的用户行为数据。
 */
class AdActionUploader : AnalyticsReporter {

    /**
     * Used for device IDs and the OAID lookup; it must also implement AppInfo, or the cast in
     * uploadAction throws ClassCastException.
     */
    private lateinit var mApplication: Application
    /**
     * Prefix that is joined with a behaviorPaths entry to form the request URL.
     */
    private lateinit var mBaseUrl: String

    /**
     * DeviceIdProvider is set up here so that the IMEI lookup in track can use it.
     */
    override fun init(application: Application, baseUrl: String) {
        DeviceIdProvider.setup(application)
        this.mApplication = application
        this.mBaseUrl = baseUrl
    }

    /**
     * Returns without uploading when the channel and brand differ or the channel is unsupported;
     * on the fetched-OAID and OTHER paths the upload runs on GlobalScope, so track may return
     * before it finishes.
     */
    override suspend fun track(cvType: String, extra: Map<String, Any>?) {
        // The channel comes from the Application resolved through ServiceLocator, not from
        // mApplication.
        val channel = PlatformManager.umengChannel(ServiceLocator.lazyResolve(Application::class.java).value)
        val brand = ApkDownloader.brand()
        if (brand != channel) {
            AppLogger.log("storeAdvertisingUserActionUpload: channel（$channel） != brand($brand)")
            return
        }
        // These three are exactly the keys of behaviorPaths, so the lookup in uploadAction always
        // finds a path.
        if (channel !in arrayOf("vivo", "oppo", "xiaomi")) return

        // A null IMEI becomes an empty string, so the later check only needs to test for empty.
        val imeiFromService = DeviceIdProvider.getImei(mApplication) ?: ""
        val imeiForUpload = when {
            // Only a non-empty xiaomi IMEI passes through CodesUtils.encode; vivo and oppo send
            // the raw value.
            imeiFromService.isNotEmpty() && channel == "xiaomi" -> CodesUtils.encode(imeiFromService)
            else -> imeiFromService
        }
        if (imeiForUpload.isNullOrEmpty()) {
            if (OaidSupport.isSupported(mApplication)) {
                val savedOaid = OaidSupport.getOaid()
                // A stored OAID of "0" counts as absent, the same as null or empty, and falls
                // through to fetchOaid.
                if (!savedOaid.isNullOrEmpty() && savedOaid != "0") {
                    uploadAction(channel, "OAID", savedOaid, cvType, extra?.get("login_type")?.toString())
                    return
                }
                // The callback can fire after track has returned, so both of its upload branches
                // start their own coroutine instead of suspending track.
                OaidSupport.fetchOaid(mApplication, object : OaidCallback {
                    override fun onSuccess(oaid: String?) {
                        if (oaid.isNullOrEmpty()) {
                            uploadOtherAction(channel, cvType, extra)
                        } else {
                            // uploadAction is suspend, so the non-suspend callback needs a
                            // coroutine to call it.
                            GlobalScope.launch {
                                try {
                                    uploadAction(channel, "OAID", oaid, cvType, extra?.get("login_type")?.toString())
                                } catch (throwable: Exception) {
                                    AppLogger.log("onOAIDGetComplete storeAdvertisingUserActionUpload error: ${throwable.message}")
                                }
                            }
                        }
                    }

                    // A failed OAID fetch still produces an upload, using the device ID with type
                    // OTHER.
                    override fun onError(e: Exception?) {
                        AppLogger.log("storeAdvertisingUserActionUpload imei and oaid are null")
                        uploadOtherAction(channel, cvType, extra)
                    }
                })
            } else {
                AppLogger.log("storeAdvertisingUserActionUpload oaid not support")
                uploadOtherAction(channel, cvType, extra)
            }
        } else {
            // The IMEI path calls uploadAction directly in the caller's coroutine, so track waits
            // for this upload.
            uploadAction(channel, "IMEI", imeiForUpload, cvType, extra?.get("login_type")?.toString())
        }
    }

    private suspend fun uploadAction(
        channel: String,
        userIdType: String,
        userId: String,
        cvType: String,
        loginType: String?,
    ) {
        // One timestamp string feeds the timeStamp header, the encrypted content and the IV, so
        // all three agree.
        val timestamp = System.currentTimeMillis().toString()
        val url = mBaseUrl + behaviorPaths[channel]

        // loginType is added only when it is non-null. The IV is the timestamp plus "aes": a
        // 13-digit millisecond value plus 3 characters gives the 16 bytes AES/CBC needs.
        val params = SimpleHttpUtil.newRequest(url)
            .addParam("userIdType", userIdType)
            .addParam("userId", userId)
            .addParam("cvType", cvType)
            .also { simpleRequest ->
                loginType?.let { simpleRequest.addParam("loginType", it) }
            }
            .addParam("deviceNumber", DeviceIdUtil.getDeviceId(mApplication))
            .addHeader("appId", (mApplication as AppInfo).getAppKey())
            .addHeader("timeStamp", timestamp)
            .addHeader(
                "content", encrypt(
                    content = timestamp + "YOUR_CONTENT_SALT",
                    iv = timestamp + "aes",
                )
            )

        val moshi = ServiceLocator.lazyResolve(Moshi::class.java).value
        // runCatching turns network errors, a null body and JSON parse failures into a logged
        // failure instead of an exception.
        runCatching {
            val service by ServiceLocator.lazyResolve(UploadService::class.java)
            // GET sends the params as a query map and a form POST sends them as a field map, both
            // with values converted by toString. A JSON POST serialises the map with Moshi.
            val response: Response<*> = when (params.getMethod()) {
                SimpleHttpUtil.SimpleRequestMethod.Get -> {
                    service.get(params.getUrl(), params.getParams().mapValues { it.value.toString() }, params.getHeaders())
                }

                else -> {
                    if (!params.isJson()) {
                        service.post(
                            params.getUrl(),
                            params.getParams().mapValues { it.value.toString() },
                            params.getHeaders()
                        )
                    } else {
                        // MapTypeToken supplies the generic Map<String, Any> type that Moshi
                        // cannot get from the erased class.
                        val json = moshi.adapter<Map<String, Any>>(MapTypeToken().type).toJson(params.getParams())
                        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
                        service.postJson(params.getUrl(), body, params.getHeaders())
                    }
                }
            }
            val raw: String = (response.body() as ResponseBody?)?.string()
                ?: throw Throwable("response body is null")
            // The parsed value is discarded; the call succeeds for any non-null JSON, while a body
            // of "null" makes !! throw and counts as a failure.
            moshi.adapter(Any::class.java).fromJson(raw)!!
        }.onSuccess {
            AppLogger.log("uploadAction success")
        }.onFailure {
            AppLogger.log("uploadAction fail: ${it.message}")
        }
    }

    /**
     * Non-suspend so that the OAID callback can call it; it sends the device ID as userId with
     * type OTHER on GlobalScope.
     */
    private fun uploadOtherAction(channel: String, cvType: String, extra: Map<String, Any>?) {
        GlobalScope.launch {
            try {
                uploadAction(
                    channel,
                    "OTHER",
                    DeviceIdUtil.getDeviceId(mApplication),
                    cvType,
                    extra?.get("login_type")?.toString(),
                )
            } catch (throwable: Exception) {
                AppLogger.log("uploadOtherAction error: ${throwable.message}")
            }
        }
    }

    companion object {
        /**
         * Keys must match the channel names that track allows.
         */
        private val behaviorPaths = mapOf(
            "vivo" to "/api/v2/app/send_vivo_behavior",
            "oppo" to "/api/v2/app/send_oppo_behavior",
            "xiaomi" to "/api/v2/app/send_xiaomi_behavior",
        )

        /**
         * AES/CBC/PKCS5Padding 加密，结果为 NO_WRAP 的 Base64 字符串
         */
        private fun encrypt(content: String, iv: String): String {
            val result: ByteArray? = try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val keyBytes = "0000000000000000".toByteArray()
                val keySpec = SecretKeySpec(keyBytes, "AES")
                // AES/CBC needs a 16-byte IV, so an IV string of any other byte length makes init
                // throw, and the catch handles it.
                val ivSpec = IvParameterSpec(iv.toByteArray())
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                cipher.doFinal(content.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // NO_WRAP keeps the output on a single line, which suits an HTTP header value.
            return Base64.encodeToString(result, Base64.NO_WRAP)
        }
    }
}
