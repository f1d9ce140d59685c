/*
 * A MineViewModel subclass taking the Application and adding nothing of its own.
 */
package app.viewmodel

import android.app.Application
import app.mine.MineViewModel

class AppViewModelFactory(app: Application) : MineViewModel(app)
