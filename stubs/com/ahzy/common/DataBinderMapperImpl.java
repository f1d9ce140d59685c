// Stand-in for the maker's common app library (closed): its binding mapper, for the two layouts
// whose bindings the app uses (ahzy_dialog_interstitial_ad, dialog_clock_user).
package com.ahzy.common;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ahzy.common.databinding.AhzyDialogInterstitialAdBinding;
import com.ahzy.common.databinding.DialogClockUserBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unlike a generated mapper, which throws on a missing or mismatched view tag, this stub
        // never reads the tag.
        if (layoutId == R.layout.ahzy_dialog_interstitial_ad) return new AhzyDialogInterstitialAdBinding(component, view);
        if (layoutId == R.layout.dialog_clock_user) return new DialogClockUserBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/ahzy_dialog_interstitial_ad_0".equals(tag)) return R.layout.ahzy_dialog_interstitial_ad;
        if ("layout/dialog_clock_user_0".equals(tag)) return R.layout.dialog_clock_user;
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
