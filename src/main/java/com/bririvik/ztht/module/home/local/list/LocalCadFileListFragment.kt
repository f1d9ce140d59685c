/*
 * Lists local drawing files in a paged list without load-more, and loads them only once
 * write-storage permission is held. Creation wires the back button, registers an on-loaded hook,
 * shows an interstitial ad and then checks permission. If the permission is already granted, the
 * list refreshes at once. Otherwise EasyPermissions asks for it, and onPermissionsGranted triggers
 * the refresh, while a denial leaves the list unloaded. Tapping an item passes its path to
 * CadFileRepository.shareFile, and an empty result shows a full-screen empty layout.
 */
package com.bririvik.ztht.module.home.local.list

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.cad.CadFileRepository
import app.ui.adbase.BaseVmFragment
import com.ahzy.base.arch.list.loadmore.LoadMoreType
import com.bririvik.ztht.BR
import com.bririvik.ztht.R
import com.bririvik.ztht.data.bean.LocalCad
import com.bririvik.ztht.databinding.FragmentBaseListBinding
import com.bririvik.ztht.module.main.MainActivity
import device.Router
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.paging2.createPagedList
import app.paging.PagedController
import pub.devrel.easypermissions.EasyPermissions
import app.recycler.DefaultBindingAdapter
import stateview.StateView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocalCadFileListFragment :
    BaseVmFragment<FragmentBaseListBinding, PagedController, LocalCad>(),
    EasyPermissions.PermissionCallbacks {

    override val viewModel by viewModel<PagedController>()

    override fun getLoadMoreType() = LoadMoreType.NONE

    /**
     * The adapter is created with the fragment and returned to the base class through getAdapter.
     * Each LocalCad is bound to BR.item in the item_local_cad layout.
     */
    private val adapter = createPagedList<LocalCad>(BR.item, R.layout.item_local_cad)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lifecycleOwner = this
        binding.back.setOnClickListener { handleBackPress() }

        // After each load, the hook waits one second and then attaches a click handler that starts
        // MainActivity. The safe calls skip this when the view is gone or has no adLayout view.
        viewModel.setOnLoaded {
            launch {
                delay(1000)
                view?.findViewById<TextView>(R.id.adLayout)?.setOnClickListener {
                    MainActivity.start(this@LocalCadFileListFragment)
                }
            }
        }

        // 显示插屏广告
        showInterstitialAd("local_import_inter_ad") {}

        // 请求存储权限
        requestStoragePermission()
    }

    /**
     * 请求存储权限
     */
    fun requestStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked and requested.
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            viewModel.refresh()
        } else {
            // The request code comes back through onRequestPermissionsResult, but the callbacks
            // below do not look at it.
            EasyPermissions.requestPermissions(
                this,
                "需要同意权限读取文件",
                REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // A grant under any request code triggers the first load.
        viewModel.refresh()
    }

    /**
     * On denial the fragment does nothing, so no refresh happens and the list is never loaded.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onItemClick(view: View, item: LocalCad, position: Int) {
        // The stored path is passed through unchanged.
        CadFileRepository.shareFile(requireActivity(), item.path, true)
    }

    override fun needsTopPadding(): Boolean {
        return false
    }

    override fun getAdapter(): DefaultBindingAdapter<LocalCad> {
        return adapter
    }

    override fun createStateViewBuilder(): StateView.Config {
        // This keeps the base state view config and swaps only the empty-state layout.
        return super.createStateViewBuilder().apply { setEmptyLayoutId(R.layout.layout_empty_full_screen_cad) }
    }

    companion object {
        private const val REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION = 1102

        /**
         * The caller, such as a fragment, is handed to the navigator as the origin of the
         * navigation.
         */
        fun start(any: Any) {
            Router.navigator.with(any).to(LocalCadFileListFragment::class.java)
        }
    }
}
