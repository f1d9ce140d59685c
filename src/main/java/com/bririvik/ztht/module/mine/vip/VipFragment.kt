/*
 * VIP purchase screen that plugs its own layout and views into AhzyVipFragment. The base class
 * pulls the price list, the re-check and protocol views, and the view model through the overriding
 * getters. onActivityCreated then styles the status bar and wires the binding.
 */
package com.bririvik.ztht.module.mine.vip

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.page.BaseViewModel2
import com.ahzy.common.module.mine.vip.AhzyVipFragment
import com.bririvik.ztht.R
import com.bririvik.ztht.databinding.FragmentVipBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import statusbar.StatusBarHelper

class VipFragment : AhzyVipFragment<FragmentVipBinding>() {

    /**
     * Comes from Koin, and the same instance is returned to the base class and bound to the
     * layout.
     */
    private val vipViewModel: VipViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip
    }

    override fun getPriceRecyclerView(): RecyclerView {
        return mViewBinding.priceRecyclerView
    }

    override fun getReCheckVipView(): TextView {
        return mViewBinding.reCheckVip
    }

    override fun getProtocolView(): TextView {
        return mViewBinding.protocol
    }

    override fun getViewModel(): BaseViewModel2 {
        return vipViewModel
    }

    // 数据绑定变量 id
    override fun getVariableId(): Int {
        return 22
    }

    override fun isShowTopBar(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTransparent(requireActivity())
        StatusBarHelper.setLightMode(requireActivity())
        mViewBinding.viewModel = vipViewModel
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this
        // The safe call is needed because topBar is nullable, and with isShowTopBar false it may
        // be absent.
        topBar?.setTitle("")
    }

}
