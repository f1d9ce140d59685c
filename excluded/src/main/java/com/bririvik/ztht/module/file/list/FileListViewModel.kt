/*
 * Builds the list of CAD files shown on one screen by walking the app's CADViewer/Copy external
 * files directory. The list type and format read from the launch bundle decide which filter,
 * mapper and comparator are applied. A RefreshEvent delivered on the main thread resets paging and
 * reloads the list from the start.
 */
package com.bririvik.ztht.module.file.list

import android.app.Application
import android.os.Bundle
import com.ahzy.base.arch.LoadType
import com.bririvik.ztht.common.CadFileComparator
import com.bririvik.ztht.common.CadFileFilter
import com.bririvik.ztht.common.CadFileMapper
import com.bririvik.ztht.common.CopyFileComparator
import com.bririvik.ztht.common.CopyFileFilter
import com.bririvik.ztht.common.CopyFileMapper
import com.bririvik.ztht.common.FileFormatFilter
import com.bririvik.ztht.common.FileNameMapper
import com.bririvik.ztht.common.FileSortComparator
import com.bririvik.ztht.data.bean.CadFile
import com.bririvik.ztht.module.base.MYBaseListViewModel
import event.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FileListViewModel(app: Application, bundle: Bundle) : MYBaseListViewModel<CadFile>(app) {

    /**
     * Bundle.getInt returns 0 when the key is absent, so a missing type falls into the first
     * branch; any value other than 0, 1 or 2 yields an empty list.
     */
    val fileListType: Int = bundle.getInt("intent_file_list_type")
    /**
     * Only the format branch reads this; null there means "dwg".
     */
    val fileFormat: String? = bundle.getString("intent_file_format")

    // Every list type reads from the copied files directory; a missing directory gives an empty list
    override fun loadList(): List<CadFile> {
        return when (fileListType) {
            0 -> {
                // walk() descends into every subdirectory and also yields the root directory
                // itself, so each entry reaches the filter; sortedWith collects the whole sequence
                // before sorting.
                appContext.getExternalFilesDir("CADViewer/Copy")
                    ?.walk()
                    ?.filter(CopyFileFilter)
                    ?.map(CopyFileMapper)
                    ?.sortedWith(CopyFileComparator())
                    ?.toList()
                    ?: emptyList()
            }

            1 -> {
                appContext.getExternalFilesDir("CADViewer/Copy")
                    ?.walk()
                    ?.filter(CadFileFilter)
                    ?.map(CadFileMapper)
                    ?.sortedWith(CadFileComparator())
                    ?.toList()
                    ?: emptyList()
            }

            2 -> {
                // For example, a bundle with no format key filters for dwg files.
                val format = fileFormat ?: "dwg"
                appContext.getExternalFilesDir("CADViewer/Copy")
                    ?.walk()
                    ?.filter(FileFormatFilter(format))
                    ?.map(FileNameMapper)
                    ?.sortedWith(FileSortComparator())
                    ?.toList()
                    ?: emptyList()
            }

            else -> emptyList()
        }
    }

    override fun shouldPreload(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        // Both counters are cleared before the REFRESH load so the reload starts at the first page
        // rather than after the items already loaded.
        pageIndex = 0
        loadedCount = 0
        loadData(LoadType.REFRESH)
    }

}
