/*
 * Builds a FragmentAccountBinding from an inflated fragment_account view and implements the
 * rebinding hooks for a layout that declares no variables or observed fields. The public
 * constructor calls mapBindings, which fills a 14-slot array. Slot 0 holds the root, and every
 * other view goes to the slot that sViewsWithIds gives its ID. The private constructor casts those
 * slots into the superclass fields and then marks the binding dirty. executeBindings only clears
 * the flag, so a rebind changes no view.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.usercenter.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the mapBindings array. Slots run 1 to 13 because slot 0
        // is the root, and the casts below depend on this mapping. For example, R.id.btn_logout
        // maps to 12, so bindings[12] becomes btnLogout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvID, 1);
        sViewsWithIds.put(R.id.lytMobile, 2);
        sViewsWithIds.put(R.id.tvPhone, 3);
        sViewsWithIds.put(R.id.lytWeChat, 4);
        sViewsWithIds.put(R.id.tvWeChat, 5);
        sViewsWithIds.put(R.id.lytQQ, 6);
        sViewsWithIds.put(R.id.tvQQ, 7);
        sViewsWithIds.put(R.id.verified, 8);
        sViewsWithIds.put(R.id.tureName, 9);
        sViewsWithIds.put(R.id.tureNameArrow, 10);
        sViewsWithIds.put(R.id.memberRedemption, 11);
        sViewsWithIds.put(R.id.btn_logout, 12);
        sViewsWithIds.put(R.id.tvDelete, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot in sViewsWithIds, so slots 0 through 13 fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to report. The argument order must match the superclass constructor, and each
        // index must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag of the view in slot 0. setRootTag then stores this binding on root so it
        // can be retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so a first pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this binding uses, and replaces any bits set
                // before.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // value written on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
          // The layout declares no variables, so nothing is stored and every variableId returns
          // true.
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flags is the whole rebind.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
