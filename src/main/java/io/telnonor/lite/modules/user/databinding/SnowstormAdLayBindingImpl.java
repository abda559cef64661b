/*
 * Concrete binding for snowstorm_ad_lay, which has no variables and no observed fields. The static
 * table maps three view ids to slots in the array that mapBindings fills, while slot 0 holds the
 * root. The constructor hands those slots to the base fields, tags the root and marks everything
 * dirty. The later rebind then only clears the flag, because there is nothing to copy into the
 * views.
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;

public class SnowstormAdLayBindingImpl extends SnowstormAdLayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the private constructor. downloadBtn goes to
        // slot 1, closeAd to 2 and frameAn to 3, with 0 for the root, which makes four slots in
        // total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloadBtn, 1);
        sViewsWithIds.put(R.id.closeAd, 2);
        sViewsWithIds.put(R.id.frameAn, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SnowstormAdLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills an Object array of length 4, placing each view at
        // the slot given by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnowstormAdLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable objects are registered for change callbacks.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (UTButton) bindings[1]
            , (UTFrameAnimView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag links the binding to the root view so it can be
        // found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags, and overwrites them
        // with 0x1 so one rebind is scheduled.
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
        // No variable is stored, and the method reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
