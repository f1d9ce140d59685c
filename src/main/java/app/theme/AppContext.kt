/*
 * Holds one shared Context; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.theme

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    lateinit var context: Context
}
