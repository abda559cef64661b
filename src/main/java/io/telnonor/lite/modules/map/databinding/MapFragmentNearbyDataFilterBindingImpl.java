/*
 * Connects the views of the nearby data filter layout to the abstract binding. It marks the layout
 * for lookup, has the data binding library collect the views into one array, then passes each
 * array slot to the super constructor. The layout binds no variables or observable fields, so the
 * dirty flag is the only state. invalidateAll raises it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentNearbyDataFilterBindingImpl extends MapFragmentNearbyDataFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout,
        // which is found through its tag rather than an id, so the ids fill slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_title_tips, 2);
        sViewsWithIds.put(R.id.layout_stranger_switch, 3);
        sViewsWithIds.put(R.id.tv_privacy_tips, 4);
        sViewsWithIds.put(R.id.tv_stranger_title_tips, 5);
        sViewsWithIds.put(R.id.switch_nearby_stranger, 6);
        sViewsWithIds.put(R.id.tv_stranger_desc, 7);
        sViewsWithIds.put(R.id.tv_nearby_tips, 8);
        sViewsWithIds.put(R.id.pfv_place, 9);
        sViewsWithIds.put(R.id.pfv_now, 10);
        sViewsWithIds.put(R.id.pfv_chat_board, 11);
        sViewsWithIds.put(R.id.layout_stranger, 12);
        sViewsWithIds.put(R.id.pfv_stranger, 13);
        sViewsWithIds.put(R.id.tv_stranger_limit_free, 14);
        sViewsWithIds.put(R.id.pfv_group, 15);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MapFragmentNearbyDataFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the 15 id slots plus the root at slot 0; a slot number of 16 or more
        // would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MapFragmentNearbyDataFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 12,
        // layout_stranger, comes first and slot 2, tv_title_tips, comes last. Each cast must match
        // the view class used in the layout for that slot.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (io.telnonor.lite.map.views.PersonalFilterView) bindings[11]
            , (io.telnonor.lite.map.views.PersonalFilterView) bindings[15]
            , (io.telnonor.lite.map.views.PersonalFilterView) bindings[10]
            , (io.telnonor.lite.map.views.PersonalFilterView) bindings[9]
            , (io.telnonor.lite.map.views.PersonalFilterView) bindings[13]
            , (io.cybezo.utwidget.UTSwitchView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker mapBindings matched
        // on, and setRootTag then stores this binding on the root view in its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
