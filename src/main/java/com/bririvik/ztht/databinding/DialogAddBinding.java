/*
 * Holds dialog_add's four views that have ids as final fields and offers static inflate and bind
 * entry points; the layout has no binding variables. All inflate overloads end in inflateInternal
 * with R.layout.dialog_add. Both bind overloads hand the view to the base bind with that layout
 * and cast the result to this type.
 */
package com.bririvik.ztht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.ztht.R;

/**
 * Binding for dialog_add: the local / QQ / WeChat import entries and the close button.
 */
public abstract class DialogAddBinding extends ViewDataBinding {
  /**
   * The close icon; the other three fields are the import entries.
   */
  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout dialogLocality;

  @NonNull
  public final LinearLayout dialogQq;

  @NonNull
  public final LinearLayout dialogWechat;

  /**
   * Views arrive already cast, in the order close, local, QQ, WeChat.
   */
  protected DialogAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogClose,
      LinearLayout dialogLocality,
      LinearLayout dialogQq,
      LinearLayout dialogWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.dialogLocality = dialogLocality;
    this.dialogQq = dialogQq;
    this.dialogWechat = dialogWechat;
  }

  @NonNull
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<DialogAddBinding>inflateInternal(inflater, R.layout.dialog_add, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false, so the view is returned detached.
    return ViewDataBinding.<DialogAddBinding>inflateInternal(inflater, R.layout.dialog_add, null, false, component);
  }

  public static DialogAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view that is the root of dialog_add.
    return (DialogAddBinding)bind(component, view, R.layout.dialog_add);
  }
}
