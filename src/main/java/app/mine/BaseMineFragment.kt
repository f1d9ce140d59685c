/*
 * Gives "mine" screens shared click handlers for the agreement and privacy web pages, feedback,
 * copying the contact email and checking for updates, all overridable. Each time the screen
 * resumes it reloads the user into MineViewModel. The login result observer is registered with the
 * lifecycle in onActivityCreated, so subclasses that override it must call super.
 */
package app.mine

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.account.PlatformManager
import app.ad.config.UserUrls
import app.base.page.BaseVmFragment
import toast.ToastUtils
import com.ahzy.common.module.mine.feedback.FeedbackFragment
import com.ahzy.common.module.web.WebPageFragment
import com.ahzy.common.module.wechatlogin.AhzyLoginActivity
import app.util2.ClipboardUtils
import kotlinx.coroutines.launch

abstract class BaseMineFragment<VB : ViewBinding, VM : MineViewModel> : BaseVmFragment<VB, VM>(){

    override fun wrapsInTopBar(): Boolean = false

    // 登录结果监听
    private val loginObserverLazy = lazy {
        // Lazy because requireActivity throws before the fragment is attached; the first access is
        // in onActivityCreated, when the activity exists.
        AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
    }
    val loginObserver by loginObserverLazy

    // ===== 通用点击处理（子类可直接调用或 override）=====

    open fun onUserAgreementClick(view: View) {
        WebPageFragment.openWebPage(
            this,
            UserUrls.getUserUrl(context),
            "用户协议"
        )
    }

    open fun onPrivacyPolicyClick(view: View) {
        WebPageFragment.openWebPage(
            this,
            UserUrls.getPrivacyUrl(context),
            "隐私政策"
        )
    }

    open fun onFeedbackClick(view: View) {
        FeedbackFragment.open(this)
    }

    open fun onCopyEmailClick(view: View) {
        with(ClipboardUtils) { "contact@mail.example".copyToClipboard(requireContext()) }
        ToastUtils.show(this, "已复制邮箱地址")
    }

    open fun onCheckUpdateClick(view: View) {
        // updateAvailable starts false and becomes true only after the view model's background
        // check succeeds, so a tap before that shows the up-to-date toast.
        if (viewModel.updateAvailable.value == true) {
            launch {
                PlatformManager.checkAndShowUpdate(requireActivity(), alwaysShowDialog = true)
            }
        } else {
            ToastUtils.show(this, "当前已是最新版本")
        }
    }

    @CallSuper
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Registering here ties the launcher's registration to this fragment's lifecycle so it can
        // deliver login results.
        lifecycle.addObserver(loginObserver)
    }

    override fun onResume() {
        super.onResume()
        // Re-reading the stored user on every resume makes changes made while another screen was
        // on top show up here.
        viewModel.refreshUser()
    }
}
