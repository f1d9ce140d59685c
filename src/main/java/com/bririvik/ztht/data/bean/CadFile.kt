package com.bririvik.ztht.data.bean

/**
 * A drawing in the app's CADViewer/Copy folder: file name, absolute path, "yyyy-MM-dd HH:mm" time and source label.
 */
data class CadFile(
    val name: String,
    val absolutePath: String,
    val updateTime: String,
    val source: String,
)
