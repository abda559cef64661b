/*
 * Concrete binding for view_power_item that finds its views once, at construction, and holds them
 * in the inherited fields. Nothing is bound from data, so rebinding only clears a dirty flag.
 * invalidateAll sets it, executeBindings resets it to zero, and hasPendingBindings reports whether
 * it is set.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public class ViewPowerItemBindingImpl extends ViewPowerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.btnSet, 2);
        sViewsWithIds.put(R.id.btnStateSet, 3);
        sViewsWithIds.put(R.id.btnStateOk, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * clears it; the constructor's invalidateAll narrows it to 0x1 before that.
     */
    private long mDirtyFlags = -1L;

    public ViewPowerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewPowerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned in sViewsWithIds. For example, R.id.btnSet was put at
        // 2, so bindings[2] is the FrameLayout. Changing a number in the map without changing it
        // here puts the wrong view in a field. The 0 passed on is the count of observed local
        // fields.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (AppCompatImageView) bindings[4]
                , (UTButton) bindings[3]
                , (UTTextView) bindings[5]
                , (UTTextView) bindings[1]
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
