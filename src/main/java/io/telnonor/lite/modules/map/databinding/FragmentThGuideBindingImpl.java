/*
 * Concrete binding for fragment_th_guide, with no bound expressions. The constructor maps a
 * five-slot array: slot 0 is the root ConstraintLayout, and slots 1 to 4 are the title, hint, coin
 * sample view and button. It passes these to the parent, tags the root and marks itself dirty.
 * mDirtyFlags, guarded by this object's monitor, is set by invalidateAll and cleared by
 * executeBindings without any view update.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.CoinSampleViewNew;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public class FragmentThGuideBindingImpl extends FragmentThGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 follow these ids, with 0 kept for the root. The private constructor reads
        // them back in reverse, button first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.coin_sample_view, 3);
        sViewsWithIds.put(R.id.btn, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout boundRootLayout;

    public FragmentThGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentThGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches its slot; for example, btn is slot 4 and tvTitle is slot 1.
        super(bindingComponent, root, 0
            , (UTTextView) bindings[4]
            , (CoinSampleViewNew) bindings[3]
            , (UTTextView) bindings[2]
            , (UTTextView) bindings[1]
            );
        this.boundRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag so setRootTag can then store this binding there.
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        // Leaves a first rebind scheduled once construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag, and it keeps hasPendingBindings true until
                // executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted without keeping its value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the lock completes the rebind; there is nothing to write to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
