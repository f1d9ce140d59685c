/*
 * Initializer that adds nothing to BaseAppInitializer and passes the Application straight through.
 */
package app.main

import android.app.Application
import app.ui.adbase.BaseAppInitializer

class AppStarter(app: Application) : BaseAppInitializer(app)
