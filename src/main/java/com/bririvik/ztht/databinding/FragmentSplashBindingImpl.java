/*
 * Drives the splash image from the SplashViewModel. setViewModel marks flag 0x4 and requests a
 * rebind. executeBindings then reads getLogoResId, registers that LiveData as observed field 0 and
 * passes its value to ImageBindingAdapter.setImageSrc. Later value changes come back through
 * onFieldChange, which sets flag 0x1 and so schedules another pass. The page is stored only.
 */
package com.bririvik.ztht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.BR;

import ui.binding.ImageBindingAdapter;

/**
 * Binds fragment_splash: the logo image follows the view model's logoResId LiveData.
 */
public class FragmentSplashBindingImpl extends FragmentSplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id: slot 0 holds the root and slot 1 the image, for 2 slots.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public FragmentSplashBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field, the logoResId LiveData, at local index 0.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in the 0xd mask, so a full invalidation re-reads the LiveData and sets the
        // image again.
        mDirtyFlags = 0x8L;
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
      setPage((com.bririvik.ztht.module.splash.SplashFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.bririvik.ztht.module.splash.SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPage(@Nullable com.bririvik.ztht.module.splash.SplashFragment Page) {
    // Sets no flag. The page's flag 0x2 is outside the 0xd mask, so changing the page leaves the
    // image alone.
    this.mPage = Page;
  }
  @Override
  public void setViewModel(@Nullable com.bririvik.ztht.module.splash.SplashViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x4 is in the 0xd mask, so a new or null view model reruns the image binding and moves
        // the LiveData registration.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is the one given to updateLiveDataRegistration; any other index reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLogoResId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLogoResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLogoResId, int fieldId) {
    // A LiveData value change arrives as BR._all. Returning true makes the base class request a
    // rebind.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bririvik.ztht.module.splash.SplashViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLogoResId = null;
    java.lang.Integer viewModelLogoResIdGetValue = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelLogoResIdGetValue = 0;

    // 0xd is 0x1 | 0x4 | 0x8: the logo value, the view model or a full refresh. The page flag 0x2
    // alone does no work.
    if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.logoResId
                viewModelLogoResId = viewModel.getLogoResId();
            }
            // Runs even with a null LiveData, so the old registration is dropped when the view
            // model is cleared or replaced.
            updateLiveDataRegistration(0, viewModelLogoResId);

            // A null view model, LiveData or value all end as resource id 0. For example, a view
            // model whose LiveData holds null passes 0 to setImageSrc.
            if (viewModelLogoResId != null) {
                // read viewModel.logoResId.getValue()
                viewModelLogoResIdGetValue = viewModelLogoResId.getValue();
            }
            // read safeUnbox(viewModel.logoResId.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelLogoResIdGetValue = viewModelLogoResIdGetValue == null ? 0 : viewModelLogoResIdGetValue;
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {
        ImageBindingAdapter.setImageSrc(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelLogoResIdGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.logoResId
      flag 1 (0x2L): page
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
  //end
}
