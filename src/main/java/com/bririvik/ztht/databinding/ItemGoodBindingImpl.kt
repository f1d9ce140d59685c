/*
 * Binds one good row to a GoodInfoWrap. It colours the card from the wrapper's select flag and
 * fills in the name, bottom copy, price and angle copy from its goodInfo. setViewModel and changes
 * to the observed select flag only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits and refreshes only the parts they cover, so toggling selection
 * recolours the card without rewriting its text.
 */
package com.bririvik.ztht.databinding

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.GoodInfoWrap
import com.ahzy.common.module.mine.vip.AhzyVipViewModel
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable as RoundDrawable
import binding.setAnimatedVisibility

/**
 * The 1 passed to the base class is the number of observed sources: the select flag, in local
 * field id 0.
 */
class ItemGoodBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>) :
    ItemGoodBinding(bindingComponent, root, 1) {

    /**
     * mapBindings fills 7 slots, one for each view whose tag init clears. No id-only views or
     * includes are mapped.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds))

    /**
     * Starts with all bits set until init's invalidateAll sets 0x4. The bits are 0x1 for the
     * select flag, 0x2 for the view model and 0x4 for everything.
     */
    private var mDirtyFlags: Long = -1

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout
    private val mboundView1: QMUIRoundLinearLayout = bindings[1] as QMUIRoundLinearLayout
    private val mboundView2: TextView = bindings[2] as TextView
    private val mboundView3: TextView = bindings[3] as TextView
    private val mboundView4: TextView = bindings[4] as TextView
    private val mboundView5: QMUIRoundLinearLayout = bindings[5] as QMUIRoundLinearLayout
    private val mboundView6: TextView = bindings[6] as TextView


    init {
        mboundView0.tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
        mboundView4.tag = null
        mboundView5.tag = null
        mboundView6.tag = null

        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * Bit 0x2 falls in both the 0x7 and 0x6 masks, so a new wrapper updates colours and text
     * together.
     */
    override fun setViewModel(viewModel: GoodInfoWrap?) {
        this.mViewModel = viewModel

        synchronized(this) {

            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }

    /**
     * 22 is the only variable id this layout accepts. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?) = when (variableId) {
        22 -> {
            setViewModel(variable as GoodInfoWrap?)
            true
        }
        else -> false
    }

    /**
     * Only fieldId 0 marks bit 0x1. Any other field id returns false and schedules nothing.
     */
    private fun onChangeViewModelSelect(oSelect: ObservableBoolean?, fieldId: Int): Boolean {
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

    /**
     * Local field id 0 is the slot registered with updateRegistration in executeBindings. Other
     * ids are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSelect(`object` as ObservableBoolean?, fieldId)
            }
        }
        return false
    }

    /**
     * Reads and clears the flags under the lock before any view work, so a change during the pass
     * schedules another pass.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelSelectBackgroundColor: Int = 0
        var viewModelSelectStrokeColor: Int = 0
        var viewModelGoodInfo: GoodInfo? = null
        var viewModelGoodInfoName: String? = null
        var viewModelGoodInfoAngleCopy: String? = null
        var viewModelGoodInfoBottomCopy: String? = null
        var viewModelGoodInfoAngleCopyNotEmpty: Boolean = false
        var viewModelGoodInfoBottomCopyNotEmpty: Boolean = false

        val viewModel = mViewModel

        if ((dirtyFlags and 0x7L) != 0L) {

            //read viewModel.getSelect()
            val viewModelSelect = viewModel?.select
            // Re-registers on the current ObservableBoolean so later toggles reach onFieldChange.
            // A missing wrapper or flag counts as unselected.
            updateRegistration(0, viewModelSelect)
            val viewModelSelectGet = viewModelSelect?.get() ?: false
            if (viewModelSelectGet) {
                dirtyFlags = dirtyFlags or 0x10L or 0x40L
            } else {
                dirtyFlags = dirtyFlags or 0x8L or 0x20L
            }

            //read viewModel.getSelect() ? #F3F8FF : #E0ECFF
            viewModelSelectBackgroundColor = Color.parseColor(if (viewModelSelectGet) {
                "#F3F8FF"
            } else {
                "#E0ECFF"
            })

            //read viewModel.getSelect() ? #176BFF : #E0ECFF
            viewModelSelectStrokeColor = Color.parseColor(if (viewModelSelectGet) {
                "#176BFF"
            } else {
                "#E0ECFF"
            })
        }
        // Skipped when only the select bit 0x1 is dirty. A null copy counts as non-empty:
        // null?.isEmpty() falls back to false, which negates to true, so the view stays visible
        // with no text. An empty string "" gives false and hides the view.
        if ((dirtyFlags and 0x6L) != 0L) {

            //read viewModel.getGoodInfo()
            viewModelGoodInfo = if(viewModel != null) viewModel.goodInfo else null

            // With a null goodInfo, the name and both copies stay null.
            if(viewModelGoodInfo != null){

            //read viewModel.getGoodInfo().getName()
            viewModelGoodInfoName = viewModelGoodInfo.name
            //read viewModel.getGoodInfo().getAngleCopy()
            viewModelGoodInfoAngleCopy = viewModelGoodInfo.angleCopy
            //read viewModel.getGoodInfo().getBottomCopy()
            viewModelGoodInfoBottomCopy = viewModelGoodInfo.bottomCopy
            }

            //read !viewModel.getGoodInfo().getAngleCopy().isEmpty()
            viewModelGoodInfoAngleCopyNotEmpty = !(viewModelGoodInfoAngleCopy?.isEmpty() ?: false)

            //read !viewModel.getGoodInfo().getBottomCopy().isEmpty()
            viewModelGoodInfoBottomCopyNotEmpty = !(viewModelGoodInfoBottomCopy?.isEmpty() ?: false)
        }

        if ((dirtyFlags and 0x7L) != 0L) {

            // The cast requires the background to be a QMUIRoundButtonDrawable; any other type
            // throws ClassCastException. A selected row gets a #F3F8FF fill with a #176BFF stroke,
            // while an unselected row uses #E0ECFF for both.
            this.mboundView1.background.apply {
                (this as RoundDrawable).setColor(ColorStateList.valueOf(viewModelSelectBackgroundColor))
            }
            // setStroke needs a width, so the drawable's current stroke width is read and passed
            // back unchanged. Only the colour changes.
            this.mboundView1.background.apply {
                val drawable = this as RoundDrawable
                val strokeColor = ColorStateList.valueOf(viewModelSelectStrokeColor)
                val strokeWidth = drawable.strokeWidth
                drawable.setStrokeColors(strokeColor)
                drawable.setStroke(strokeWidth, strokeColor)
            }
        }
        if ((dirtyFlags and 0x6L) != 0L) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelGoodInfoName)
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGoodInfoBottomCopy)

            setAnimatedVisibility(this.mboundView3, viewModelGoodInfoBottomCopyNotEmpty, null, null, null)

            // The price text is rewritten only for a non-null goodInfo; without one, mboundView4
            // keeps whatever it showed before. The amount comes from
            // AhzyVipViewModel.a_2.a(goodInfo, false) and is appended to a fixed label.
            if (viewModelGoodInfo != null) {
                this.mboundView4.text = StringBuilder("总价:¥").append(AhzyVipViewModel.a_2.a(viewModelGoodInfo, false)).toString()
            }

            // The angle copy decides whether mboundView5 is shown, while the copy text itself goes
            // into mboundView6.
            setAnimatedVisibility(this.mboundView5, viewModelGoodInfoAngleCopyNotEmpty, null, null, null)
            TextViewBindingAdapter.setText(this.mboundView6, viewModelGoodInfoAngleCopy)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

}
