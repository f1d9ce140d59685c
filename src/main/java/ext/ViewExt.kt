package ext

import android.view.View
import androidx.core.view.ViewCompat

fun View.setViewElevation(elevation: Float) = ViewCompat.setElevation(this, elevation)
