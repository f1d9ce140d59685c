/*
 * Detects dark mode by masking the resources' uiMode with UI_MODE_NIGHT_MASK and comparing the
 * result to UI_MODE_NIGHT_YES.
 */
package app.theme

import android.content.res.Configuration
import app.resource.getResources

class DarkModeUtil {
    companion object {
        fun isDarkMode()=((getResources().configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES)
    }
}
