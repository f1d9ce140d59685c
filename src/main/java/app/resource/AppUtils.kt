/*
 * Java-facing AppUtils helpers: a dark-mode check through DarkModeUtil, and Resources from
 * AppContext's context.
 */
@file:JvmName("AppUtils")

package app.resource

import android.content.res.Resources
import app.theme.DarkModeUtil
import app.theme.AppContext

// 应用工具类

fun isDarkMode() = DarkModeUtil.isDarkMode()

fun getResources(): Resources {
    return AppContext.context.resources
}
