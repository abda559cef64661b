/*
 * Concrete binding for fragment_user_request. It walks the inflated view tree once, puts each view
 * with a known id into a fixed array slot, and hands those slots to the parent constructor as
 * typed fields. The layout declares no variables or binding expressions, so the rebind logic
 * tracks a single dirty flag that invalidateAll sets and executeBindings clears.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentUserRequestBindingImpl extends FragmentUserRequestBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids fill slots 1 through 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root_view, 1);
        sViewsWithIds.put(R.id.ll_root_view, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.schoolItem, 5);
        sViewsWithIds.put(R.id.imgSchool, 6);
        sViewsWithIds.put(R.id.tvSchoolName, 7);
        sViewsWithIds.put(R.id.tv_mutual_friends, 8);
        sViewsWithIds.put(R.id.tv_location, 9);
        sViewsWithIds.put(R.id.tv_message, 10);
        sViewsWithIds.put(R.id.tv_sourceFrom, 11);
        sViewsWithIds.put(R.id.tv_reject, 12);
        sViewsWithIds.put(R.id.btn_accept, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 is the 13 id slots plus the root slot at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUserRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. Each argument is read
        // from the slot its id maps to: for example, btnAccept comes from bindings[13] because
        // R.id.btn_accept maps to 13. If a view of another class sits at that id, the cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.telnonor.lite.view.LottieTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view;
        // invalidateAll then requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one bit. The lock orders this write
                // with the read in hasPendingBindings and the clear in executeBindings.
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
        // The layout declares no variables, so the value is not stored and the method returns true
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the only work, and
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
