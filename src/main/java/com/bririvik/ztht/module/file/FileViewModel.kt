/*
 * Holds an optional ViewModelAction listener, which the hosting fragment sets and later clears to
 * null.
 */
package com.bririvik.ztht.module.file

import app.ui.adbase.BaseAppInitializer
import android.app.Application

class FileViewModel(app: Application) : BaseAppInitializer(app) {

    var actionListener: ViewModelAction? = null

    fun setViewModelAction(viewModelAction: ViewModelAction) {
        actionListener = viewModelAction
    }

    interface ViewModelAction {

    }
}
