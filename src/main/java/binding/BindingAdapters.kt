/*
 * Data binding adapters that let layout XML set ImageView and TextView content and switch a View's
 * visibility with optional animators. JvmName fixes the generated Java class name to
 * BindingAdapters. Images load through Glide or AppCompatResources. The visibility adapter
 * delegates to the setVisibilityAnimated extension, which code can also call with a custom hidden
 * state.
 */
@file:JvmName("BindingAdapters")

package binding

import android.animation.Animator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import java.io.File

@BindingAdapter("bindDrawableToImageView")
fun setDrawableResource(imageView: ImageView, resourceId: Int) {
    // The drawable is resolved with the ImageView's own context, so it follows that view's theme.
    imageView.setImageDrawable(
        AppCompatResources.getDrawable(
            imageView.context,
            resourceId
        )
    )
}

@BindingAdapter("bindFilePathOrUriToImage")
fun setImagePath(imageView: ImageView, path: String?) {
    // A null path leaves the current image in place rather than clearing it.
    path ?: return
    val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
    Glide.with(imageView).load(uri).into(imageView)
}

@BindingAdapter(value = ["bindSrcToImage", "bindSrcDefaultToImage", "bindSrcErrorToImage"], requireAll = false)
fun setImageWithFallback(
    imageView: ImageView,
    src: String?,
    default: Drawable?,
    error: Drawable?
) {
    // With a non-null src, Glide shows default while loading and error on failure; a null src sets
    // default directly, which clears the image if default is null too.
    src?.let {
        Glide.with(imageView)
            .load(it)
            .placeholder(default)
            .error(error)
            .into(imageView)
    } ?: imageView.setImageDrawable(default)
}

@BindingAdapter("bindTextColor")
fun setTextColorFromString(textView: TextView, colorStr: String) {
    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
    // IllegalArgumentException for anything it cannot parse.
    textView.setTextColor(Color.parseColor(colorStr))
}

@BindingAdapter(value = ["isShow", "showAnim", "hideAnim", "duration"], requireAll = false)
fun setAnimatedVisibility(
    view: View,
    isShow: Boolean,
    showAnim: Animator?,
    hideAnim: Animator?,
    duration: Long?
) {
    view.setVisibilityAnimated(isShow, showAnim, hideAnim, duration)
}


fun View.setVisibilityAnimated(
    isShow: Boolean,
    showAnim: Animator?,
    hideAnim: Animator?,
    duration: Long?,
    hiddenVisibility: Int = View.GONE
) {
    // The animated path needs both animators; if either is missing, visibility switches at once.
    if (showAnim != null && hideAnim != null) {
        // Animation plays only on a real change from hidden to shown (or while the hide animation
        // still runs), so repeated binds with the same state do nothing.
        if (isShow && (visibility == hiddenVisibility || hideAnim.isStarted)) {
            // 显示动画; a running hide is cancelled first, since its end would hide the view
            hideAnim.cancel()
            // This must follow cancel(): cancelling an Animator also calls onAnimationEnd, so the
            // hide listener applies hiddenVisibility first and this assignment then overrides it.
            visibility = View.VISIBLE
            showAnim.setTarget(this)
            // With no bound duration, the animator runs for 300 ms, replacing any duration it was
            // declared with.
            showAnim.duration = duration ?: 300
            showAnim.start()
        } else if (!isShow && visibility == View.VISIBLE) {
            // 隐藏动画
            hideAnim.setTarget(this)
            hideAnim.duration = duration ?: 300
            // A new listener is added on every hide and removes itself when the animation ends, so
            // listeners do not pile up across repeated hides.
            hideAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    // The view stays VISIBLE while the hide animation plays and only takes
                    // hiddenVisibility once it finishes.
                    visibility = hiddenVisibility
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            hideAnim.start()
        }
    } else {
        // With no animators, the state is applied even when it is unchanged.
        visibility = if (isShow) View.VISIBLE else hiddenVisibility
    }
}
