package com.bririvik.ztht.module.splash

import android.os.Bundle

import com.bririvik.ztht.databinding.FragmentSplashBinding
import com.bririvik.ztht.module.base.MYBaseFragment

import org.koin.android.viewmodel.ext.android.viewModel

class SplashFragment : MYBaseFragment<FragmentSplashBinding, SplashViewModel>() {

    private val splashViewModel: SplashViewModel by viewModel()

    override fun isShowTopBar(): Boolean {
        return false
    }

    override fun getViewModel(): SplashViewModel {
        return splashViewModel
    }


    /**
     * Not read in the shown code.
     */
    private var stage = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound through getViewModel() so the binding and the base class share one instance.
        mViewBinding.viewModel = getViewModel()
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        // Safe call because the top bar is hidden here and may not exist.
        topBar?.m("")
    }

    companion object {
        const val startIndex = 0
    }
}
