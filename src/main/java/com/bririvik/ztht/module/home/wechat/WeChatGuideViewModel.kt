/*
 * Holds the WeChat guide's state: pageIndex starts at page 0, pageCount starts at 1, and the
 * fragment registers itself as the Page.
 */
package com.bririvik.ztht.module.home.wechat

import app.ui.adbase.BaseAppInitializer
import android.app.Application
import androidx.lifecycle.MutableLiveData

class WeChatGuideViewModel(
	app: Application
) : BaseAppInitializer(app) {


	interface Page {

	}

	val pageIndex = MutableLiveData(0)

	val pageCount = MutableLiveData(1)


	private var page: Page? = null

	fun setViewModelAction(viewModelAction: Page) {
		page = viewModelAction
	}
}
