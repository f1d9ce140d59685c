package com.bririvik.ztht.data.bean

/**
 * A sample drawing on the home page: its file name under CADViewer/Home and its preview image path.
 */
data class HomeBanner(
    val fileRelativePath: String,
    val previewPath: String,
)
