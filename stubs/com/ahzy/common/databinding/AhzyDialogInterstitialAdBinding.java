// Stand-in for the maker's common app library (closed): the binding of ahzy_dialog_interstitial_ad,
// a self-promotion image (tap to open its page) with a close button.
package com.ahzy.common.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ahzy.common.R;
import com.bumptech.glide.Glide;

public class AhzyDialogInterstitialAdBinding extends ViewDataBinding {
    public final ImageView image;
    public final View back;
    private String mUrl;
    private View.OnClickListener mOnClickBack;
    private View.OnClickListener mOnClickJump;
    private boolean mDirty;

    public AhzyDialogInterstitialAdBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.interstitialAdImage);
        back = root.findViewById(R.id.interstitialAdBack);
        setRootTag(root);
        invalidateAll();
    }

    public String getUrl() { return mUrl; }

    public void setUrl(String url) { mUrl = url; invalidateAll(); }

    public View.OnClickListener getOnClickBack() { return mOnClickBack; }

    public void setOnClickBack(View.OnClickListener listener) { mOnClickBack = listener; invalidateAll(); }

    public View.OnClickListener getOnClickJump() { return mOnClickJump; }

    public void setOnClickJump(View.OnClickListener listener) { mOnClickJump = listener; invalidateAll(); }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() { synchronized (this) { return mDirty; } }

    /**
     * Here every variable id is ignored and false is returned, whereas a generated binding passes
     * its layout variables' BR ids to their setters and returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object value) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirty = false; }
        if (mUrl != null) Glide.with(image).load(mUrl).into(image);
        image.setOnClickListener(mOnClickJump);
        back.setOnClickListener(mOnClickBack);
    }
}
