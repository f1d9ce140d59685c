/*
 * Profile-screen view model that adds a search-visibility flag and the installed version name for
 * binding.
 */
package com.bririvik.ztht.module.mine

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ahzy.common.module.mine.AhzyMineViewModel
import com.ahzy.common.util.SwitchConfig

class MineViewModel(app: Application) : AhzyMineViewModel(app) {

    /**
     * Seeded once from the "search_show" switch when the view model is created.
     */
    val searchShow = MutableLiveData(SwitchConfig.isOn("search_show"))

    // app当前版本号
    val appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName

}
