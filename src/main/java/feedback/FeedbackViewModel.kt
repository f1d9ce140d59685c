/*
 * Backs a feedback form whose content and contact texts live in MutableLiveData. When a view
 * invokes submit, empty content is rejected with an error toast. Otherwise, inside the inherited
 * execute block, the text is sent through ahzyApi as a Feedback, and a statistics event is then
 * recorded and uploaded. The success handler shows a toast and notifies the Callback registered
 * with setAction; the error handler only shows a toast.
 */
package feedback

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ahzy.common.data.bean.Feedback
import com.ahzy.common.net.AhzyApi
import app.account.AppInfo
import app.ad.config.UserUrls
import device.DeviceIdUtil
import app.statistics.core.StatisticsManager
import app.stats.StatisticsEntity
import toast.ToastUtils
import app.login.AutoLoginViewModel

class FeedbackViewModel(app: Application, val ahzyApi: AhzyApi) : AutoLoginViewModel(app) {


    val content = MutableLiveData("")
    val contact = MutableLiveData("")

    /**
     * This is optional; when it is unset, a successful submit still shows the toast but notifies
     * nobody.
     */
    private var action: Callback? = null

    fun setAction(action: Callback) {
        this.action = action
    }

    interface Callback {
        fun onSubmitted()
    }

    fun submit(view: View) {
        val value = content.value
        // Only null or empty content is rejected; text made only of spaces passes.
        if (value == null || value.isEmpty()) {
            ToastUtils.showError(getApplication(), "您的心思我猜不到哦，请直接吩咐吧~")
            return
        }
        execute {
            val appInfo = getApplication() as AppInfo
            // content.value is read again inside execute, so the text sent is what it holds when
            // the block runs.
            ahzyApi.feedback(
                Feedback(
                    appInfo.getAppKey(),
                    UserUrls.getUmengChannel(getApplication()),
                    content.value!!,
                    DeviceIdUtil.getDeviceId(getApplication()),
                    appInfo.getVersionCode(),
                    contact.value
                )
            )
            // The statistics event follows the feedback call in the same block, so it is recorded
            // only if that call returns without throwing.
            val entity = StatisticsEntity()
            entity.name = "system"
            entity.message = "feedback"
            with(StatisticsManager) { entity.addDeviceInfo() }
            StatisticsManager.addStatistics(entity, true)
            StatisticsManager.uploadAll()
        }.setOnSuccess {
            ToastUtils.showSuccess(getApplication(), "提交成功，感谢您的反馈")
            action?.onSubmitted()
        }.setOnError {
            ToastUtils.showError(getApplication(), "提交失败，请稍后再试")

        }
    }
}
