/*
 * Base for pay screens that loads purchasable goods and tracks the chosen good and payment
 * channel. Subclasses supply productType and may override buyType and isDurationMode to choose the
 * fetch call. loadGoods wraps each fetched item, marks the default, then publishes it through
 * selectedGood before calling resultCallback. The channel list starts as WEPAY, ALIPAY and is
 * changed with removeChannel and resetChannels.
 */
package pay.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.account.PlatformManager
import app.login.AutoLoginViewModel
import com.ahzy.common.data.bean.GoodInfoWrap
import com.ahzy.common.data.bean.PayChannel
import kotlinx.coroutines.Dispatchers

abstract class BasePayViewModel(app: Application) : AutoLoginViewModel(app) {

    // ─── 子类只需实现这些抽象属性 ─────────────────────────────────────────────
    abstract val productType: String
    /** 购买类型，与 productType 一起用于拉取商品列表。默认 BUY_DURATION。 */
    open val buyType: String
        get() = "BUY_DURATION"
    // ─── 子类可覆写的开关 ──────────────────────────────────────────────────────
    /** 为 true 时用 fetchVisibleGoods 拉取商品，否则用 fetchVisibleGoodsAlt */
    open val isDurationMode: Boolean
        get() = true

    // ─── 通用状态 ──────────────────────────────────────────────────────────────
    /** 商品加载结果回调：成功为 true，失败为 false */
    var resultCallback: ((Boolean) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    /**
     * Assigned inside loadGoods before the default is picked.
     */
    var goods: List<GoodInfoWrap>? = null
    val selectedGood = MutableLiveData<GoodInfoWrap>()
    val selectedChannel = MutableLiveData<PayChannel>(PayChannel.WEPAY)
    val channels = ObservableArrayList<PayChannel>()

    init {
        PlatformManager.loadUser(app)
        channels.add(PayChannel.WEPAY)
        channels.add(PayChannel.ALIPAY)
    }

    open fun loadGoods() {
        execute(context = Dispatchers.Main) {
            // If several items have selectedSwitch true, all are marked selected but the last one
            // becomes selectedGood.
            var default: GoodInfoWrap? = null
            goods = (if (!isDurationMode) {
                PlatformManager.fetchVisibleGoodsAlt(productType, buyType)
            } else {
                PlatformManager.fetchVisibleGoods(productType, buyType)
            }).map {
                // A null selectedSwitch counts as not default.
                val isDefault = it.selectedSwitch == true
                val wrap = GoodInfoWrap(it)
                if (isDefault) {
                    wrap.select.set(true)
                    default = wrap
                }
                wrap
            }
            // 没有默认选中的商品时选中第一个
            if (default == null) {
                // An empty goods list makes this index throw.
                default = goods!![0]
                goods!![0].select.set(true)
            }
            default
        }.setOnSuccess {
            // selectedGood is set before resultCallback, so the callback can read the selection.
            selectedGood.value = it
            resultCallback?.invoke(true)
        }.setOnError {
            resultCallback?.invoke(false)
        }
    }

    /**
     * Removing a channel that is not present leaves the list unchanged.
     */
    fun removeChannel(payChannel: PayChannel) {
        channels.remove(payChannel)
    }

    fun resetChannels() {
        // Missing channels are appended, so if only ALIPAY remained, the order becomes ALIPAY,
        // WEPAY.
        if (!channels.contains(PayChannel.WEPAY)) channels.add(PayChannel.WEPAY)
        if (!channels.contains(PayChannel.ALIPAY)) channels.add(PayChannel.ALIPAY)
    }

    companion object
}
