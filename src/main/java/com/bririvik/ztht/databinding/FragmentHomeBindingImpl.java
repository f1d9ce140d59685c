/*
 * Concrete binding for fragment_home. It looks up the root, five LinearLayouts and the recycler,
 * and styles the layouts with rounded corners and a 0.8 press scale. It wires their clicks to the
 * HomeFragment in mPage. setPage sets dirty bit 0x1 and requests a rebind, and executeBindings
 * then refreshes three reusable listeners that forward to the page's local-import, QQ and WeChat
 * guide handlers. mboundView2 instead uses a fixed callback that reads mPage at click time and
 * calls openMine. setViewModel only stores its value.
 */
package com.bririvik.ztht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.BR;
import com.bririvik.ztht.R;
import com.bririvik.ztht.module.home.HomeFragment;
import com.bririvik.ztht.module.home.HomeViewModel;

import ui.binding3.ViewBindingAdapters;

import callback.ClickCallbackFactory;

import app.ui.ClickScaleBindings;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements ClickCallbackFactory.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the recycler has an id entry, at slot 6; slots 0 to 5 hold the root and the five
    // LinearLayouts, filling the array of 7 passed to mapBindings.
    sViewsWithIds.put(R.id.home_page_recycler, 6);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final LinearLayout mboundView2;
  @NonNull
  private final LinearLayout mboundView3;
  @NonNull
  private final LinearLayout mboundView4;
  @NonNull
  private final LinearLayout mboundView5;
  // listeners
  private OnClickListenerImpl mPageOnClickWeChatImportAndroidViewViewOnClickListener;
  /**
   * Each listener field is created on first need and kept across rebinds; setValue retargets it to
   * the current page instead of allocating a new one.
   */
  private OnClickListenerImpl1 mPageOnClickLocalImportAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mPageOnClickQqImportAndroidViewViewOnClickListener;
  /**
   * Built once in the constructor, it does not depend on page, so it is applied only in the 0x4
   * block.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ClickCallbackFactory(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resetting to 0x4 alone is enough for a full refresh, because the listener blocks test
        // mask 0x5, which includes 0x4.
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
      setPage((com.bririvik.ztht.module.home.HomeFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.bririvik.ztht.module.home.HomeViewModel) variable);
    }
    else {
      // Unknown ids return false so the caller learns this layout declares no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPage(@Nullable HomeFragment Page) {
    this.mPage = Page;
    synchronized(this) {
      // Sets the page bit so the next executeBindings rebuilds the three click listeners;
      // notifyPropertyChanged then informs observers of this binding that page changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    // Only stored: no dirty bit, no rebind, and executeBindings never reads mViewModel.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears it under the lock, so bits set by a concurrent setPage during
    // the update survive for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bririvik.ztht.module.home.HomeFragment page = mPage;
    OnClickListenerImpl pageOnClickWeChatImportAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 pageOnClickLocalImportAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 pageOnClickQqImportAndroidViewViewOnClickListener = null;

    // Example: after setPage, dirtyFlags is 0x1 and 0x1 & 0x5 is non-zero, so the listeners are
    // refreshed; after invalidateAll it is 0x4, and 0x4 & 0x5 also passes.
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null page the three locals stay null, so the later setClickInterval calls receive
        // null listeners for mboundView3 to mboundView5.
        if (page != null) {
            // read page::onWeChatGuideClick
            pageOnClickWeChatImportAndroidViewViewOnClickListener = (((mPageOnClickWeChatImportAndroidViewViewOnClickListener == null) ? (mPageOnClickWeChatImportAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnClickWeChatImportAndroidViewViewOnClickListener).setValue(page));
            // read page::onLocalImportClick
            pageOnClickLocalImportAndroidViewViewOnClickListener = (((mPageOnClickLocalImportAndroidViewViewOnClickListener == null) ? (mPageOnClickLocalImportAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnClickLocalImportAndroidViewViewOnClickListener).setValue(page));
            // read page::onQqGuideClick
            pageOnClickQqImportAndroidViewViewOnClickListener = (((mPageOnClickQqImportAndroidViewViewOnClickListener == null) ? (mPageOnClickQqImportAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnClickQqImportAndroidViewViewOnClickListener).setValue(page));
        }
    }
    // Static styling, run only when 0x4 is set: mboundView1 gets the color string and four radii,
    // and each clickable layout gets a 0.8 press scale.
    if ((dirtyFlags & 0x4L) != 0) {
        ViewBindingAdapters.setRadiusColor(this.mboundView1, "#FF1D6FFD", 0f, 0f, 30f, 30f);
            ClickScaleBindings.setClickScale(this.mboundView2, (float) 0.8);
        // mboundView2 takes the fixed callback rather than a page listener, so it needs no
        // rebinding when page changes.
        ViewBindingAdapters.setClickInterval(this.mboundView2, mCallback6, null);
        ClickScaleBindings.setClickScale(this.mboundView3, (float) 0.8);
        ViewBindingAdapters.setRadius(this.mboundView3, 15f);
        ClickScaleBindings.setClickScale(this.mboundView4, (float) 0.8);
        ViewBindingAdapters.setRadius(this.mboundView4, 15f);
        ClickScaleBindings.setClickScale(this.mboundView5, (float) 0.8);
        ViewBindingAdapters.setRadius(this.mboundView5, 15f);
    }
    // Uses the same mask as the listener block above, so the listeners are set exactly when they
    // were recomputed from the current page.
    if ((dirtyFlags & 0x5L) != 0) {
        ViewBindingAdapters.setClickInterval(this.mboundView3, pageOnClickLocalImportAndroidViewViewOnClickListener, null);
            ViewBindingAdapters.setClickInterval(this.mboundView4, pageOnClickQqImportAndroidViewViewOnClickListener, null);
            ViewBindingAdapters.setClickInterval(this.mboundView5, pageOnClickWeChatImportAndroidViewViewOnClickListener, null);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bririvik.ztht.module.home.HomeFragment value;
        @Override
        public void onClick(View arg0) {
            // value is non-null here because setValue hands this object out only after storing a
            // non-null page.
            this.value.onWeChatGuideClick(arg0);
        }

        public OnClickListenerImpl setValue(com.bririvik.ztht.module.home.HomeFragment value) {
                this.value = value;
                // Returning null for a null page leaves the view without a listener, instead of
                // one whose onClick would dereference null.
                return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bririvik.ztht.module.home.HomeFragment value;
        @Override
        public void onClick(View arg0) {
            this.value.onLocalImportClick(arg0);
        }

        public OnClickListenerImpl1 setValue(com.bririvik.ztht.module.home.HomeFragment value) {
                this.value = value;
                // Same rule as OnClickListenerImpl.setValue: a null page yields a null listener.
                return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.bririvik.ztht.module.home.HomeFragment value;
        @Override
        public void onClick(View arg0) {
            this.value.onQqGuideClick(arg0);
        }

        public OnClickListenerImpl2 setValue(com.bririvik.ztht.module.home.HomeFragment value) {
                this.value = value;
                // Same rule again: the listener is returned only when a page is stored.
                return value == null ? null : this;
        }
    }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // page
    com.bririvik.ztht.module.home.HomeFragment page = mPage;
    // page != null
    boolean pageJavaLangObjectNull = false;

    pageJavaLangObjectNull = (page) != (null);
    // A click while no page is set is ignored rather than failing.
    if (pageJavaLangObjectNull) {
        page.openMine();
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
