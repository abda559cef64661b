/*
 * Connects the views of one list-row layout to typed fields and tracks whether a rebind is
 * pending. The public constructor walks the inflated tree once through mapBindings into an
 * eight-slot array. The private constructor then passes slots 1 to 7 to the parent binding and
 * keeps slot 0 as the root ConstraintLayout. One dirty-flag long is shared by invalidateAll,
 * hasPendingBindings and executeBindings. It is set non-zero to request a rebind and cleared when
 * the rebind runs, which is all a rebind does here.
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class UserItemStepsListLayoutBindingImpl extends UserItemStepsListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array, leaving slot 0 for the root; for
     * example calView goes to slot 6, which the constructor casts to UTTextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rankTvView, 1);
        sViewsWithIds.put(R.id.avatarView, 2);
        sViewsWithIds.put(R.id.nameView, 3);
        sViewsWithIds.put(R.id.numberRootView, 4);
        sViewsWithIds.put(R.id.stepCountView, 5);
        sViewsWithIds.put(R.id.calView, 6);
        sViewsWithIds.put(R.id.lineView, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserItemStepsListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root in slot 0 plus the seven ids registered above; a slot whose
        // view is absent from the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserItemStepsListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (android.view.View) bindings[7]
            , (io.telnonor.lite.view.LottieTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only pending work is clearing the flag.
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
            // Nothing is stored, and true is returned for every id and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock pairs with invalidateAll, so a flag set during a rebind on another thread
            // is not half-read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
