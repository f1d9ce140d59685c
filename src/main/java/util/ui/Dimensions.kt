/*
 * Converts dp to pixels by system density plus 0.5f; 10dp at density 2.0 gives 20.5f.
 */
package util.ui

import android.content.res.Resources

fun dpToPx(dp: Float) = (dp * Resources.getSystem().displayMetrics.density + 0.5f)
