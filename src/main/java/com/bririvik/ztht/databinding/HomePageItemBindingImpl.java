/*
 * Binds one home-page list item: the HomeBanner's file relative path becomes the item's text, and
 * the root layout gets a fixed corner radius. setViewModel sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings clears both bits, refreshes the text for either one, and reapplies
 * the radius only for 0x2.
 */
package com.bririvik.ztht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bririvik.ztht.BR;

import ui.binding3.ViewBindingAdapters;

public class HomePageItemBindingImpl extends HomePageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Bits: 0x1 new HomeBanner, 0x2 full invalidation. The all-ones start value is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomePageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root LinearLayout in slot 0 and its TextView in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomePageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the HomeBanner is read once per pass, so later changes inside the
        // same object show only after setViewModel or invalidateAll runs again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout's variable is registered as BR.item but stored through setViewModel; any
        // other id returns false.
        if (BR.item == variableId) {
            setViewModel((com.bririvik.ztht.data.bean.HomeBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bririvik.ztht.data.bean.HomeBanner ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a setter running during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFileRelativePath = null;
        com.bririvik.ztht.data.bean.HomeBanner ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                if (ViewModel != null) {
                    // read viewModel.fileRelativePath
                    viewModelFileRelativePath = ViewModel.getFileRelativePath();
                }
        }
        // The radius reads no variable, so only a full invalidation applies it.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewBindingAdapters.setRadius(this.mboundView0, 9.000000f);
        }
        // For a null HomeBanner the path stays null and the TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelFileRelativePath);
        }
    }
}
