/*
 * Binds the date screen layout to typed view references, with no data expressions. The id table
 * assigns slots 1 to 6, and mapBindings fills a 7-slot array with slot 0 as the root FrameLayout.
 * The private constructor casts those slots into the superclass fields, and one dirty-flag word
 * records whether a rebind is pending.
 */
package io.telnonor.lite.modules.im.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.im.R;

public class FragmentUserStatusDateScreenBindingImpl extends FragmentUserStatusDateScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCancel, 1);
        sViewsWithIds.put(R.id.tv_date_title, 2);
        sViewsWithIds.put(R.id.tvSure, 3);
        // layout_date takes slot 4 and becomes the layoutDate field, the first view argument
        // below.
        sViewsWithIds.put(R.id.layout_date, 4);
        sViewsWithIds.put(R.id.listMonth, 5);
        sViewsWithIds.put(R.id.listDay, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUserStatusDateScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserStatusDateScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The order follows the superclass parameters, so listDay from slot 6 comes before
        // listMonth from slot 5; both are WheelView, so swapping them would raise no error but
        // would attach each field to the other wheel.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (io.cybezo.view.wheel.wheelView.WheelView) bindings[6]
            , (io.cybezo.view.wheel.wheelView.WheelView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag on the root FrameLayout before setRootTag attaches the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * There are no variables; any id is accepted and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire rebind, since no expressions are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
