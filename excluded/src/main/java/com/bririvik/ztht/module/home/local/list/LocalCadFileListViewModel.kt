/*
 * Feeds an always-empty list through the shared list base and exposes onLoaded, which is invoked
 * after a refresh or load-more completes with notifyLoaded true.
 */
package com.bririvik.ztht.module.home.local.list

import android.app.Application
import com.bririvik.ztht.data.bean.CadFile
import com.bririvik.ztht.module.base.MYBaseListViewModel

class LocalCadFileListViewModel(app: Application) : MYBaseListViewModel<CadFile>(app) {

    override fun loadList(): List<CadFile> {
        return emptyList()
    }

    var onLoaded: (() -> Unit)? = null

    override fun onRefreshComplete(items: List<CadFile>, notifyLoaded: Boolean) {
        super.onRefreshComplete(items, notifyLoaded)
        // The callback runs after super returns, so the base's handling of the items has already
        // happened.
        if (notifyLoaded) onLoaded?.invoke()
    }

    override fun onLoadMoreComplete(items: List<CadFile>, notifyLoaded: Boolean) {
        super.onLoadMoreComplete(items, notifyLoaded)
        if (notifyLoaded) onLoaded?.invoke()
    }

}
