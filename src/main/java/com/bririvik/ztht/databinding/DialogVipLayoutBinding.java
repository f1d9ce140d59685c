/*
 * Binds the dialog_vip_layout resource to a typed object that holds its Button and its close
 * ImageView, so callers reach both views without lookups. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_vip_layout, and both bind overloads end in
 * ViewDataBinding.bind with the same id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). DialogVipLayoutBindingImpl passes the views to the
 * constructor and runs the binding pass.
 */
package com.bririvik.ztht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.R;

public abstract class DialogVipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogNotarize;

  @NonNull
  public final ImageView dialogVipClose;

  /**
   * The view fields are final and set once here; _localFieldCount goes to ViewDataBinding, which
   * sizes its tracking of observed fields from it.
   */
  public DialogVipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogNotarize, ImageView dialogVipClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogNotarize = dialogNotarize;
    this.dialogVipClose = dialogVipClose;
  }

  @NonNull
  public static DialogVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater does not apply the root element's layout_ attributes
    // until the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVipLayoutBinding>inflateInternal(inflater, R.layout.dialog_vip_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVipLayoutBinding>inflateInternal(inflater, R.layout.dialog_vip_layout, null, false, component);
  }

  public static DialogVipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from dialog_vip_layout.
    return (DialogVipLayoutBinding)bind(component, view, R.layout.dialog_vip_layout);
  }
}
