/*
 * Concrete binding for fragment_user_status_times_input: a static table assigns each id-bearing
 * view a slot, mapBindings fills an array in that order from the inflated tree, and the private
 * constructor casts each slot into the matching field of the base class. A single dirty flag,
 * shared by invalidateAll, hasPendingBindings and executeBindings under the instance lock, tracks
 * whether a rebind is pending. Since the layout has no variables, executing bindings only clears
 * that flag.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public class FragmentUserStatusTimesInputBindingImpl extends FragmentUserStatusTimesInputBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array; index 0 is reserved for the root
     * FrameLayout, so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) so the binding counts as dirty even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.lytPhone, 1);
        sViewsWithIds.put(R.id.edtPhone, 2);
        sViewsWithIds.put(R.id.tvUnit, 3);
        sViewsWithIds.put(R.id.llBottom, 4);
        sViewsWithIds.put(R.id.imgClose, 5);
        sViewsWithIds.put(R.id.imgNext, 6);
    }

    public FragmentUserStatusTimesInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at index 0 plus the six ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentUserStatusTimesInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; for example edtPhone comes
        // from slot 2 and lytPhone from slot 1, matching the static table.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (LinearLayoutCompat) bindings[4], (LinearLayoutCompat) bindings[1], (UTTextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as the last constructor step, after every
        // field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Nothing is bound to the views here; the method only resets the flag so hasPendingBindings
     * turns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id and reports it as handled without storing the value.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
