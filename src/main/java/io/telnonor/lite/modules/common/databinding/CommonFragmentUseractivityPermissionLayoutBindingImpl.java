/*
 * Concrete binding for the user-activity permission layout that resolves its five child views and
 * its root once, at construction, and then has nothing to bind. mapBindings walks the inflated
 * tree and places each view whose id appears in sViewsWithIds into its numbered slot of a
 * six-element array. The private constructor passes those slots to the parent's fields in
 * parameter order. After that, the only moving part is mDirtyFlags: it is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, always inside synchronized(this).
 */
package io.telnonor.lite.modules.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;

public class CommonFragmentUseractivityPermissionLayoutBindingImpl extends CommonFragmentUseractivityPermissionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root ConstraintLayout takes slot 0, so these ids are numbered from 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.subTitleView, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.settingBnt, 4);
        sViewsWithIds.put(R.id.closeBnt, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonFragmentUseractivityPermissionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 must be at least the highest slot number plus one; here slot 5 (closeBnt) sets
        // that bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonFragmentUseractivityPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects closeBnt, iconImage, settingBnt, subTitleView, titleView in that
        // order, which maps to slots 5, 3, 4, 2, 1 rather than to ascending slots.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (io.cybezo.utwidget.UTButton) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root layout's tag and then calling setRootTag records this binding on the
        // root view, so a later lookup for that view finds this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag, which the field initializer set after super(...)
        // returned, with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit in use, because the layout declares no variables.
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
        // With 0 local fields registered, no case can apply, so the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values need to be written to the views, so a rebind pass only clears the flag,
            // and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
