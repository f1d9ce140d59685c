/*
 * Declares the binding type for item_local_cad, with one bindable variable, a LocalCad item. A
 * subclass's setItem stores the item and pushes it to the views. getItem returns the last value
 * set, or null before any call. The static inflate overloads lead to inflateInternal with
 * R.layout.item_local_cad and the default component when none is given; bind wraps a view that
 * already holds this layout.
 */
package com.bririvik.ztht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bririvik.ztht.data.bean.LocalCad;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.ztht.R;

/**
 * Binding for item_local_cad: one CAD file the media store reports, with its title and date.
 */
public abstract class ItemLocalCadBinding extends ViewDataBinding {
  @Bindable
  protected LocalCad mItem;

  /**
   * The count is how many observables the subclass registers; the base class tracks that many.
   */
  protected ItemLocalCadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LocalCad item);

  @Nullable
  public LocalCad getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLocalCadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalCadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is returned
    // unattached, as list adapters need.
    return ViewDataBinding.<ItemLocalCadBinding>inflateInternal(inflater, R.layout.item_local_cad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalCadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalCadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied.
    return ViewDataBinding.<ItemLocalCadBinding>inflateInternal(inflater, R.layout.item_local_cad, null, false, component);
  }

  public static ItemLocalCadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalCadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_local_cad layout for the cast to hold.
    return (ItemLocalCadBinding)bind(component, view, R.layout.item_local_cad);
  }
}
