// Stand-in for the maker's closed activity hook library (install and attach hooks on the main
// screen): nothing to hook here, both calls do nothing.
package hooker

import android.app.Activity

fun setInstallHooker(activity: Activity) {}

fun attachHooker(activity: Activity) {}
