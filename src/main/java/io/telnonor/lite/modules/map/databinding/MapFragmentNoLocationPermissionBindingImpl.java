/*
 * Finds the seven identified views of the no location permission layout, hands them to the
 * abstract binding, and tracks whether a rebind is pending through one dirty flag. The layout has
 * no variables, so executeBindings only clears that flag.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentNoLocationPermissionBindingImpl extends MapFragmentNoLocationPermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 index the array returned by mapBindings; slot 0 holds the root
        // ConstraintLayout, which is why 8 is passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_video, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.utBtn, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.mUTFrameAnimView, 5);
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.img_close, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MapFragmentNoLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MapFragmentNoLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, so img_close from slot 7 goes first and utBtn from
        // slot 3 goes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (io.telnonor.lite.player.UTBasicPlayer) bindings[1]
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[5]
            , (android.view.View) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTButton) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 alone marks a full rebind. requestRebind then schedules
                // executeBindings, which sets the flag back to 0, and from then on
                // hasPendingBindings returns false.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
        // The lock keeps the 64-bit flag consistent between the thread that called invalidateAll
        // and the one running bindings, since Java does not make unsynchronized long writes
        // atomic.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
