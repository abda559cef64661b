/*
 * Concrete binding for the memorial list item. A static table gives each of seven child ids a slot
 * in the array that mapBindings fills from the view tree, and slot 0 holds the ConstraintLayout
 * root. The private constructor casts each slot to its view type and passes them to the base class
 * in that class's parameter order, which differs from slot order. With no variables and no
 * observed fields, mDirtyFlags is the only state; invalidateAll sets it and executeBindings clears
 * it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class ItemMemorialListLayoutBindingImpl extends ItemMemorialListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 must stay in step with the casts below; for example, dayNumber is slot 5
        // and is passed first to the base constructor.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.timeTv, 2);
        sViewsWithIds.put(R.id.ll1, 3);
        sViewsWithIds.put(R.id.dayText1, 4);
        sViewsWithIds.put(R.id.dayNumber, 5);
        sViewsWithIds.put(R.id.dayText2, 6);
        sViewsWithIds.put(R.id.moreBnt, 7);
    }

    public ItemMemorialListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 counts the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMemorialListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, not slot order:
        // dayNumber 5, dayText1 4, dayText2 6, ll1 3, moreBnt 7, root 0, timeTv 2, titleView 1.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            );
        // The base constructor has already stored slot 0 in rootView, so it can be used here once
        // super returns.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind after marking the flag; when executeBindings runs, it only clears the
        // flag.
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
        // Any variable id gets true back and the value is discarded, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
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
