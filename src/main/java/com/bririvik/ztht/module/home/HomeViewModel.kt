/*
 * Holds an optional Action reference that the home fragment registers on creation.
 */
package com.bririvik.ztht.module.home

import android.app.Application
import app.ui.adbase.BaseAppInitializer

class HomeViewModel(app: Application) :
    BaseAppInitializer(app) {

    interface Action
    private var action: Action? = null
    fun setAction(viewModelAction: Action) {
        this.action = viewModelAction
    }

}
