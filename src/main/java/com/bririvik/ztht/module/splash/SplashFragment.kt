/*
 * Splash screen fragment without a top bar that binds SplashViewModel, so the layout can show its
 * logo resource. It also exposes itself to the layout as page.
 */
package com.bririvik.ztht.module.splash

import android.os.Bundle

import com.bririvik.ztht.databinding.FragmentSplashBinding
import app.base.page.BaseVmFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseVmFragment<FragmentSplashBinding, SplashViewModel>() {

    private val splashViewModel: SplashViewModel by viewModel()

    override fun wrapsInTopBar(): Boolean {
        return false
    }

    /**
     * Meets the base class's abstract property by returning the Koin instance, so both refer to
     * one view model.
     */
    override val viewModel: SplashViewModel
        get() = splashViewModel


    /**
     * Not read anywhere.
     */
    private var stage = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.viewModel = viewModel
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        topBar?.setTitle("")
    }

    companion object {
        const val startIndex = 0
    }
}
