/*
 * Concrete binding for dialog_vip_layout that, on a binding pass, styles the button with
 * ButtonStyler and rounds the button and the root FrameLayout through
 * ViewBindingAdapters.setRadius. One dirty bit drives it. The constructor and invalidateAll set
 * bit 0x1 and request a rebind. executeBindings takes and clears the flags under the object lock
 * before it styles. No variables or observable fields are tracked, so the styling runs again only
 * after invalidateAll.
 */
package com.bririvik.ztht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.R;
import com.bririvik.ztht.data.adapter.ButtonStyler;

import ui.binding3.ViewBindingAdapters;

public class DialogVipLayoutBindingImpl extends DialogVipLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the close icon is looked up by id, into slot 2; the root (slot 0) and the button
        // (slot 1) are found through their binding tags.
        sViewsWithIds.put(R.id.dialog_vip_close, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogVipLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 3 views indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogVipLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[2]
            );
        // The button's and root's binding tags are cleared once the views are captured, and
        // setRootTag marks root as belonging to this binding.
        this.dialogNotarize.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies the button style and both radii.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because 0x1 is the only bit this layout
                // uses; it also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    /**
     * The local field count passed to super is 0, so no observable field can mark this binding
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared inside the lock, an invalidateAll that
            // arrives during the styling below sets the bit again and causes another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ButtonStyler.applyStyle(this.dialogNotarize);
            ViewBindingAdapters.setRadius(this.dialogNotarize, 12.0f);
            ViewBindingAdapters.setRadius(this.mboundView0, 15.0f);
        }
    }
    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
