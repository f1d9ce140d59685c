/*
 * Holds dialog_delete's cancel and confirm TextViews and offers static inflate and bind entry
 * points for that layout; it declares no binding variables. Overloads without a component use
 * DataBindingUtil's default component, and every inflate path reaches inflateInternal with
 * R.layout.dialog_delete. bind hands an existing view to the base bind and casts the result.
 */
package com.bririvik.ztht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.ztht.R;

/**
 * Binding for dialog_delete: the delete confirmation with its cancel and confirm buttons.
 */
public abstract class DialogDeleteBinding extends ViewDataBinding {
  /**
   * Cancel button of the confirmation.
   */
  @NonNull
  public final TextView dialogClose;

  /**
   * Confirm button that goes ahead with the delete.
   */
  @NonNull
  public final TextView dialogNotarize;

  protected DialogDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogClose,
      TextView dialogNotarize) {
    // Passes the subclass's observed-field count on to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.dialogNotarize = dialogNotarize;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteBinding>inflateInternal(inflater, R.layout.dialog_delete, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the view unattached.
    return ViewDataBinding.<DialogDeleteBinding>inflateInternal(inflater, R.layout.dialog_delete, null, false, component);
  }

  public static DialogDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of dialog_delete.
    return (DialogDeleteBinding)bind(component, view, R.layout.dialog_delete);
  }
}
