/*
 * Open subclass of AutoLoginViewModel, passing the Application through with no members of its own.
 */
package app.ui.adbase

import android.app.Application
import app.login.AutoLoginViewModel

open class BaseAppInitializer(app: Application) : AutoLoginViewModel(app)
