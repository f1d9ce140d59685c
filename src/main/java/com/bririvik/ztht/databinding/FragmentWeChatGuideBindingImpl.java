/*
 * Connects a guide screen's views to its fragment and view model. The constructor takes the eleven
 * views found in the layout, creates five numbered click callbacks and marks everything dirty.
 * After that, setPage, setViewModel and changes to the view model's page-index LiveData each set
 * one bit in mDirtyFlags and ask for a rebind. executeBindings reads and clears those bits and
 * refreshes only the views that depend on them: two click listeners follow the page, and three
 * panels and three tabs follow the index. Tab and arrow clicks come back through
 * _internalCallbackOnClick, which forwards them to the fragment.
 */
package com.bririvik.ztht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.binding3.ViewBindingAdapters;
import binding.BindingAdapters;
import callback.ClickCallbackFactory;
import app.ui.ClickScaleBindings;

public class FragmentWeChatGuideBindingImpl extends FragmentWeChatGuideBinding implements ClickCallbackFactory.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mboundView2, 3 and 4 are shown only while the page index equals 0, 1 and 2; mboundView6, 7
     * and 8 are the matching tabs, whose background and text colour executeBindings restyles.
     */
    @NonNull
    private final com.ahzy.base.widget.ShadowLayout mboundView2;
    @NonNull
    private final com.ahzy.base.widget.ShadowLayout mboundView3;
    @NonNull
    private final com.ahzy.base.widget.ShadowLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView10;
    /**
     * Fixed listeners built once in the constructor, each carrying the id that
     * _internalCallbackOnClick switches on: 1 is set on mboundView5, 2 to 4 on tabs 6 to 8, and 5
     * on mboundView9.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener objects cached across rebinds; executeBindings only retargets them with setValue,
     * so a page change reuses the same instances.
     */
    private OnClickListenerImpl mPageOnClickBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnClickGotoWeChatAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 page-index value changed, 0x2 new page, 0x4 new view model, 0x8 full invalidation.
     * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWeChatGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the number of views mapBindings collects; with no includes and no id-only
        // views, each array slot becomes one of the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWeChatGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which executeBindings uses for the view
        // model's page-index LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag after lookup removes the binding marker that mapBindings used to find
        // the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.ahzy.base.widget.ShadowLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ahzy.base.widget.ShadowLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ahzy.base.widget.ShadowLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links this binding to the root view, so a later bind call on that view
        // returns this binding.
        setRootTag(root);
        mCallback4 = new ClickCallbackFactory(this, 4);
        mCallback2 = new ClickCallbackFactory(this, 2);
        mCallback5 = new ClickCallbackFactory(this, 5);
        mCallback3 = new ClickCallbackFactory(this, 3);
        mCallback1 = new ClickCallbackFactory(this, 1);
        // Must come last, because the rebind it requests reads the views and callbacks assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setPage((com.bririvik.ztht.module.home.wechat.WeChatGuideFragment) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.bririvik.ztht.module.home.wechat.WeChatGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.bririvik.ztht.module.home.wechat.WeChatGuideFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.bririvik.ztht.module.home.wechat.WeChatGuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIndex, int fieldId) {
        // A fieldId of 0 marks a change of the whole value; it sets bit 0x1, and returning true
        // makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Dirty bits are copied and cleared under the lock, so a setter running during binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bririvik.ztht.module.home.wechat.WeChatGuideFragment Page1 = mPage;
        com.bririvik.ztht.module.home.wechat.WeChatGuideViewModel ViewModel2 = mViewModel;
        OnClickListenerImpl pageOnClickBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 pageOnClickGotoWeChatAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIndex = null;
        java.lang.Integer viewModelIndexGetValue = null;
        boolean viewModelIndexEquals0 = false;
        boolean viewModelIndexEquals1 = false;
        boolean viewModelIndexEquals2 = false;
        int viewModelIndexEquals0Background = 0;
        int viewModelIndexEquals1Background = 0;
        int viewModelIndexEquals2Background = 0;
        java.lang.String viewModelIndexEquals0TextColor = null;
        java.lang.String viewModelIndexEquals1TextColor = null;
        java.lang.String viewModelIndexEquals2TextColor = null;

        // A new page (0x2) or a full invalidation (0x8) rebuilds both listeners; with a null page
        // they stay null, and both views get no listener.
        if ((dirtyFlags & 0xaL) != 0) {
                if (Page1 != null) {
                    // page::onClickBack
                    if (mPageOnClickBackAndroidViewViewOnClickListener == null) {
                        mPageOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the cached instance itself once it points at a non-null
                    // fragment.
                    pageOnClickBackAndroidViewViewOnClickListener = mPageOnClickBackAndroidViewViewOnClickListener.setValue(Page1);

                    // page::onClickGotoWeChat
                    if (mPageOnClickGotoWeChatAndroidViewViewOnClickListener == null) {
                        mPageOnClickGotoWeChatAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    pageOnClickGotoWeChatAndroidViewViewOnClickListener = mPageOnClickGotoWeChatAndroidViewViewOnClickListener.setValue(Page1);
                }
        }
        // An index change (0x1), a new view model (0x4) or a full invalidation (0x8) re-reads the
        // index and recomputes every panel and tab.
        if ((dirtyFlags & 0xdL) != 0) {


                if (ViewModel2 != null) {
                    // read viewModel.index
                    viewModelIndex = ViewModel2.getPageIndex();
                }
                // Called even when the model or its LiveData is null, so any observer on a
                // previous LiveData is dropped and slot 0 always follows the current one.
                updateLiveDataRegistration(0, viewModelIndex);


                if (viewModelIndex != null) {
                    // read viewModel.index.getValue()
                    viewModelIndexGetValue = viewModelIndex.getValue();
                }


                // A null LiveData or null value leaves all three flags false, so every panel is
                // hidden and every tab uses the unselected style.
                if (viewModelIndexGetValue != null) {
                    // read viewModel.index.getValue().equals(2)
                    viewModelIndexEquals2 = viewModelIndexGetValue.equals(2);
                    // read viewModel.index.getValue().equals(1)
                    viewModelIndexEquals1 = viewModelIndexGetValue.equals(1);
                    // read viewModel.index.getValue().equals(0)
                    viewModelIndexEquals0 = viewModelIndexGetValue.equals(0);
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIndexEquals2) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIndexEquals1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIndexEquals0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
                // selected tab: selected background and blue text, otherwise normal background and black text
                viewModelIndexEquals2Background = ((viewModelIndexEquals2) ? (2131231080) : (2131231081));
                viewModelIndexEquals2TextColor = ((viewModelIndexEquals2) ? ("#FF1D6FFD") : ("#FF000000"));
                viewModelIndexEquals1Background = ((viewModelIndexEquals1) ? (2131231080) : (2131231081));
                viewModelIndexEquals1TextColor = ((viewModelIndexEquals1) ? ("#FF1D6FFD") : ("#FF000000"));
                viewModelIndexEquals0Background = ((viewModelIndexEquals0) ? (2131231080) : (2131231081));
                viewModelIndexEquals0TextColor = ((viewModelIndexEquals0) ? ("#FF1D6FFD") : ("#FF000000"));
        }
        // Applies the page listeners: mboundView1 reaches the fragment's onViewClicked, and
        // mboundView10 reaches onOpenWeChatRewardClick.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setClickInterval(this.mboundView1, pageOnClickBackAndroidViewViewOnClickListener, null);
            ViewBindingAdapters.setClickInterval(this.mboundView10, pageOnClickGotoWeChatAndroidViewViewOnClickListener, null);
        }
        // Fixed setup that reads no variable, so it runs only on full invalidation: a 0.8 click
        // scale on the clickable views, radius 10 on mboundView5 and mboundView9, and the numbered
        // callbacks on views 5 to 9.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickScaleBindings.setClickScale(this.mboundView10, 0.800000f);
            ClickScaleBindings.setClickScale(this.mboundView5, 0.800000f);
            ViewBindingAdapters.setRadius(this.mboundView5, 10.000000f);
            ViewBindingAdapters.setClickInterval(this.mboundView5, mCallback1, null);
            ClickScaleBindings.setClickScale(this.mboundView6, 0.800000f);
            ViewBindingAdapters.setClickInterval(this.mboundView6, mCallback2, null);
            ClickScaleBindings.setClickScale(this.mboundView7, 0.800000f);
            ViewBindingAdapters.setClickInterval(this.mboundView7, mCallback3, null);
            ClickScaleBindings.setClickScale(this.mboundView8, 0.800000f);
            ViewBindingAdapters.setClickInterval(this.mboundView8, mCallback4, null);
            ClickScaleBindings.setClickScale(this.mboundView9, 0.800000f);
            ViewBindingAdapters.setRadius(this.mboundView9, 10.000000f);
            ViewBindingAdapters.setClickInterval(this.mboundView9, mCallback5, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: an index value of 1 sets only viewModelIndexEquals1, so mboundView3 is
            // shown, 2 and 4 are hidden, and only mboundView7 gets the selected background and
            // colour.
            BindingAdapters.setAnimatedVisibility(this.mboundView2, viewModelIndexEquals0, null, null, null);
            BindingAdapters.setAnimatedVisibility(this.mboundView3, viewModelIndexEquals1, null, null, null);
            BindingAdapters.setAnimatedVisibility(this.mboundView4, viewModelIndexEquals2, null, null, null);
            ViewBindingAdapters.setBgRes(this.mboundView6, viewModelIndexEquals0Background);
            BindingAdapters.setTextColorFromString(this.mboundView6, viewModelIndexEquals0TextColor);
            ViewBindingAdapters.setBgRes(this.mboundView7, viewModelIndexEquals1Background);
            BindingAdapters.setTextColorFromString(this.mboundView7, viewModelIndexEquals1TextColor);
            ViewBindingAdapters.setBgRes(this.mboundView8, viewModelIndexEquals2Background);
            BindingAdapters.setTextColorFromString(this.mboundView8, viewModelIndexEquals2TextColor);
        }
    }
    /**
     * Forwards clicks to the stored fragment's onViewClicked. setValue returns null for a null
     * fragment, so no listener without a target is handed to a view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bririvik.ztht.module.home.wechat.WeChatGuideFragment value;
        public OnClickListenerImpl setValue(com.bririvik.ztht.module.home.wechat.WeChatGuideFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onViewClicked(arg0);
        }
    }
    /**
     * Separate cached listener for onOpenWeChatRewardClick, so each view keeps its own target
     * method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bririvik.ztht.module.home.wechat.WeChatGuideFragment value;
        public OnClickListenerImpl1 setValue(com.bririvik.ztht.module.home.wechat.WeChatGuideFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onOpenWeChatRewardClick(arg0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.bririvik.ztht.module.home.wechat.WeChatGuideFragment viewModelPage = mPage;
                if (viewModelPage != null) {
                    viewModelPage.selectPage(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.bririvik.ztht.module.home.wechat.WeChatGuideFragment viewModelPage = mPage;
                if (viewModelPage != null) {
                    viewModelPage.selectPage(1);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.bririvik.ztht.module.home.wechat.WeChatGuideFragment viewModelPage = mPage;
                if (viewModelPage != null) {
                    viewModelPage.previous();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.bririvik.ztht.module.home.wechat.WeChatGuideFragment viewModelPage = mPage;
                if (viewModelPage != null) {
                    viewModelPage.selectPage(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.bririvik.ztht.module.home.wechat.WeChatGuideFragment viewModelPage = mPage;
                if (viewModelPage != null) {
                    viewModelPage.next();
                }
                break;
            }
        }
    }
}
