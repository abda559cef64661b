/*
 * Concrete binding for the phonebook permission layout that finds its views once and then only
 * tracks whether a rebind is pending. The static sViewsWithIds table assigns each view id a slot,
 * and the public constructor passes it to mapBindings, which fills a six-slot array from the
 * inflated tree. The private constructor unpacks that array into the parent's fields and the local
 * root layout. invalidateAll, hasPendingBindings and executeBindings share the single mDirtyFlags
 * field, and every access to it is guarded by synchronizing on this object.
 */
package io.telnonor.lite.modules.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;

public class CommonFragmentPhonebookPermissionLayoutBindingImpl extends CommonFragmentPhonebookPermissionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root ConstraintLayout, and these five ids occupy slots 1 to 5.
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

    public CommonFragmentPhonebookPermissionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers slots 0 to 5, and sIncludes is null because the layout includes no
        // other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonFragmentPhonebookPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view type declared at that slot in the layout: for
        // example, slot 4 must be a UTButton, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (io.cybezo.utwidget.UTButton) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag on the root layout and then calling setRootTag stores this binding on
        // the root view, where the library looks for it when the same view is bound again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer ran before this point, so this call overwrites the all-ones
        // starting value with 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout has no variables, so a single bit is enough to mark the binding as
                // dirty.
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
        // The local field count is 0, so the switch has no cases, and the method always reports
        // that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to push into the views, so executing bindings amounts to
            // clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
