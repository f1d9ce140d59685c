package com.bririvik.ztht.module.file

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bririvik.ztht.module.base.MYBaseViewModel

/**
 * Holds only the selected tab index, starting at the first tab (0), so the choice outlives view
 * recreation.
 */
class FileTabViewModel(app: Application) : MYBaseViewModel(app) {

    // 当前选中的tab
    val selectedTab = MutableLiveData(0)
}
