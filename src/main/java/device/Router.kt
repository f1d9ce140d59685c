package device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Opens a screen from an Activity, a Fragment or a Context: an Activity class is started directly,
 * a Fragment class is shown in [FragmentHostActivity] with the extras as its arguments.
 */
object Router {

    val navigator: Router get() = this

    fun with(any: Any) = Builder(any)

    fun wrap(any: Any) = Builder(any)

    fun from(any: Any) = Builder(any)

    class Builder(private val any: Any) {
        private val extras = Bundle()
        private var flags = 0

        fun withFlags(flags: Int) = apply { this.flags = this.flags or flags }

        fun putExtra(key: String, value: Any?) = apply {
            when (value) {
                is Boolean -> extras.putBoolean(key, value)
                is Int -> extras.putInt(key, value)
                is String -> extras.putString(key, value)
                is Parcelable -> extras.putParcelable(key, value)
                is Serializable -> extras.putSerializable(key, value)
                is Bundle -> extras.putBundle(key, value)
            }
        }

        fun navigate(cls: Class<*>) {
            val context: Context = if (any is Fragment) any.requireContext() else any as Context
            val intent = if (Activity::class.java.isAssignableFrom(cls)) {
                Intent(context, cls)
            } else {
                Intent(context, FragmentHostActivity::class.java)
                    .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, cls.name)
            }
            intent.putExtras(extras).addFlags(flags)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun launch(cls: Class<*>) = navigate(cls)

        fun to(cls: Class<*>) = navigate(cls)

        fun startActivity(cls: Class<*>) = navigate(cls)
    }
}
