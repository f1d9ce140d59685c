package toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * The app's one toast helper.
 */
object ToastUtils {
    fun show(context: Context?, msg: CharSequence) {
        context ?: return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun show(fragment: Fragment, msg: CharSequence) = show(fragment.context, msg)

    fun showSuccess(context: Context?, msg: CharSequence) = show(context, msg)

    fun showError(context: Context?, msg: CharSequence) = show(context, msg)
}
