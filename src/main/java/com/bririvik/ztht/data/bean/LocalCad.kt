package com.bririvik.ztht.data.bean

/**
 * A CAD file the media store reports: absolute path, title and "yyyy-MM-dd HH:mm" date.
 */
data class LocalCad(
    val path: String,
    val title: String,
    val date: String,
)
