/*
 * Pages CAD files from CadFileRepository. The list type and format are read once from the bundle
 * passed in at construction. They pick copied files, recent files or files of one format. A
 * FileChangedEvent delivered on the main thread triggers refresh.
 */
package app.file.list

import android.app.Application
import android.os.Bundle
import app.cad.CadFileRepository
import app.file.event.FileChangedEvent
import app.paging2.BasePagingViewModel
import com.bririvik.ztht.data.bean.CadFile
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SavedStateViewModel(app:Application, bundle: Bundle) : BasePagingViewModel<CadFile>(app) {

    private val listType = bundle.getInt("intent_file_list_type")
    private val format = bundle.getString("intent_file_format")

    override suspend fun fetch(): List<CadFile> {
        // A missing list type reads as 0 and lists copied files; any value other than 0, 1 or 2
        // gives an empty list.
        return when (listType) {
            0 -> CadFileRepository.listCopiedCadFiles(getApplication())
            1 -> CadFileRepository.listRecentCadFiles(getApplication())
            // With no format in the bundle, dwg files are listed.
            2 -> CadFileRepository.listCadFilesByFormat(getApplication(), format ?: "dwg")
            else -> emptyList()
        }
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FileChangedEvent) {
        refresh()
    }
}
