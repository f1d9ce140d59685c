/*
 * Shows two tabs of file lists in a pager, one FileListFragment per tab, under a styled tab strip.
 * onActivityCreated registers this fragment as the view model's action listener and binds the
 * page, view model and lifecycle owner into the layout. It then calls initViews, which sets the
 * pager adapter before attaching the tab strip to the pager. onDestroyView clears the listener
 * again.
 */
package com.bririvik.ztht.module.file

import app.ui.adbase.BaseAdFragment
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ahzy.base.widget.itab.IQMUITabSegment
import com.bririvik.ztht.databinding.FragmentFileTabBinding
import com.bririvik.ztht.module.file.list.FileListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabindicator.TabIndicatorDrawable
import ui.binding3.ViewBindingAdapters.setBgColor

class FileTabFragment : BaseAdFragment<FragmentFileTabBinding, FileViewModel>(), FileViewModel.ViewModelAction {

    override val viewModel: FileViewModel by viewModel()

    /**
     * Tab titles in page order; their count sets both the page count and the offscreen page limit.
     */
    private val tabTitles = listOf(
        "全部", "最近"
    )

    fun initViews() {
        // A limit equal to the tab count, here 2, keeps both list pages alive while switching
        // tabs.
        mViewBinding.viewPager.offscreenPageLimit = tabTitles.size
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's list is resumed; the
        // other stays started.
        mViewBinding.viewPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return tabTitles.size
            }

            // Position maps straight to list type, 0 for the first tab and 1 for the second; any
            // other position falls back to type 0.
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> FileListFragment.createFragment(childFragmentManager, 0)
                    1 -> FileListFragment.createFragment(childFragmentManager, 1)
                    else -> FileListFragment.createFragment(childFragmentManager, 0)
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }
        }

        val indicator = TabIndicatorDrawable(requireContext())

        mViewBinding.tabLayout.setIndicatorDrawable(indicator)
        mViewBinding.tabLayout.setScrollMode(IQMUITabSegment.ScrollMode.Fixed)
        // Comes after the adapter is set so the strip can read the page count and the titles from
        // getPageTitle.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
        mViewBinding.tabLayout.setBgColor(Color.WHITE)
        // Selected tab text is white and normal text is black; the Dark variants get blue and
        // white.
        mViewBinding.tabLayout.setSelectedColor(Color.WHITE)
        mViewBinding.tabLayout.setNormalColor(Color.BLACK)
        mViewBinding.tabLayout.setSelectedDarkColor(Color.BLUE)
        mViewBinding.tabLayout.setNormalDarkColor(Color.WHITE)

        // The pager opens on the second tab, titled 最近, not the first.
        mViewBinding.viewPager.currentItem = 1

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.setViewModelAction(this)
        mViewBinding.page = this
        mViewBinding.viewModel = viewModel
        // Gives the layout's bindings this fragment as lifecycle owner, so bound data follows the
        // fragment's lifecycle.
        mViewBinding.lifecycleOwner = this
        initViews()
    }

    override fun wrapsInTopBar(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view; it is set again in onActivityCreated.
        viewModel.actionListener = null
    }

    companion object
}
