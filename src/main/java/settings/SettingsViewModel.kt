package settings

import android.app.Application
import app.login.AutoLoginViewModel

/** The view model of the settings page; it holds no state of its own. */
class SettingsViewModel(app: Application) : AutoLoginViewModel(app)
