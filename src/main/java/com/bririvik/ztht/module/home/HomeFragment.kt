/*
 * Builds the home screen: a one-column list of five sample drawing banners and three import entry
 * points, each of which runs its navigation only from the callback of showRewardVideoAd.
 * onActivityCreated registers this fragment as the view model's Action, binds the page, view model
 * and lifecycle owner to the layout, and then builds the banner list. Each banner's preview image
 * and its drawing file resolve against the same app directory, "CADViewer/Home". A banner tap goes
 * through BannerClickListener, which joins that directory with the banner's relative path and
 * hands the result to CadFileRepository.shareFile.
 */
package com.bririvik.ztht.module.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adbase.BaseAdFragment
import app.cad.CadFileRepository
import com.bririvik.ztht.BR
import com.bririvik.ztht.R
import com.bririvik.ztht.data.bean.HomeBanner
import com.bririvik.ztht.databinding.FragmentHomeBinding
import com.bririvik.ztht.module.home.local.list.LocalCadFileListFragment
import com.bririvik.ztht.module.home.qq.QqGuideFragment
import com.bririvik.ztht.module.home.wechat.WeChatGuideFragment
import com.bririvik.ztht.module.mine.MineFragment
import app.paging2.DiffCallbacks
import app.paging2.ItemDiffCallback
import app.recycler.DefaultBindingAdapter
import app.recycler.ItemClickListener
import statusbar.StatusBarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class HomeFragment : BaseAdFragment<FragmentHomeBinding, HomeViewModel>(), HomeViewModel.Action {

    override val viewModel by viewModel<HomeViewModel>()

    companion object

    fun openMine() {
        MineFragment.start(this)
    }

    fun setupBanners() {
        // getExternalFilesDir can return null when external storage is unavailable. The same File
        // is handed to the click listener, so the images and the opened files share one root.
        val homeCadFileDir = requireContext().getExternalFilesDir("CADViewer/Home")

        // Each banner pairs a relative file name with a preview path formed by adding ".jpg" to
        // that name. For example, "sample1.dwg" gives "<dir>/sample1.dwg.jpg".
        val bannerList = listOf(
            HomeBanner("sample1.dwg", "$homeCadFileDir/sample1.dwg.jpg"),
            HomeBanner("sample2.dwg", "$homeCadFileDir/sample2.dwg.jpg"),
            HomeBanner("sample3.dwg", "$homeCadFileDir/sample3.dwg.jpg"),
            HomeBanner("sample4.dwg", "$homeCadFileDir/sample4.dwg.jpg"),
            HomeBanner("sample5.dwg", "$homeCadFileDir/sample5.dwg.jpg")
        )

        // With a span count of 1, the staggered grid puts one banner per row, like a plain
        // vertical list.
        binding.homePageRecycler.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        binding.homePageRecycler.adapter =
            BannerAdapter(
                DiffCallbacks.createCallback<HomeBanner>(),
                BannerClickListener(homeCadFileDir)
            )

        (binding.homePageRecycler.adapter as DefaultBindingAdapter<HomeBanner>).submitList(bannerList)
    }

    fun onLocalImportClick(view: View) {
        // All three import entries share this ad placement key. The destination opens only inside
        // the ad callback.
        showRewardVideoAd("home_import_reward_ad") {
            LocalCadFileListFragment.start(this)
        }
    }

    fun onQqGuideClick(view: View) {
        showRewardVideoAd("home_import_reward_ad") {
            QqGuideFragment.start(this)
        }
    }

    fun onWeChatGuideClick(view: View) {
        showRewardVideoAd("home_import_reward_ad") {
            WeChatGuideFragment.start(this)
        }
    }

    /**
     * This class is inner so it can reach the enclosing fragment's showRewardVideoAd and
     * requireActivity.
     */
    private inner class BannerClickListener(private val homeCadFileDir: File?) :
        ItemClickListener<HomeBanner> {
        override fun onItemClick(view: View, item: HomeBanner, position: Int) {
            showRewardVideoAd(
                "home_example_open_reward_ad"
            ) {
                // The path is the banner directory plus fileRelativePath. For example, item
                // "sample2.dwg" gives "<dir>/sample2.dwg".
                CadFileRepository.shareFile(
                    requireActivity(),
                    "$homeCadFileDir/${item.fileRelativePath}",
                    true
                )
            }
        }
    }

    /**
     * Every position uses the same item layout, and each HomeBanner is bound to the layout's
     * BR.item variable.
     */
    private class BannerAdapter(
        diffCallback: ItemDiffCallback<HomeBanner>,
        clickListener: BannerClickListener
    ) :
        DefaultBindingAdapter<HomeBanner>(
            diffCallback,
            BR.item,
            clickListener = clickListener
        ) {
        override fun getLayoutForType(position: Int): Int {
            return R.layout.item_home_page
        }
    }

    /**
     * Returning false here and in needsTopPadding opts this screen out of the base fragment's top
     * bar wrapping and top padding.
     */
    override fun wrapsInTopBar(): Boolean {
        return false
    }

    override fun needsTopPadding(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model keeps this fragment as its Action until another one is set.
        viewModel.setAction(this)
        binding.page = this
        binding.viewModel = viewModel
        // Setting a lifecycle owner lets LiveData referenced in the layout bindings update the
        // views.
        binding.lifecycleOwner = this

        setupBanners()
        StatusBarHelper.setTransparent(activity)
        StatusBarHelper.setLightMode(activity)
    }
}
