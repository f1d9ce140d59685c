/*
 * Finishes an Activity, or a Fragment's host Activity, with RESULT_OK or RESULT_CANCELED and an
 * optional Bundle of extras. createBundle builds such a Bundle from alternating key and value
 * arguments. Null senders are ignored, as are activities already finishing, which are logged. Any
 * sender other than a Fragment or Activity throws ClassCastException.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import logging.AppLogger

object ExitHelper {

    /**
     * Finishes with RESULT_CANCELED and no result data.
     */
    fun finish(sender: Any?) = finishWithResult(false, sender, null)

    /**
     * Arguments alternate key then value, e.g. createBundle("id", 5, "name", "a") stores Int 5
     * under "id" and String "a" under "name". An odd count throws ArrayIndexOutOfBoundsException
     * at the last key.
     */
    fun createBundle(vararg args: Any?): Bundle {
        val bundle = Bundle()
        var i = 0
        while (i < args.size) {
            val key = args[i].toString()
            val value = args[i + 1]
            // Order matters: CharSequence is tested before Serializable so Strings use putString,
            // and Parcelable wins for types that are also Serializable.
            if (value is CharSequence) {
                bundle.putString(key, value.toString())
            } else if (value is Boolean) {
                bundle.putBoolean(key, value)
            } else if (value is Int) {
                bundle.putInt(key, value)
            } else if (value is Parcelable) {
                bundle.putParcelable(key, value)
            } else if (value is Serializable) {
                bundle.putSerializable(key, value)
            } else if (value != null && value.javaClass.isEnum) {
                bundle.putSerializable(key, value as Serializable)
            } else if (value is List<*>) {
                if (value.size > 0) {
                    if (value[0] is String) {
                        bundle.putStringArrayList(key, java.util.ArrayList(value as List<String>))
                    } else if (value[0] is Parcelable) {
                        bundle.putParcelableArrayList(
                            key,
                            java.util.ArrayList(value as List<Parcelable>)
                        )
                    }
                }
            } else {
                "$value is not role"
            }
            i += 2
        }
        return bundle
    }

    fun finishWithResult(isOk: Boolean, sender: Any?, data: Bundle?) {
        if (sender == null) return

        val activity: Activity? = if (sender is Fragment) {
            sender.activity
        } else {
            sender as Activity?
        }
        if (activity == null || activity.isFinishing) {
            AppLogger.log("IntentUtils activity is null or is finishing")
            return
        }
        val resultCode = if (isOk) Activity.RESULT_OK else Activity.RESULT_CANCELED
        if (data != null) {
            val intent = Intent()
            intent.putExtras(data)
            activity.setResult(resultCode, intent)
        } else {
            activity.setResult(resultCode)
        }
        activity.finish()
    }

    fun finishWithOk(sender: Any?) = finishWithResult(true, sender, null)


}
