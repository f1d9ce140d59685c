package app.theme

import android.content.res.Configuration
import app.resource.AppUtils

class DarkModeUtil {
    companion object {
        /**
         * Only the night bits of uiMode are compared, so other flags in the value do not matter.
         */
        fun isDarkMode()=((AppUtils.getResources().configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES)
    }
}
