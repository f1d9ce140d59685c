/*
 * Binds a three-page guide screen's views to a QqGuideFragment ("page") and a QqGuideViewModel.
 * Setters and LiveData change notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, then updates only the view groups whose
 * inputs changed. The view model's page index decides which of three cards is visible and which of
 * three tab labels is highlighted. Clicks on the previous, next and tab views come back through
 * _internalCallbackOnClick by numeric source id, while the back and go-to buttons use listener
 * objects bound to the current page.
 */
package com.bririvik.ztht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.binding3.ViewBindingAdapters;

import binding.BindingAdapters;

import callback.ClickCallbackFactory;

import app.ui.ClickScaleBindings;

public class FragmentQqGuideBindingImpl extends FragmentQqGuideBinding implements ClickCallbackFactory.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no id-only views, so mapBindings receives null
        // for both.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton gotoQqButton;
    @NonNull
    private final com.ahzy.base.widget.ShadowLayout page0Card;
    @NonNull
    private final com.ahzy.base.widget.ShadowLayout page1Card;
    @NonNull
    private final com.ahzy.base.widget.ShadowLayout page2Card;
    @NonNull
    private final android.widget.ImageView previousButton;
    @NonNull
    private final android.widget.TextView page0Text;
    @NonNull
    private final android.widget.TextView page1Text;
    @NonNull
    private final android.widget.TextView page2Text;
    @NonNull
    private final android.widget.ImageView nextButton;
    // listeners
    private OnClickListenerImpl mPageOnClickGotoQqAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on the first bind with a non-null page and then reused;
     * later binds only swap the fragment they call.
     */
    private OnClickListenerImpl1 mPageOnClickBackAndroidViewViewOnClickListener;

    // callbacks
    @Nullable
    private final android.view.View.OnClickListener nextCallback;
    /**
     * Each of these callbacks is built once in the constructor and carries a fixed source id, so
     * none of them needs rebuilding when the page changes.
     */
    @Nullable
    private final android.view.View.OnClickListener page2Callback;
    @Nullable
    private final android.view.View.OnClickListener page1Callback;
    @Nullable
    private final android.view.View.OnClickListener page0Callback;
    @Nullable
    private final android.view.View.OnClickListener previousCallback;
    /**
     * Bit 0x1 marks a change in the view model's index LiveData, 0x2 a new page, 0x4 a new view
     * model and 0x8 a full refresh. Starting at -1 keeps every bit set until invalidateAll runs in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentQqGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of bound views, matching bindings[0] through bindings[10] read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentQqGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 holds the index LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            );
        // Each view is captured from the mapped array and its binding tag is then cleared.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.gotoQqButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10];
        this.gotoQqButton.setTag(null);
        this.page0Card = (com.ahzy.base.widget.ShadowLayout) bindings[2];
        this.page0Card.setTag(null);
        this.page1Card = (com.ahzy.base.widget.ShadowLayout) bindings[3];
        this.page1Card.setTag(null);
        this.page2Card = (com.ahzy.base.widget.ShadowLayout) bindings[4];
        this.page2Card.setTag(null);
        this.previousButton = (android.widget.ImageView) bindings[5];
        this.previousButton.setTag(null);
        this.page0Text = (android.widget.TextView) bindings[6];
        this.page0Text.setTag(null);
        this.page1Text = (android.widget.TextView) bindings[7];
        this.page1Text.setTag(null);
        this.page2Text = (android.widget.TextView) bindings[8];
        this.page2Text.setTag(null);
        this.nextButton = (android.widget.ImageView) bindings[9];
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        this.nextCallback = new ClickCallbackFactory(this, 5);
        this.page0Callback = new ClickCallbackFactory(this, 2);
        this.page2Callback = new ClickCallbackFactory(this, 4);
        this.page1Callback = new ClickCallbackFactory(this, 3);
        this.previousCallback = new ClickCallbackFactory(this, 1);
        // Marking everything dirty makes the first executeBindings run every block, including the
        // one-time click, scale and radius setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than OR-ed because 0x8 alone already passes every
                // mask tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a setter, a LiveData change or invalidateAll, means
            // a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 13 and 17 return false, so the caller can tell the variable does not
        // belong to this layout.
        if (13 == variableId) {
            setPage((com.bririvik.ztht.module.home.qq.QqGuideFragment) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.bririvik.ztht.module.home.qq.QqGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.bririvik.ztht.module.home.qq.QqGuideFragment Page) {
        // The field is written before the dirty bit is set, so the next executeBindings, which
        // reads mPage after taking the bits, sees the new fragment.
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.bririvik.ztht.module.home.qq.QqGuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the index LiveData, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIndex, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets bit 0x1 and returns true; any other id
        // is ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a setter that runs
            // during this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bririvik.ztht.module.home.qq.QqGuideFragment page = mPage;
        com.bririvik.ztht.module.home.qq.QqGuideViewModel viewModel = mViewModel;
        OnClickListenerImpl pageOnClickGotoQqListener = null;
        OnClickListenerImpl1 pageOnClickBackListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIndex1 = null;
        java.lang.Integer viewModelIndex = null;
        boolean viewModelIndexEquals0 = false;
        boolean viewModelIndexEquals1 = false;
        boolean viewModelIndexEquals2 = false;
        int page0TextBgRes = 0;
        int page1TextBgRes = 0;
        int page2TextBgRes = 0;
        java.lang.String page0TextColor = null;
        java.lang.String page1TextColor = null;
        java.lang.String page2TextColor = null;

        // 0xa matches a new page or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            if (page != null) {
                // With a null page both listeners stay null here, and the click bindings below
                // receive null.
                if (mPageOnClickGotoQqAndroidViewViewOnClickListener == null) {
                    mPageOnClickGotoQqAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                pageOnClickGotoQqListener = mPageOnClickGotoQqAndroidViewViewOnClickListener.setValue(page);
                if (mPageOnClickBackAndroidViewViewOnClickListener == null) {
                    mPageOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                pageOnClickBackListener = mPageOnClickBackAndroidViewViewOnClickListener.setValue(page);
            }
        }
        // 0xd matches an index change, a new view model or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.index
                    viewModelIndex1 = viewModel.getPageIndex();
                }
                // This is called even with a null LiveData, so slot 0 always follows the current
                // view model; later value changes return through onFieldChange as slot 0.
                updateLiveDataRegistration(0, viewModelIndex1);


                if (viewModelIndex1 != null) {
                    // read viewModel.index.getValue()
                    viewModelIndex = viewModelIndex1.getValue();
                }


                // A null view model, LiveData or value leaves all three flags false, so every card
                // is hidden and no tab is highlighted. An index outside 0 to 2 gives the same
                // result.
                if (viewModelIndex != null) {
                    // read viewModel.index.getValue().equals(2)
                    viewModelIndexEquals2 = viewModelIndex.equals(2);
                    // read viewModel.index.getValue().equals(1)
                    viewModelIndexEquals1 = viewModelIndex.equals(1);
                    // read viewModel.index.getValue().equals(0)
                    viewModelIndexEquals0 = viewModelIndex.equals(0);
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

                // the tab of the selected page gets the highlighted background and text color
                page2TextBgRes = ((viewModelIndexEquals2) ? (2131231080) : (2131231081));
                // For index 1, only viewModelIndexEquals1 is true: page1Text gets 2131231080 and
                // "#FF1D6FFD", while page0Text and page2Text get 2131231081 and "#FF000000".
                page2TextColor = ((viewModelIndexEquals2) ? ("#FF1D6FFD") : ("#FF000000"));
                page1TextBgRes = ((viewModelIndexEquals1) ? (2131231080) : (2131231081));
                page1TextColor = ((viewModelIndexEquals1) ? ("#FF1D6FFD") : ("#FF000000"));
                page0TextBgRes = ((viewModelIndexEquals0) ? (2131231080) : (2131231081));
                page0TextColor = ((viewModelIndexEquals0) ? ("#FF1D6FFD") : ("#FF000000"));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // These run only when the page or everything changed; a null page passes null
            // listeners.
            ViewBindingAdapters.setClickInterval(this.backButton, pageOnClickBackListener, null);
            ViewBindingAdapters.setClickInterval(this.gotoQqButton, pageOnClickGotoQqListener, null);
        }
        // Only invalidateAll sets 0x8, so this setup runs on the first bind and on later full
        // refreshes, not on page or index changes.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickScaleBindings.setClickScale(this.gotoQqButton, 0.8f);
            ClickScaleBindings.setClickScale(this.previousButton, 0.8f);
            ViewBindingAdapters.setRadius(this.previousButton, (float) 10);
            ViewBindingAdapters.setClickInterval(this.previousButton, previousCallback, null);
            ClickScaleBindings.setClickScale(this.page0Text, 0.8f);
            ViewBindingAdapters.setClickInterval(this.page0Text, page0Callback, null);
            ClickScaleBindings.setClickScale(this.page1Text, 0.8f);
            ViewBindingAdapters.setClickInterval(this.page1Text, page1Callback, null);
            ClickScaleBindings.setClickScale(this.page2Text, 0.8f);
            ViewBindingAdapters.setClickInterval(this.page2Text, page2Callback, null);
            ClickScaleBindings.setClickScale(this.nextButton, 0.8f);
            ViewBindingAdapters.setRadius(this.nextButton, (float) 10);
            ViewBindingAdapters.setClickInterval(this.nextButton, nextCallback, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For an index of 0, 1 or 2, exactly one card is shown and the other two are hidden.
            BindingAdapters.setAnimatedVisibility(this.page0Card, viewModelIndexEquals0, null, null, null);
            BindingAdapters.setAnimatedVisibility(this.page1Card, viewModelIndexEquals1, null, null, null);
            BindingAdapters.setAnimatedVisibility(this.page2Card, viewModelIndexEquals2, null, null, null);
            ViewBindingAdapters.setBgRes(this.page0Text, page0TextBgRes);
            BindingAdapters.setTextColorFromString(this.page0Text, page0TextColor);
            ViewBindingAdapters.setBgRes(this.page1Text, page1TextBgRes);
            BindingAdapters.setTextColorFromString(this.page1Text, page1TextColor);
            ViewBindingAdapters.setBgRes(this.page2Text, page2TextBgRes);
            BindingAdapters.setTextColorFromString(this.page2Text, page2TextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // page != null
        boolean pageJavaLangObjectNull = false;
        // page
        com.bririvik.ztht.module.home.qq.QqGuideFragment page = mPage;

        // mPage is read at click time, so clicks before setPage or after a null page do nothing.
        // Ids outside 1 to 5 also do nothing.
        switch(sourceId) {
            case 1: {
                // data binding null check
                pageJavaLangObjectNull = (page) != (null);
                if (pageJavaLangObjectNull) {
                    page.previous();
                }
                break;
            }
            case 2: {
                // data binding null check
                pageJavaLangObjectNull = (page) != (null);
                if (pageJavaLangObjectNull) {
                    page.selectPage(0);
                }
                break;
            }
            case 3: {
                // data binding null check
                pageJavaLangObjectNull = (page) != (null);
                if (pageJavaLangObjectNull) {
                    page.selectPage(1);
                }
                break;
            }
            case 4: {
                // data binding null check
                pageJavaLangObjectNull = (page) != (null);
                if (pageJavaLangObjectNull) {
                    page.selectPage(2);
                }
                break;
            }
            case 5: {
                // data binding null check
                pageJavaLangObjectNull = (page) != (null);
                if (pageJavaLangObjectNull) {
                    page.next();
                }
                break;
            }
        }
    }
    /**
     * Forwards clicks to onOpenQqRewardClick on the fragment stored by setValue. setValue returns
     * null for a null fragment, so no listener is attached in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bririvik.ztht.module.home.qq.QqGuideFragment value;
        public OnClickListenerImpl setValue(com.bririvik.ztht.module.home.qq.QqGuideFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever this listener was handed out, because setValue
            // returns this only for a non-null value.
            this.value.onOpenQqRewardClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, forwarding clicks to onViewClicked;
     * executeBindings attaches it to the back button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bririvik.ztht.module.home.qq.QqGuideFragment value;
        public OnClickListenerImpl1 setValue(com.bririvik.ztht.module.home.qq.QqGuideFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }
}
