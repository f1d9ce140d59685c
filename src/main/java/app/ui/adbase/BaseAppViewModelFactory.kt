/*
 * Abstract generic subclass of BaseAuthViewModel, passing the Application through unchanged.
 */
package app.ui.adbase

import android.app.Application
import app.login.BaseAuthViewModel

abstract class BaseAppViewModelFactory<T : Any>(app: Application) : BaseAuthViewModel<T>(app)
