/*
 * Routes clicks on the mine page's views to a MineFragment. Six listeners, each carrying its own
 * source id from 1 to 6, are built once in the constructor and attached in executeBindings when
 * the full-refresh flag 0x4 is pending. A click goes to _internalCallbackOnClick, which reads the
 * current page and calls the handler matching the id. Because the page is read at click time,
 * setting it needs no rebind.
 */
package com.bririvik.ztht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.BR;
import com.bririvik.ztht.R;

import callback.ClickCallbackFactory;

/**
 * Binds fragment_mine: the back button and the five rows call the page's handlers; the native ad
 * slot is found by id.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements ClickCallbackFactory.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the native ad view is looked up by id, in slot 7. Slots 0–6 are the root, the image and
    // five text views, giving 8 slots.
    sViewsWithIds.put(R.id.nativeAdView, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The ad view in slot 7 is the only view handed to the base class. The others stay private
    // here.
    super(bindingComponent, root, 0
        , (com.anythink.nativead.api.ATNativeAdView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallbackFactory(this, 1);
    // Source id 1 belongs to the image view and ids 2–6 to the five text views in order. These ids
    // must match the cases in _internalCallbackOnClick.
    mCallback2 = new ClickCallbackFactory(this, 2);
    mCallback3 = new ClickCallbackFactory(this, 3);
    mCallback4 = new ClickCallbackFactory(this, 4);
    mCallback5 = new ClickCallbackFactory(this, 5);
    mCallback6 = new ClickCallbackFactory(this, 6);
    // Runs after the listeners exist, because the pass it schedules attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only flag executeBindings checks; the page (0x1) and viewModel (0x2) flags
        // never trigger work.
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
    // Ids other than page and viewModel return false, telling the caller this layout has no such
    // variable.
    if (BR.page == variableId) {
      setPage((com.bririvik.ztht.module.mine.MineFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((app.viewmodel.AppViewModelFactory) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the page without marking a flag or requesting a rebind. Clicks pick up the new value
   * the next time one happens.
   */
  @Override
  public void setPage(@Nullable com.bririvik.ztht.module.mine.MineFragment Page) {
    this.mPage = Page;
  }
  @Override
  public void setViewModel(@Nullable app.viewmodel.AppViewModelFactory ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and reset under the lock, so a change arriving mid-pass sets fresh flags
    // and gets its own pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
        // Listeners are attached only on a full invalidation, such as the first pass after
        // construction. They stay in place afterwards.
        this.mboundView1.setOnClickListener(mCallback1);
        this.mboundView2.setOnClickListener(mCallback2);
        this.mboundView3.setOnClickListener(mCallback3);
        this.mboundView4.setOnClickListener(mCallback4);
        this.mboundView5.setOnClickListener(mCallback5);
        this.mboundView6.setOnClickListener(mCallback6);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.bririvik.ztht.module.mine.MineFragment page = mPage;
    // A click before setPage, or after the page is set to null, is ignored.
    if (page == null) {
        return;
    }
    // An id with no case does nothing, so each new listener needs a matching case here.
    switch(sourceId) {
        case 1: page.onBackClick(callbackArg_0); break;
        case 2: page.onUserAgreementClick(callbackArg_0); break;
        case 3: page.onPrivacyPolicyClick(callbackArg_0); break;
        case 4: page.onFeedbackClick(callbackArg_0); break;
        case 5: page.onCopyEmailClick(callbackArg_0); break;
        case 6: page.onCheckUpdateClick(callbackArg_0); break;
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
