/*
 * Binds the VIP purchase screen's views to a VipFragment page and a VipViewModel, and tracks what
 * changed in a bitmask of dirty flags. The setters and the two observed sources (the list read
 * from viewModel.w and the LiveData read from viewModel.t) only set bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes just the view
 * groups whose mask matches. Three fixed click callbacks go through _internalCallbackOnClick to
 * the page, or to the view model's m with a pay channel. The pay button's listener,
 * OnClickListenerImpl, starts a renewal, a payment coroutine or a login flow, depending on the
 * selected good.
 */
package com.bririvik.ztht.databinding

import android.app.Application
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ahzy.common.data.bean.PayChannel
import com.ahzy.common.l_2 as PayLauncher
import com.ahzy.common.o_2 as AliPayBlock
import com.ahzy.common.r0_2 as WePayBlock
import com.ahzy.common.module.mine.vip.AhzyVipFragment
import com.ahzy.common.module.mine.vip.AhzyVipViewModel
import com.ahzy.common.module.mine.vip.m_2 as PayCallback
import com.ahzy.common.module.mine.vip.p_2 as LoginCallback
import com.ahzy.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.ztht.module.mine.vip.VipFragment
import com.bririvik.ztht.module.mine.vip.VipViewModel
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent as KoinJava
import callback.ClickCallbackFactory as ClickHandler
import ui.binding3.ViewBindingAdapters as ViewAdapters
import binding.setAnimatedVisibility
import java.security.InvalidParameterException

/**
 * Slots 8 to 10 of the mapped views are the id-only views from sViewsWithIds, passed to the base
 * class as a RecyclerView and two TextViews. The 2 before them is the number of observed sources
 * the base class tracks, matching local field ids 0 and 1 in onFieldChange.
 */
class FragmentVipBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View?,
    bindings: Array<Any?>,
) :
    FragmentVipBinding(
        bindingComponent,
        root,
        2,
        bindings[8] as RecyclerView,
        bindings[9] as TextView,
        bindings[10] as TextView
    ), ClickHandler.ClickCallback {

    /**
     * mapBindings fills an 11-slot array. Slots 0 to 7 are the views whose tags init clears, and
     * slots 8 to 10 are found through sViewsWithIds. sIncludes is null because no included layouts
     * are mapped.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds))

    /**
     * Reused across passes, so a page change only swaps the fragment the listener holds instead of
     * allocating a new listener.
     */
    private var pageClickListener: OnClickListenerImpl? = null
    /**
     * Starts with every bit set, so hasPendingBindings reports true until init calls
     * invalidateAll, which narrows the flags to the 0x10 full-rebind bit. The bits are 0x1 for the
     * list from w, 0x2 for the LiveData t, 0x4 for the page, 0x8 for the view model and 0x10 for
     * everything.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: FrameLayout = bindings[0] as FrameLayout
    private val mboundView1: LinearLayout = bindings[1] as LinearLayout
    private val mboundView2: LinearLayout = bindings[2] as LinearLayout
    private val mboundView3: QMUIRoundFrameLayout = bindings[3] as QMUIRoundFrameLayout
    private val mboundView4: ImageView = bindings[4] as ImageView
    private val mboundView5: QMUIRoundFrameLayout = bindings[5] as QMUIRoundFrameLayout
    private val mboundView6: ImageView = bindings[6] as ImageView
    private val mboundView7: LinearLayout = bindings[7] as LinearLayout
    /**
     * Set in init. The number given to each ClickHandler becomes the sourceId seen by
     * _internalCallbackOnClick: mCallback8 sends 1, mCallback9 sends 2 and mCallback10 sends 3.
     */
    private val mCallback8: View.OnClickListener?
    private val mCallback10: View.OnClickListener?
    private val mCallback9: View.OnClickListener?

    init {
        mboundView0.tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
        mboundView4.tag = null
        mboundView5.tag = null
        mboundView6.tag = null
        mboundView7.tag = null
        setRootTag(root)
        // Listeners
        mCallback8 = ClickHandler(this, 1)
        mCallback10 = ClickHandler(this, 3)
        mCallback9 = ClickHandler(this, 2)
        // Must come after the callbacks are assigned, because the first executeBindings installs
        // them on the views when the 0x10 bit is set.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10
        }
        requestRebind()
    }

    /**
     * Storing the page, marking bit 0x4 and notifying variable id 17 only schedules work. The pay
     * button listener on mboundView7 is rebuilt on the next executeBindings, since 0x4 is inside
     * the 0x14 mask.
     */
    override fun setPage(page: VipFragment?) {
        this.mPage = page

        synchronized(this) {

            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }


    /**
     * Bit 0x8 lies in both the 0x19 and 0x1a masks, so a new view model makes the next pass
     * re-read both w and t and move the observer registrations to the new objects. 22 is the same
     * variable id that setVariable routes here.
     */
    override fun setViewModel(viewModel: VipViewModel?) {
        this.mViewModel = viewModel

        synchronized(this) {

            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }


    /**
     * Each sourceId comes from the callback built in init with that number. 1, from the view in
     * mboundView2, calls p() on the page. 2, from mboundView3, passes WEPAY to the view model's m,
     * and 3, from mboundView5, passes ALIPAY. A click with no page or view model set does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        when(sourceId) {
            1 -> {
                val mPage = this.mPage
                if (mPage != null) {
                    mPage.p()
                }
            }
            2 -> {

                val mViewModel = this.mViewModel
                val hasViewModel: Boolean = mViewModel != null
                if (hasViewModel) {

                    mViewModel!!.m(PayChannel.WEPAY)
                }
            }
            3 -> {

                val mViewModel = this.mViewModel
                val hasViewModel: Boolean = mViewModel != null
                if (hasViewModel) {

                    mViewModel!!.m(PayChannel.ALIPAY)
                }
            }
        }
    }

    /**
     * Returns false for any id other than 17 (page) or 22 (view model), which tells the caller the
     * variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId)  {
            17 -> {
                setPage(variable as VipFragment?)
            }
            22 -> {
                setViewModel(variable as VipViewModel?)
            }
            else ->  {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Only fieldId 0 marks bit 0x1 and returns true. Any other field id returns false and
     * schedules nothing.
     */
    private fun onChangeViewModelOPayChannelEnableList(oPayChannelEnableList: ObservableArrayList<PayChannel>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelOPayChannel(oPayChannel: MutableLiveData<PayChannel>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2
                }
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
     * executeBindings: 0 is the list read from w, and 1 is the LiveData read from t.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelOPayChannelEnableList(`object` as ObservableArrayList<PayChannel>?, fieldId)
            }
            1 -> {
                return onChangeViewModelOPayChannel(`object` as MutableLiveData<PayChannel>?, fieldId)
            }
        }
        return false
    }

    /**
     * Snapshots the flags and clears them under the lock, so a change that arrives during this
     * pass sets fresh bits and triggers another pass instead of being lost. For example, when only
     * t changes the flags are 0x2. The 0x1b and 0x1a tests pass, so both icons are refreshed. The
     * 0x19 tests fail, so the list is not re-read and the visibility of the pay rows stays as it
     * was.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelPChannelIsAlipay = false
        var viewModelPChannelEnableListContainsAlipay = false
        val page = mPage
        var viewModelPChannelIsWePay = false
        var viewModelPChannelIsAlipayMboundView6Drawable: Drawable? = null
        var viewModelPChannelIsWePayMboundView4Drawable: Drawable? = null
        val viewModel = mViewModel
        var viewModelPChannelEnableListContainsWePay = false
        var viewModelPChannel: PayChannel? = null

        // pay button listener bound to the page, null without a page
        val pageListener : View.OnClickListener?  =
            
                if(((dirtyFlags and 0x14L) != 0L) && page != null){
                // setValue returns the listener itself for a non-null page. So pageListener is
                // null only when no page is set, or when neither the page bit nor the full-rebind
                // bit is dirty; in that second case the value is never used.
                pageClickListener = (pageClickListener ?:  (OnClickListenerImpl())) 
                    pageClickListener?.setValue(page)
                } else{
                    null
                }

        if ((dirtyFlags and 0x1bL) != 0L) {

                if ((dirtyFlags and 0x19L) != 0L) {

                        //read viewModel.w
                        val viewModelPChannelEnableList = viewModel?.w

                    // Re-registers slot 0 on whatever object w now holds, so later list changes
                    // reach onFieldChange. With a null view model, both contains checks fall back
                    // to false and both pay rows are hidden.
                    updateRegistration(0, viewModelPChannelEnableList)


                        //read viewModelPChannelEnableList.contains(PayChannel.ALIPAY)
                        viewModelPChannelEnableListContainsAlipay = viewModelPChannelEnableList?.contains(PayChannel.ALIPAY) ?: false


                        //read viewModelPChannelEnableList.contains(PayChannel.WEPAY)
                        viewModelPChannelEnableListContainsWePay = viewModelPChannelEnableList?.contains(PayChannel.WEPAY) ?: false
                }
                if ((dirtyFlags and 0x1aL) != 0L) {

                        //read viewModel.t
                        val viewModelPChannel1 = viewModel?.t

                    // Moves the slot 1 observation to the current LiveData. A null value matches
                    // neither channel, so both rows get the unchosen icon.
                    updateLiveDataRegistration(1, viewModelPChannel1)


                        //read viewModel.t.getValue()
                        viewModelPChannel = viewModelPChannel1?.value
                    
                        viewModelPChannelIsAlipay = viewModelPChannel == PayChannel.ALIPAY 

                        viewModelPChannelIsWePay = viewModelPChannel == PayChannel.WEPAY 
                    if((dirtyFlags and 0x1aL) != 0L) {
                        if(viewModelPChannelIsAlipay) {
                                dirtyFlags = dirtyFlags or 0x100L


                            } else {
                                dirtyFlags = dirtyFlags or 0x80L


                            }
                    }
                    if((dirtyFlags and 0x1aL) != 0L) {
                        if(viewModelPChannelIsWePay) {
                                dirtyFlags = dirtyFlags or 0x40L


                            } else {
                                dirtyFlags = dirtyFlags or 0x20L


                            }
                    }

                        // chosen or unchosen icon for the Alipay row
                        viewModelPChannelIsAlipayMboundView6Drawable = if (viewModelPChannelIsAlipay) AppCompatResources.getDrawable(mboundView6.getContext(), 2131231711) else AppCompatResources.getDrawable(mboundView6.getContext(), 2131231712)

                        // chosen or unchosen icon for the WeChat row
                        viewModelPChannelIsWePayMboundView4Drawable = if (viewModelPChannelIsWePay) AppCompatResources.getDrawable(mboundView4.getContext(), 2131231711) else AppCompatResources.getDrawable(mboundView4.getContext(), 2131231712)
                }
        }

        // Only invalidateAll sets bit 0x10, so the corner radii and the three fixed click
        // callbacks are applied on the first pass and after each full invalidation, not on every
        // variable change.
        if ((dirtyFlags and 0x10L) != 0L) {
            with(ViewAdapters) { mboundView1.setRadius(9F) }
            with(ViewAdapters) { mboundView2.setClickInterval(mCallback8, null) }
            with(ViewAdapters) { mboundView3.setClickInterval(mCallback9, null) }
            with(ViewAdapters) { mboundView5.setClickInterval(mCallback10, null) }
            with(ViewAdapters) { mboundView7.setRadius(12F) }
        }
        // mboundView3 shows when the list contains WEPAY, and mboundView5 shows when it contains
        // ALIPAY. These are the same views whose clicks pick those channels.
        if ((dirtyFlags and 0x19L) != 0L) {
            setAnimatedVisibility(this.mboundView3, viewModelPChannelEnableListContainsWePay, null, null, null)
            setAnimatedVisibility(this.mboundView5, viewModelPChannelEnableListContainsAlipay, null, null, null)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelPChannelIsWePayMboundView4Drawable)
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelPChannelIsAlipayMboundView6Drawable)
        }
        // Runs on page or full changes. With no page set, this installs a null listener on
        // mboundView7.
        if ((dirtyFlags and 0x14L) != 0L) {
            with(ViewAdapters) { mboundView7.setClickInterval(pageListener, null) }
        }
    }

    /**
     * Holds the page that setValue supplies. onClick reads the selected good from the view model
     * returned by page.r(), cast to AhzyVipViewModel.
     */
    class OnClickListenerImpl: View.OnClickListener{
        private var value: VipFragment? = null
        fun setValue(value: VipFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
        @Suppress("UNCHECKED_CAST")
        override fun onClick(arg0: View){
            // Requires that setValue was given a non-null page before the listener was installed.
            val page = this.value!!
            val isAlipayRenewal = (page.r() as AhzyVipViewModel).s.value?.goodInfo?.isAlipayRenewal == true
            // A good with isAlipayRenewal set goes to AhzyVipFragment.w when renewalScene is "0",
            // and to AhzyVipFragment.v for any other value, including null.
            if (isAlipayRenewal) {
                val renewalScene = (page.r() as AhzyVipViewModel).s.value?.goodInfo?.renewalScene
                if (renewalScene == "0") {
                    AhzyVipFragment.w(page)
                } else {
                    AhzyVipFragment.v(page)
                }
            } else {
                val goodInfo = (page.r() as AhzyVipViewModel).s.value?.goodInfo
                // With no selected good, the click does nothing.
                if (goodInfo != null) {
                    if (goodInfo.isAlipayRenewal) {
                        if (goodInfo.renewalScene == "0") {
                            AhzyVipFragment.w(page)
                        } else {
                            AhzyVipFragment.v(page)
                        }
                    } else if (goodInfo.memberType == "5") {
                        page.r().setStateLoading()
                        val payLauncher = PayLauncher.a
                        val activity = page.requireActivity()
                        val channel = (page.r() as AhzyVipViewModel).t.value!!
                        val name = goodInfo.name!!
                        val price = AhzyVipViewModel.a_2.a(goodInfo, false)
                        val callback = PayCallback(page)
                        // Only WEPAY and ALIPAY are handled, and any other channel throws
                        // InvalidParameterException. The Alipay block also receives the activity.
                        when (channel) {
                            PayChannel.WEPAY -> {
                                PayLauncher.t(payLauncher)
                                val app = KoinJava.inject<Application>(Application::class.java).value
                                MainScope().launch(block = WePayBlock(app, price, name, null, callback, null) as suspend CoroutineScope.() -> Unit)
                            }
                            PayChannel.ALIPAY -> {
                                PayLauncher.t(payLauncher)
                                val app = KoinJava.inject<Application>(Application::class.java).value
                                MainScope().launch(block = AliPayBlock(app, price, name, null, callback, activity, null) as suspend CoroutineScope.() -> Unit)
                            }
                            else -> throw InvalidParameterException("unsupported pay channel")
                        }
                    } else {
                        // Any other good goes to AhzyLoginActivity.a_2.a, together with the
                        // observer held in the page's u, the page context and a LoginCallback that
                        // carries the good.
                        AhzyLoginActivity.w
                        val observer = page.u.value as AhzyLoginActivity.LoginResultLauncherLifecycleObserver
                        val context = page.requireContext()
                        AhzyLoginActivity.a_2.a(observer, context, null, LoginCallback(page, null, goodInfo), 24)
                    }
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        // bound views that are reachable only by id
        private val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            // Each id maps to the binding slot it fills: 8 for the RecyclerView, and 9 and 10 for
            // the two TextViews the constructor passes to the base class.
            put(2131297622, 8)
            put(2131297628, 9)
            put(2131297659, 10)
        }
    }

}
