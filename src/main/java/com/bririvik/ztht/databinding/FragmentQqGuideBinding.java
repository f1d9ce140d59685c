/*
 * Declares the binding type for fragment_qq_guide, with two bindable variables: a QqGuideFragment
 * page and a QqGuideViewModel. Subclasses implement the setters and decide how each value reaches
 * the views; the getters return whatever was last stored, null before any set. The static inflate
 * overloads all lead to inflateInternal with R.layout.fragment_qq_guide, using the default
 * component when none is passed. bind wraps a view that already holds this layout.
 */
package com.bririvik.ztht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bririvik.ztht.module.home.qq.QqGuideFragment;
import com.bririvik.ztht.module.home.qq.QqGuideViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.ztht.R;

/**
 * Binding for fragment_qq_guide: the three guide pages, their tabs and buttons, bound to the page and the view model's page index.
 */
public abstract class FragmentQqGuideBinding extends ViewDataBinding {
  @Bindable
  protected QqGuideFragment mPage;

  @Bindable
  protected QqGuideViewModel mViewModel;

  /**
   * No views are exposed as fields. The count tells the base class how many observables the
   * subclass registers.
   */
  protected FragmentQqGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPage(@Nullable QqGuideFragment page);

  @Nullable
  public QqGuideFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable QqGuideViewModel viewModel);

  @Nullable
  public QqGuideViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQqGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQqGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root at once. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentQqGuideBinding>inflateInternal(inflater, R.layout.fragment_qq_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQqGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQqGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, for callers that place the view themselves.
    return ViewDataBinding.<FragmentQqGuideBinding>inflateInternal(inflater, R.layout.fragment_qq_guide, null, false, component);
  }

  public static FragmentQqGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQqGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_qq_guide layout for the cast to hold.
    return (FragmentQqGuideBinding)bind(component, view, R.layout.fragment_qq_guide);
  }
}
