/*
 * Resolves the filter layout's views into the typed fields of
 * MapFragmentPersonalWorldFilterBinding. The public constructor has mapBindings fill a 10-slot
 * array from sViewsWithIds. The private constructor reorders the slots into the superclass
 * parameter order, casts them, tags the root and marks the binding dirty. There are no variables
 * or observed fields, so the dirty-flag methods only track whether a rebind is pending.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentPersonalWorldFilterBindingImpl extends MapFragmentPersonalWorldFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this id order with the title first, while the superclass takes its fields
        // alphabetically. Each cast must therefore pick its slot by id: pfvAvatar is slot 8 and
        // tvTitle is slot 1.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.pfv_footstep, 2);
        sViewsWithIds.put(R.id.pfv_now, 3);
        sViewsWithIds.put(R.id.pfv_event, 4);
        sViewsWithIds.put(R.id.pfv_place, 5);
        sViewsWithIds.put(R.id.pfv_chat_board, 6);
        sViewsWithIds.put(R.id.pfv_footstep_point, 7);
        sViewsWithIds.put(R.id.pfv_avatar, 8);
        sViewsWithIds.put(R.id.pfv_running, 9);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MapFragmentPersonalWorldFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root in slot 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MapFragmentPersonalWorldFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order maps alphabetical fields to id slots: avatar 8, chat board 6, event
        // 4, footstep 2, footstep point 7, now 3, place 5, running 9, then title 1.
        super(bindingComponent, root, 0
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[8]
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[6]
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[4]
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[2]
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[7]
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[3]
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[5]
                , (io.telnonor.lite.map.views.PersonalFilterView) bindings[9]
                , (io.cybezo.utwidget.UTTextView) bindings[1]
        );
        // The root LinearLayout in slot 0 is kept only in this private field; the superclass
        // exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0x1 before requestRebind ensures the scheduled pass sees the binding as
            // dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and discards the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the only work done, so after a pass hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
