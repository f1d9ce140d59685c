/*
 * Adds nothing to AhzyVipViewModel, and VipFragment obtains it through Koin.
 */
package com.bririvik.ztht.module.mine.vip

import android.app.Application

import com.ahzy.common.module.mine.vip.AhzyVipViewModel

class VipViewModel(app: Application) : AhzyVipViewModel(app)
