/*
 * Fills one CAD file row from a CadFile bean and gives a single click listener to the row and both
 * icons. setOnItemClickListener marks 0x1 and setViewModel marks 0x2. executeBindings tests masks
 * so that a new listener only reattaches clicks and a new bean only rewrites the three texts.
 * invalidateAll's 0x4 falls in both masks. The bean is not observed, so edits to its fields show
 * only after setViewModel or invalidateAll runs again.
 */
package com.bririvik.ztht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bririvik.ztht.BR;
import com.bririvik.ztht.R;

/**
 * Binds item_cad_file: name, time and source of the drawing; the row, the share icon and the more
 * icon all call onItemClickListener, which tells them apart by view id.
 */
public class ItemCadFileBindingImpl extends ItemCadFileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The share and delete icons sit in slots 4 and 5. Slots 0–3 are the root and the three text
    // views, for 6 slots.
    sViewsWithIds.put(R.id.iv_share, 4);
    sViewsWithIds.put(R.id.iv_delete, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ItemCadFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemCadFileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot-5 icon is passed first and the slot-4 icon second, matching the base constructor's
    // parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is in both masks, 0x5 and 0x6, so the first pass sets the listeners and the texts.
        mDirtyFlags = 0x4L;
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
    if (BR.onItemClickListener == variableId) {
      setOnItemClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.bririvik.ztht.data.bean.CadFile) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
    this.mOnItemClickListener = OnItemClickListener;
    synchronized(this) {
        // 0x1 falls only in the 0x5 mask, so a new listener is attached without rereading the
        // bean.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onItemClickListener);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.bririvik.ztht.data.bean.CadFile ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x2 falls only in the 0x6 mask, so a new bean rewrites the texts but leaves the
        // listeners as they are.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read once into locals, so every view in the pass uses the same listener and bean.
    android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
    com.bririvik.ztht.data.bean.CadFile viewModel = mViewModel;
    java.lang.String viewModelName = null;
    java.lang.String viewModelUpdateTime = null;
    java.lang.String viewModelSource = null;

    // 0x6 means the bean changed or a full refresh is pending. With a null bean the three strings
    // stay null.
    if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.updateTime
                viewModelUpdateTime = viewModel.getUpdateTime();
                // read viewModel.source
                viewModelSource = viewModel.getSource();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
        // All three views share one listener, so it must tell them apart by the clicked view. A
        // null listener removes click handling from all three.
        this.actionMore.setOnClickListener(onItemClickListener);
        this.actionShare.setOnClickListener(onItemClickListener);
        this.mboundView0.setOnClickListener(onItemClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Null strings, as from a null bean, leave the text views empty.
        TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        TextViewBindingAdapter.setText(this.mboundView2, viewModelUpdateTime);
        TextViewBindingAdapter.setText(this.mboundView3, viewModelSource);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onItemClickListener
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
  //end
}
