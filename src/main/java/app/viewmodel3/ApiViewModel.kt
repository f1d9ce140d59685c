/*
 * Auto-login view model carrying an AhzyApi; setAction stores one ViewModelAction, and each call
 * replaces the last.
 */
package app.viewmodel3

import android.app.Application
import app.login.AutoLoginViewModel
import com.ahzy.common.net.AhzyApi

class ApiViewModel(app: Application, val api: AhzyApi) : AutoLoginViewModel(app) {

    private var action: ViewModelAction? = null

    fun setAction(action: ViewModelAction) {
        this.action = action
    }

    interface ViewModelAction {

    }
}
