// Stand-in for the androidx data-binding runtime (not served by the registry): the base class of the
// generated bindings. It maps the compiled layout's tagged views, re-binds on the main thread and
// watches LiveData / Observable / ObservableList fields for the Impl classes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    /**
     * Rebinds are posted here as plain looper messages; the library posts a Choreographer frame
     * callback on API 16 and above, so a rebind runs on the next looper turn rather than the next
     * frame.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<View, ViewDataBinding> ROOTS = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    /**
     * Unlike the library's rebind runnable, this one does not wait for the root to be attached to
     * a window before executing.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (ViewDataBinding.this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) executePendingBindings();
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) listener.observeWith(lifecycleOwner);
        }
    }

    /** Runs the pending bindings now, on the calling thread (the main thread in the app). */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        // No rebind callbacks are notified before or after executeBindings, so nothing can halt a
        // rebind as an OnRebindCallback can in the library.
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings on the main thread; waits for ON_START while the owner is not started. */
    protected void requestRebind() {
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        UI_HANDLER.post(mRebindRunnable);
    }

    /**
     * The binding is kept in the weak ROOTS map instead of in a view tag as in the library, so the
     * view's own tags stay untouched.
     */
    protected void setRootTag(View view) {
        synchronized (ROOTS) {
            ROOTS.put(view, this);
        }
    }

    @Nullable
    static ViewDataBinding getBinding(View view) {
        synchronized (ROOTS) {
            return view == null ? null : ROOTS.get(view);
        }
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            return updateRegistration(localFieldId, (Object) observable);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, (Object) observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, (Object) observable);
    }

    private boolean updateRegistration(int localFieldId, Object target) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == target) return false;
        if (listener != null) {
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (target == null) return listener != null;
        listener = new FieldListener(localFieldId, target);
        mLocalFieldObservers[localFieldId] = listener;
        listener.register();
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) return;
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    /** Listens to one watched field (local field id) of this binding. */
    private final class FieldListener implements Observer<Object> {
        final int id;
        final Object target;
        private LifecycleOwner observingOwner;
        /**
         * These callbacks hold the binding strongly through the observed object, where the library
         * registers weak listeners, so an observable that outlives the binding keeps it reachable.
         */
        private final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(id, target, propertyId);
            }
        };
        @SuppressWarnings("rawtypes")
        private final ObservableList.OnListChangedCallback listCallback = new ObservableList.OnListChangedCallback() {
            @Override public void onChanged(ObservableList sender) { handleFieldChange(id, target, 0); }
            @Override public void onItemRangeChanged(ObservableList sender, int start, int count) { handleFieldChange(id, target, 0); }
            @Override public void onItemRangeInserted(ObservableList sender, int start, int count) { handleFieldChange(id, target, 0); }
            @Override public void onItemRangeMoved(ObservableList sender, int from, int to, int count) { handleFieldChange(id, target, 0); }
            @Override public void onItemRangeRemoved(ObservableList sender, int start, int count) { handleFieldChange(id, target, 0); }
        };

        FieldListener(int id, Object target) {
            this.id = id;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void register() {
            if (target instanceof LiveData) observeWith(mLifecycleOwner);
            else if (target instanceof ObservableList) ((ObservableList<Object>) target).addOnListChangedCallback(listCallback);
            else ((Observable) target).addOnPropertyChangedCallback(propertyCallback);
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (target instanceof LiveData) ((LiveData<Object>) target).removeObserver(this);
            else if (target instanceof ObservableList) ((ObservableList<Object>) target).removeOnListChangedCallback(listCallback);
            else ((Observable) target).removeOnPropertyChangedCallback(propertyCallback);
        }

        /** LiveData is observed only with a lifecycle owner, as the runtime does. */
        @SuppressWarnings("unchecked")
        void observeWith(LifecycleOwner owner) {
            if (!(target instanceof LiveData)) return;
            LiveData<Object> liveData = (LiveData<Object>) target;
            if (observingOwner != null) liveData.removeObserver(this);
            observingOwner = owner;
            if (owner != null) liveData.observe(owner, this);
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(id, target, 0);
        }
    }

    /** Type of the generated include table; the app's layouts include none, so it is always null. */
    protected static class IncludedLayouts {
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    /**
     * Collects the views of a compiled layout into slots: the root tag "layout/x_N" gives slot N,
     * a "binding_N" tag gives slot N, an untagged view with an id in viewsWithIds gives its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // includes is not passed on, so unlike the library no included layout is bound into a
        // slot.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseIndex(tag, "binding_".length());
        } else if (view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return -1;
        }
    }
}
