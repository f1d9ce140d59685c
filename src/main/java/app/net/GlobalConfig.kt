package app.net

/**
 * The process-wide client configuration; headers() is its header map (a null value clears that header).
 */
object GlobalConfig {

    val config = ClientConfig()

    fun headers(): MutableMap<String, String?> = config.headers
}
