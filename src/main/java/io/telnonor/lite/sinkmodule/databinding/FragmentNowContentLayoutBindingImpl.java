/*
 * Builds the concrete binding for fragment_now_content_layout. It maps the inflated tree into a
 * twelve-slot array, passes slots 1 to 11 to the parent constructor and keeps slot 0, the
 * NestedScrollView root, for itself. The layout has no variables or observed fields, so the dirty
 * flag only tracks whether a rebind is pending and executeBindings just clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class FragmentNowContentLayoutBindingImpl extends FragmentNowContentLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot, leaving slot 0 for the root. For example, avatarImage's
        // id maps to 2, so bindings[2] becomes the first view argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mMeasureConstraintLayout, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.userNameTv, 3);
        sViewsWithIds.put(R.id.contentTv, 4);
        sViewsWithIds.put(R.id.bottomRootView, 5);
        sViewsWithIds.put(R.id.planetTv, 6);
        sViewsWithIds.put(R.id.dynamicLocation, 7);
        sViewsWithIds.put(R.id.locationImage, 8);
        sViewsWithIds.put(R.id.locationText, 9);
        sViewsWithIds.put(R.id.distanceTv, 10);
        sViewsWithIds.put(R.id.itemTv, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentNowContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one slot for the root plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNowContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
