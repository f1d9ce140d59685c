/*
 * Shows one list of CadFile items, chosen by the list type and file format in the fragment's
 * arguments, which reach the view model through parametersOf. The share icon shares a file after
 * an interstitial ad. The iv_delete icon opens a menu to rename or delete the file together with
 * its ".jpg" preview. Any other tap hands the path to CadFileRepository.shareFile after a reward
 * video. Each rename or delete posts a FileChangedEvent on the default EventBus. The list loads
 * once in onActivityCreated, with refresh and load-more turned off.
 */
package com.bririvik.ztht.module.file.list

import app.paging2.createPagedList
import app.ui.adbase.BaseVmFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cad.CadFileRepository
import app.cad.CadShareHelper
import com.ahzy.base.arch.list.loadmore.LoadMoreType
import com.bririvik.ztht.databinding.FragmentBaseListBinding
import com.bririvik.ztht.BR
import com.bririvik.ztht.R
import com.bririvik.ztht.data.bean.CadFile
import com.bririvik.ztht.databinding.DialogDeleteBinding
import com.bririvik.ztht.databinding.DialogMoreBinding
import ui.dialog.newBindingDialog
import ui.dialog.newDialog
import app.file.event.FileChangedEvent
import inputdialog.InputDialog
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.recycler.DefaultBindingAdapter
import stateview.StateView
import toast.ToastUtils
import app.file.list.SavedStateViewModel

internal class FileListFragment :
    BaseVmFragment<FragmentBaseListBinding, SavedStateViewModel, CadFile>() {

    /**
     * The arguments bundle is handed to the view model, so it must be set before first access;
     * Factory sets it right after instantiating the fragment.
     */
    override val viewModel: SavedStateViewModel by viewModel { parametersOf(arguments) }

    private val listAdapter: DefaultBindingAdapter<CadFile> =
        createPagedList(BR.viewModel, R.layout.item_cad_file, BR.onItemClickListener)

    override fun onItemClick(view: View, item: CadFile, position: Int) {
        // Dispatches on the id of the tapped view; a tap on neither icon takes the else branch.
        when (view.id) {
            R.id.iv_share -> showInterstitialAd("cad_file_inter_ad") {
                CadShareHelper.share(requireActivity(), imagePathOrUri = item.absolutePath)
            }

            // The iv_delete icon opens the more menu; its rename and delete buttons each open a
            // second dialog and then cancel the menu.
            R.id.iv_delete -> {
                newDialog<DialogMoreBinding> {
                    setLayoutResId(R.layout.dialog_more)
                    setBindingCallback { dialogMoreBinding, dialog ->
                        dialogMoreBinding.rename.setOnClickListener {

                            // The input dialog is set to refuse empty input and to stay open on
                            // outside taps, so the callback gets a typed name.
                            InputDialog.Builder(this@newDialog.requireContext())
                                .setCancelable(false) // 设置不可取消
                                .setCanceledOnTouchOutside(false) // 设置点击外部不消失
                                .setAutoDismiss(true)
                                .setKeyboardVisible(true) // 设置键盘自动弹出
                                .setSelectAllOnFocus(true) // 设置输入框内容自动全选
                                .setInputAllowEmpty(false) // 设置是否允许输入空
                                .setInput("重命名", null, null, "请输入文件名") { name ->
                                    val file = File(item.absolutePath)
                                    val jpg = File(item.absolutePath + ".jpg")
                                    // The typed name replaces only the base name, keeping the
                                    // folder and extension; /x/plan.dwg renamed to site gives
                                    // /x/site.dwg, and the preview /x/plan.dwg.jpg becomes
                                    // /x/site.dwg.jpg.
                                    val newName = file.parent + "/" + name + "." + file.extension
                                    val newFile = File(newName)
                                    // A name already taken, or a failed rename, changes nothing
                                    // and says so; the preview follows a successful rename.
                                    if (newFile.exists() || !file.renameTo(newFile)) {
                                        // The early return skips both the preview rename and the
                                        // event.
                                        ToastUtils.show(this@FileListFragment, "重命名失败")
                                        return@setInput
                                    }
                                    // The preview's renameTo result is not checked; a file without
                                    // a preview is left as it is.
                                    jpg.renameTo(File(newName + ".jpg"))
                                    // Posted only after the main file has moved, so subscribers
                                    // learn that the file set changed.
                                    EventBus.getDefault().post(
                                        FileChangedEvent()
                                    )
                                }.show()

                            // Cancels the menu as soon as the input dialog is shown, before any
                            // name is entered.
                            dialog?.cancel()
                        }
                        dialogMoreBinding.delete.setOnClickListener {
                            // The confirmation dialog fills the full width over a half-dimmed
                            // backdrop.
                            newBindingDialog<DialogDeleteBinding> {
                                setLayoutId(R.layout.dialog_delete)
                                setWidthRatio(1.0f)
                                setDimAmount(0.5f)
                                setBindingCallback { dialogDeleteBinding, dialog ->
                                    dialogDeleteBinding.dialogNotarize.setOnClickListener {
                                        // The dialog is dismissed before deleting; neither delete
                                        // result is checked, so the event is posted whatever the
                                        // deletes returned.
                                        dismissAllowingStateLoss()
                                        File(item.absolutePath).delete()
                                        File(item.absolutePath + ".jpg").delete()
                                        EventBus.getDefault().post(
                                            FileChangedEvent()
                                        )
                                        dialog?.cancel()
                                    }
                                    dialogDeleteBinding.dialogClose.setOnClickListener {
                                        dialog?.cancel()
                                    }
                                }
                            }.showFromFragment(this@FileListFragment)
                            // Cancels the more menu once the confirmation dialog has been shown.
                            dialog?.cancel()
                        }
                    }
                }.showIn(this@FileListFragment)
            }

            else -> showRewardVideoAd("cad_file_open_reward_ad") {
                // Reached for any tap other than the two icons; the path goes to shareFile with
                // true as its third argument.
                CadFileRepository.shareFile(
                    requireActivity(), item.absolutePath,
                    true
                )
            }
        }
    }


    override fun getAdapter() = listAdapter


    /**
     * Keeps the base state view setup and swaps in only the empty layout.
     */
    override fun createStateViewBuilder(): StateView.Config {
        val config = super.createStateViewBuilder()
        config.setEmptyLayoutId(R.layout.include_cad_list_empty)
        return config
    }

    /**
     * With load-more off and refresh disabled below, only initialFetch fills the list.
     */
    override fun getLoadMoreType() = LoadMoreType.NONE

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun wrapsInTopBar(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs before initialFetch; the share icon sends a FileProvider URI either way.
        CadShareHelper.allowFileUriExposure()

        mViewBinding.lifecycleOwner = this
        // Fetches with the list type and format from the arguments given to the view model.
        viewModel.initialFetch()
    }

    companion object Factory {
        /**
         * Created through the fragment manager's fragmentFactory and then given its arguments: the
         * list type under intent_file_list_type and the format under intent_file_format, which is
         * stored as null when omitted.
         */
        fun createFragment(
            fragmentManager: FragmentManager,
            listType: Int,
            fileFormat: String? = null,
        ): Fragment = fragmentManager.fragmentFactory.instantiate(
            FileListFragment::class.java.classLoader,
            FileListFragment::class.java.name
        ).apply {
            arguments = Bundle().apply {
                putInt("intent_file_list_type", listType)
                putString("intent_file_format", fileFormat)
            }
        }
    }
}
