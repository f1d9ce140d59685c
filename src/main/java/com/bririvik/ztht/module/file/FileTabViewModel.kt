/*
 * Keeps the selected file tab as observable state, starting at index 0, so observers get its
 * current value.
 */
package com.bririvik.ztht.module.file

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.page.BaseViewModel2

class FileTabViewModel(app: Application) : BaseViewModel2(app) {

    // 当前选中的tab
    val selectedTab = MutableLiveData(0)
}
