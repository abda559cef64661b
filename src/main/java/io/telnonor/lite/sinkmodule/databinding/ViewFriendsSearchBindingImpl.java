/*
 * Connects the views of the inflated friends-search layout to the fields of
 * ViewFriendsSearchBinding, and keeps an included empty-state layout in step with it. The public
 * constructor has mapBindings walk the root into a 16-slot array. It uses sViewsWithIds to put
 * each view with an id at a fixed slot, and sIncludes to bind the included layout at slot 2 inside
 * the FrameLayout at slot 1. The private constructor then casts each slot into the superclass.
 * Rebinding is tracked in the mDirtyFlags bitmask: invalidateAll and whole-object changes on the
 * included binding set bits, and executeBindings clears them and passes the work to the included
 * binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.BR;
import io.telnonor.lite.sinkmodule.R;

public class ViewFriendsSearchBindingImpl extends ViewFriendsSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16 is the total slot count: slot 0 is the root, slots 1 and 2 serve the include, and
        // slots 3 to 15 hold the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Inside the container at slot 1, the include of layout_im_empty gets its own binding
        // object in slot 2, which later arrives as LayoutImEmptyBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_im_empty"},
            new int[] {2},
            new int[] {R.layout.layout_im_empty});
        // Each entry maps a layout id to the slot the private constructor reads, so changing a
        // slot number here means changing the matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 3);
        sViewsWithIds.put(R.id.cl_search, 4);
        sViewsWithIds.put(R.id.flSearch, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.iv_clean_search, 7);
        sViewsWithIds.put(R.id.iv_close_search, 8);
        sViewsWithIds.put(R.id.searchLocLay, 9);
        sViewsWithIds.put(R.id.item_iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_loc_name, 11);
        sViewsWithIds.put(R.id.tv_description, 12);
        sViewsWithIds.put(R.id.rv_contact, 13);
        sViewsWithIds.put(R.id.locLay, 14);
        sViewsWithIds.put(R.id.locFr, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewFriendsSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This count must cover the highest slot used (15) plus one, or mapBindings would have no
        // room for the last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewFriendsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields; the only one is the included binding,
        // known to onFieldChange as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            );
        // Slot 0 is the layout root and must be a FrameLayout, or the cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchFlEmptyView.setTag(null);
        // Links the included empty-view binding to this binding as its container before the first
        // rebind is requested.
        setContainedBinding(this.searchIncludeEmptyView);
        setRootTag(root);
        // Sets the dirty mask and schedules the first binding pass, so the bitmask's starting
        // value of all ones lasts only until here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: whatever mask was pending becomes just bit 1
                // (0x2), the full-rebind flag, and bit 0 stays reserved for changes in the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its own bindings also run again on the next
        // pass.
        searchIncludeEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this mask is nonzero or if the included binding still has work of its
        // own.
        if (searchIncludeEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the value is ignored and true is returned
        // for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout observes with the same lifecycle as
        // this one.
        searchIncludeEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchIncludeEmptyView((io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchIncludeEmptyView(io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBinding SearchIncludeEmptyView, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true to ask for a rebind;
        // changes to a specific field id of the included binding are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the work runs, so a change that arrives
            // during the pass sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(searchIncludeEmptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchIncludeEmptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
