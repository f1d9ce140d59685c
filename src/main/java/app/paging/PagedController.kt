package app.paging

import android.app.Application
import app.cad.CadFile
import app.cad.CadFileRepository
import app.ui.adbase.BaseListViewModel

class PagedController(app: Application) : BaseListViewModel<CadFile>(app) {
    private var onLoaded: (() -> Unit)? = null

    /**
     * Returns the files together with an Int; its meaning is defined by BaseListViewModel.
     */
    override suspend fun loadData(): Pair<List<CadFile>, Int> {
        return CadFileRepository.scanLocalCads(getQueryParam())
    }

    /** 首批数据就绪后触发。 */
    fun setOnLoaded(listener: (() -> Unit)?) {
        onLoaded = listener
    }

    /**
     * The callback fires only on refresh pages, never when more pages are appended. Both the
     * loaded and updated paths trigger it.
     */
    override fun onPageLoaded(list: List<CadFile>, isRefresh: Boolean) {
        super.onPageLoaded(list, isRefresh)
        if (isRefresh) onLoaded?.invoke()
    }

    override fun onPageUpdated(list: List<CadFile>, isRefresh: Boolean) {
        super.onPageUpdated(list, isRefresh)
        if (isRefresh) onLoaded?.invoke()
    }
}
