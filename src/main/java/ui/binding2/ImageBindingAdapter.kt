package ui.binding2

import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 * Lets data-binding layouts set android:src on an ImageView from an integer resource id.
 */
object ImageBindingAdapter {

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
