/*
 * Lets data-binding layouts set an ImageView's android:src from an integer resource ID.
 */
package ui.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ImageBindingAdapter {
    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageSrc(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }
}
