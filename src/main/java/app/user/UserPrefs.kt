/*
 * Keeps app flags and the signed-in user in the app's private SharedPreferences, named after the
 * package name. The user is stored as Moshi JSON and cached in memory after the first read, so
 * saveUser and clearUser update both the cache and the stored copy. The first-launch and
 * first-login checks return true once and then store false. The update-tip check counts shows and
 * resets after a day.
 */
package app.user

import android.content.Context
import android.content.SharedPreferences
import com.ahzy.common.data.bean.User
import com.squareup.moshi.Moshi
import inject.ServiceLocator
import java.util.Calendar
import java.util.Locale

object UserPrefs {
    /**
     * Null means either not yet loaded or no stored user, so with no stored user every getUser
     * call reads preferences again.
     */
    private var currentUser: User? = null

    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun isAgreed(context: Context): Boolean {
        return getPrefs(context).getBoolean("sp_is_agreement", false)
    }

    fun setAgreed(context: Context) {
        getPrefs(context).edit().putBoolean("sp_is_agreement", true).apply()
    }

    /**
     * Returns true only on the first call for this preferences file, then stores false so every
     * later call returns false.
     */
    fun consumeFirstLaunch(context: Context): Boolean {
        val key = "sp_is_first_launch"
        val def = true
        val sp = getPrefs(context)
        val isFirst = sp.getBoolean(key, def)
        if (isFirst) {
            sp.edit().putBoolean(key, false).apply()
        }
        return isFirst
    }

    fun consumeFirstLogin(context: Context): Boolean {
        val key = "sp_is_first_login"
        val def = true
        val sp = getPrefs(context)
        val isFirst = sp.getBoolean(key, def)
        if (isFirst) {
            sp.edit().putBoolean(key, false).apply()
        }
        return isFirst
    }

    fun getUser(context: Context): User? {
        if (currentUser == null) {
            val userStr = getPrefs(context).getString("sp_user", null)
            if (userStr != null) {
                currentUser = ServiceLocator.lazyResolve(Moshi::class.java).value.adapter(User::class.java).fromJson(userStr)
            }
        }
        return currentUser
    }

    fun saveUser(context: Context, user: User) {
        currentUser = user
        // Uses commit, so the user is written synchronously before returning, unlike the apply
        // calls elsewhere.
        getPrefs(context).edit()
            .putString("sp_user", ServiceLocator.lazyResolve(Moshi::class.java).value.adapter(User::class.java).toJson(user))
            .commit()
    }

    fun clearUser(context: Context) {
        currentUser = null
        getPrefs(context).edit()
            .remove("sp_user")
            .commit()
    }

    fun shouldShowUpdateTip(context: Context, showTimes: Int): Boolean {
        val sp = getPrefs(context)
        val editor = sp.edit()
        val needTipTimes = showTimes

        var tipTimes = sp.getInt("sp_update_dialog_tip_times", 0)
        val lastTipTime = sp.getLong("sp_update_dialog_tip_last_time", 0L)

        // Returns true for the first showTimes calls, recording each; with showTimes 2 the calls
        // give true, true, then false until more than 24 hours after the last show.
        if (tipTimes < needTipTimes) {
            // 提示次数未达到
            editor.putInt("sp_update_dialog_tip_times", tipTimes + 1).apply()
            editor.putLong("sp_update_dialog_tip_last_time", Calendar.getInstance(Locale.CHINA).timeInMillis)
            editor.apply()
            return true
        } else {
            // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day; resetting the count to 0 lets another
            // showTimes calls return true after this one.
            if (Calendar.getInstance(Locale.CHINA).timeInMillis - lastTipTime > 1000 * 60 * 60 * 24) {
                // 大于24小时
                editor.putInt("sp_update_dialog_tip_times", 0)
                editor.putLong("sp_update_dialog_tip_last_time", Calendar.getInstance(Locale.CHINA).timeInMillis)
                editor.apply()
                return true
            }
        }
        return false
    }
}
