/*
 * Concrete binding for fragment_planet_now, with no variables or expressions. Construction maps
 * the inflated hierarchy into a nine-slot array, passes slots 1 to 8 to the abstract parent and
 * keeps slot 0 as the root LinearLayout. One dirty bit in mDirtyFlags tracks a pending rebind:
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it. A rebind
 * therefore touches no view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public class FragmentPlanetNowBindingImpl extends FragmentPlanetNowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // numbering starts at 1. Changing a number here means changing the matching cast in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelTv, 1);
        sViewsWithIds.put(R.id.weatherLayout, 2);
        sViewsWithIds.put(R.id.weatherIv, 3);
        sViewsWithIds.put(R.id.temperatureTv, 4);
        sViewsWithIds.put(R.id.view_point, 5);
        sViewsWithIds.put(R.id.weatherTv, 6);
        sViewsWithIds.put(R.id.recyclerViewLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    @NonNull
    private final LinearLayout boundRootLayout;

    public FragmentPlanetNowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root at index 0 plus the eight ids above. The count must cover the
        // highest index used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPlanetNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing is observed. Each cast uses the slot number
        // given in sViewsWithIds; for example, recyclerView comes from slot 8 and labelTv from
        // slot 1.
        super(bindingComponent, root, 0
            , (UTTextView) bindings[1]
            , (RecyclerView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (UTTextView) bindings[4]
            , (View) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (UTTextView) bindings[6]
            );
        this.boundRootLayout = (LinearLayout) bindings[0];
        // Clears the root's existing tag, then setRootTag stores this binding on root so it can be
        // found again from that view.
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With a single flag, 0x1L stands for everything pending. The field's initial
                // all-ones value is nonzero too, so the binding counts as pending even before this
                // runs.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and asks the base class to schedule executeBindings.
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
        // Accepts every variable id by returning true, but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported and never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the same lock ends the pending state that
            // hasPendingBindings reports. No view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
