/*
 * Declares the bindable fragment and view model fields of a layout binding, with getters, abstract
 * setters for a subclass to implement, and static factories. Every inflate and bind overload ends
 * in a ViewDataBinding call using the same layout resource id. The overloads without a component
 * argument supply DataBindingUtil's default component.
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

import com.bririvik.ztht.module.home.wechat.WeChatGuideFragment;
import com.bririvik.ztht.module.home.wechat.WeChatGuideViewModel;

public abstract class FragmentWeChatGuideBinding extends ViewDataBinding {
  /**
   * Set through setPage; getPage only returns it.
   */
  @Bindable
  public WeChatGuideFragment mPage;

  @Bindable
  public WeChatGuideViewModel mViewModel;

  /**
   * _localFieldCount sizes the observable slots that the subclass registers.
   */
  public FragmentWeChatGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public WeChatGuideFragment getPage() {
    return mPage;
  }

  @Nullable
  public WeChatGuideViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPage(@Nullable WeChatGuideFragment page);

  public abstract void setViewModel(@Nullable WeChatGuideViewModel viewModel);

  @NonNull
  public static FragmentWeChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeChatGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to it.
    return (FragmentWeChatGuideBinding)ViewDataBinding.<FragmentWeChatGuideBinding>inflateInternal(inflater, 2131493064, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWeChatGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the view is inflated detached.
    return (FragmentWeChatGuideBinding)ViewDataBinding.<FragmentWeChatGuideBinding>inflateInternal(inflater, 2131493064, null, false, component);
  }

  public static FragmentWeChatGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeChatGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one, using the same layout id.
    return (FragmentWeChatGuideBinding)ViewDataBinding.bind(component, view, 2131493064);
  }
}
