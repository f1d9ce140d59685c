package upload

import com.ahzy.common.net.AhzyApi

/** Makes the client of the maker's server (its stand-in answers from its own data file; no network). */
class ApiFactory {

    fun create(): AhzyApi = AhzyApi()
}
