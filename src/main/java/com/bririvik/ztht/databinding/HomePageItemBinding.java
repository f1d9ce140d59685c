/*
 * Holds the bound HomeBanner and leaves setViewModel to the subclass. The static inflate and bind
 * helpers all resolve R.layout.item_home_page through inflateInternal or ViewDataBinding.bind, and
 * the non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.bririvik.ztht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.R;
import com.bririvik.ztht.data.bean.HomeBanner;

/**
 * Public binding type for R.layout.item_home_page. The concrete class is HomePageItemBindingImpl.
 */
public abstract class HomePageItemBinding extends ViewDataBinding {
  /**
   * Assign through setViewModel rather than directly, because in the concrete class only the
   * setter marks the binding dirty and schedules a rebind.
   */
  @Bindable
  public HomeBanner mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches.
   */
  public HomePageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HomeBanner viewModel);

  @Nullable
  public HomeBanner getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated unattached and without parent layout
    // parameters.
    return ViewDataBinding.<HomePageItemBinding>inflateInternal(inflater, R.layout.item_home_page, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageItemBinding>inflateInternal(inflater, R.layout.item_home_page, root, attachToRoot, component);
  }

  /**
   * Uses the default component, like the non-deprecated inflate overloads.
   */
  public static HomePageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was not inflated from item_home_page.
    return (HomePageItemBinding)ViewDataBinding.bind(component, view, R.layout.item_home_page);
  }
}
