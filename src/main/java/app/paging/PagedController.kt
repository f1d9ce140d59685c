package app.paging

import android.app.Application
import app.cad.CadFileRepository
import app.paging2.BasePagingViewModel
import com.bririvik.ztht.data.bean.LocalCad

class PagedController(app: Application) : BasePagingViewModel<LocalCad>(app) {
    private var onLoaded: (() -> Unit)? = null

    /**
     * The media store's CAD files, newest first, in one page.
     */
    override suspend fun fetch(): List<LocalCad> {
        return CadFileRepository.scanLocalCads(getApplication<Application>())
    }

    /** 首批数据就绪后触发。 */
    fun setOnLoaded(listener: (() -> Unit)?) {
        onLoaded = listener
    }

    /**
     * The callback fires only when a first load or a refresh replaces the list, never when more
     * pages are appended.
     */
    override fun replaceItems(items: List<LocalCad>, isEmpty: Boolean) {
        super.replaceItems(items, isEmpty)
        onLoaded?.invoke()
    }

    override fun refreshItems(items: List<LocalCad>, isEmpty: Boolean) {
        super.refreshItems(items, isEmpty)
        onLoaded?.invoke()
    }
}
