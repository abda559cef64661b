/*
 * Provides the concrete binding for view_switch_setting. mapBindings fills a four-slot array from
 * the inflated tree: slot 0 holds the root and slots 1 to 3 hold the children listed in
 * sViewsWithIds. The constructor hands these to the base fields, marks the binding dirty and asks
 * for a rebind. The layout declares no variables or observable fields, so executeBindings has
 * nothing to apply beyond clearing the dirty flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public class ViewSwitchSettingBindingImpl extends ViewSwitchSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings receives null for includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array; for example, tvName goes to slot 1, which
        // becomes the tvName argument of the base constructor.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.switchView, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public ViewSwitchSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSwitchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers: switchView is slot 2,
        // tvDescription slot 3 and tvName slot 1. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (UTSwitchView) bindings[2]
            , (UTTextView) bindings[3]
            , (UTTextView) bindings[1]
            );
        // Slot 0 is the root, which must be a LinearLayoutCompat.
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to root so later bind calls on the same view can find it.
        setRootTag(root);
        // Sets a pending state so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout needs, meaning everything is to be rebound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state; there are no expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
