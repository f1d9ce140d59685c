/*
 * Concrete binding for fragment_file_tab. It maps the root FrameLayout, the tab segment and the
 * view pager into the parent fields. On a pass after invalidateAll, it gives the tab segment a
 * radius of 10. setVariable routes BR.page and BR.viewModel to setters that only store the value.
 * Neither setter sets a dirty flag or requests a rebind, and executeBindings never reads either
 * variable.
 */
package com.bririvik.ztht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.BR;
import com.bririvik.ztht.R;
import com.bririvik.ztht.module.file.FileTabFragment;
import com.bririvik.ztht.module.file.FileViewModel;

import ui.binding3.ViewBindingAdapters;

public class FragmentFileTabBindingImpl extends FragmentFileTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the view pager is listed, at slot 2; slot 0 holds the root and slot 1 the tab segment,
    // which the constructor reads without an id entry, filling the array of 3.
    sViewsWithIds.put(R.id.viewPager, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentFileTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentFileTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ahzy.base.widget.itab.IQMUITabSegment) bindings[1]
        , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The tab segment is cleared like the root because it carries the radius expression applied in
    // executeBindings.
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the flag for the expression with no variable input, the radius; bits 0x1 and 0x2
        // name page and viewModel but no expression reads them.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.page == variableId) {
      setPage((FileTabFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((FileViewModel) variable);
    }
    else {
      // Any other id returns false, telling the caller this layout declares no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPage(@Nullable FileTabFragment Page) {
    this.mPage = Page;
  }
  @Override
  public void setViewModel(@Nullable FileViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a rebind requested while views update sets
    // fresh bits instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 0x4, so 0x4 & 0x4 is non-zero and the radius of
    // 10 is applied; a pass with 0 skips it.
    if ((dirtyFlags & 0x4L) != 0) {
        ViewBindingAdapters.setRadius(this.tabLayout, 10f);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): page
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
  //end
}
