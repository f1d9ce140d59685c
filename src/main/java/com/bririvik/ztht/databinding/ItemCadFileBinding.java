/*
 * Declares the binding for the CAD file list item layout. It holds two image views, actionMore and
 * actionShare, which the subclass constructor passes in, plus a bindable click listener and
 * CadFile whose setters are left to the concrete class. The static inflate and bind helpers all
 * resolve R.layout.item_cad_file, and the non-deprecated overloads supply DataBindingUtil's
 * default component.
 */
package com.bririvik.ztht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.R;
import com.bririvik.ztht.data.bean.CadFile;

public abstract class ItemCadFileBinding extends ViewDataBinding {
  /**
   * Final and non-null, so these references stay fixed for the binding's whole life.
   */
  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final ImageView actionShare;

  /**
   * The getters below return whatever the concrete setters last stored, which may be null.
   */
  @Bindable
  public View.OnClickListener mOnItemClickListener;

  @Bindable
  public CadFile mViewModel;

  public ItemCadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionMore, ImageView actionShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionMore = actionMore;
    this.actionShare = actionShare;
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setViewModel(@Nullable CadFile viewModel);

  @Nullable
  public CadFile getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is attached to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the item view is inflated unattached.
    return ViewDataBinding.<ItemCadFileBinding>inflateInternal(inflater, R.layout.item_cad_file, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemCadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCadFileBinding>inflateInternal(inflater, R.layout.item_cad_file, root, attachToRoot, component);
  }

  public static ItemCadFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCadFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the item_cad_file layout id, so the view must have been inflated
    // from that layout.
    return (ItemCadFileBinding)ViewDataBinding.bind(component, view, R.layout.item_cad_file);
  }
}
