@file:JvmName("Screens")

package com.bririvik.ztht

import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider

/** Test-only: [v] and every view below it. */
fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** Test-only: FileProvider keeps each authority's roots in a static map; every test has new storage folders. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
