/*
 * Binding contract for fragment_file_tab. It holds the tab segment and the view pager as final
 * fields, plus two bindable variables: the FileTabFragment page and the FileViewModel. Subclasses
 * set these variables through the abstract setters, and callers read them through the getters.
 * Static inflate and bind overloads create or attach a binding for this layout. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the ones that take
 * it.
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

import com.ahzy.base.widget.itab.IQMUITabSegment;
import com.bririvik.ztht.R;
import com.bririvik.ztht.module.file.FileTabFragment;
import com.bririvik.ztht.module.file.FileViewModel;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public abstract class FragmentFileTabBinding extends ViewDataBinding {
  @NonNull
  public final IQMUITabSegment tabLayout;

  @NonNull
  public final QMUIViewPager viewPager;

  /**
   * Public and written directly by the subclass setter; getPage returns the last value set, or
   * null before any set.
   */
  @Bindable
  public FileTabFragment mPage;

  /**
   * Same pattern as mPage: written by setViewModel, read by getViewModel, null until set.
   */
  @Bindable
  public FileViewModel mViewModel;

  public FragmentFileTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IQMUITabSegment tabLayout, QMUIViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * FragmentFileTabBindingImpl reaches this from setVariable when the id is BR.page.
   */
  public abstract void setPage(@Nullable FileTabFragment page);

  @Nullable
  public FileTabFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable FileViewModel viewModel);

  @Nullable
  public FileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated layout to root; otherwise root is
    // not given the view.
    return ViewDataBinding.<FragmentFileTabBinding>inflateInternal(inflater, R.layout.fragment_file_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to add the root view to a
    // container.
    return ViewDataBinding.<FragmentFileTabBinding>inflateInternal(inflater, R.layout.fragment_file_tab, null, false, component);
  }

  public static FragmentFileTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of a fragment_file_tab layout.
    return (FragmentFileTabBinding)bind(component, view, R.layout.fragment_file_tab);
  }
}
