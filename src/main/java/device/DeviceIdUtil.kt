package device

import android.content.Context
import android.provider.Settings

object DeviceIdUtil {
    /** The device's Android id (stable per device, app signing key and user). */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
