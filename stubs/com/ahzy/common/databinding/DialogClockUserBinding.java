// Stand-in for the maker's common app library (closed): the binding of dialog_clock_user, the
// "read and agree" sheet with its text and two buttons.
package com.ahzy.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ahzy.common.R;

public class DialogClockUserBinding extends ViewDataBinding {
    public final TextView tvUser;
    public final View tvRefresh;
    public final View tvAgree;

    public DialogClockUserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvUser = root.findViewById(R.id.tvUser);
        tvRefresh = root.findViewById(R.id.tvRefresh);
        tvAgree = root.findViewById(R.id.tvAgree);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public boolean setVariable(int variableId, Object value) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {}
}
