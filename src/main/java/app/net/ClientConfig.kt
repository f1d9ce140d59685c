/*
 * Mutable HTTP client settings: base URL, three timeouts that default to 10 seconds each, headers,
 * and a debug flag that defaults to true.
 */
package app.net

data class ClientConfig(

    var baseUrl: String = "",

    var connectTime: TimeConfig = TimeConfig(),

    var writeTime: TimeConfig = TimeConfig(),

    var readTime: TimeConfig = TimeConfig(),

    var headers: HashMap<String, String?> = HashMap<String, String?>(),

    var debug: Boolean = true
) {
    override fun toString(): String =
        "Config(baseUrl=$baseUrl, connectTime=$connectTime, writeTime=$writeTime, readTime=$readTime, heard=$headers, debug=$debug)"
}
