/*
 * Binds the views of the release gold layout to typed fields. The public constructor passes the
 * inflated root to mapBindings, which fills a 17-slot array using the static id-to-slot table. The
 * private constructor then casts each slot and hands it to the base class. The binding has no
 * variables or observed fields, so a rebind only clears the dirty flag that invalidateAll set and
 * that hasPendingBindings reads.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentReleaseGoldLayoutBindingImpl extends MapFragmentReleaseGoldLayoutBinding  {

    /**
     * This layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so ids take slots 1 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mNestedScrollView, 1);
        sViewsWithIds.put(R.id.editView, 2);
        sViewsWithIds.put(R.id.loctionRootView, 3);
        sViewsWithIds.put(R.id.loctionText, 4);
        sViewsWithIds.put(R.id.mSelectImageView, 5);
        sViewsWithIds.put(R.id.videoTitle, 6);
        sViewsWithIds.put(R.id.videoSubtitle, 7);
        sViewsWithIds.put(R.id.videoRoot, 8);
        sViewsWithIds.put(R.id.videoSelect, 9);
        sViewsWithIds.put(R.id.videoTimeTv, 10);
        sViewsWithIds.put(R.id.videoDelBnt, 11);
        sViewsWithIds.put(R.id.selectTagBnt, 12);
        sViewsWithIds.put(R.id.tagList, 13);
        sViewsWithIds.put(R.id.listView, 14);
        sViewsWithIds.put(R.id.itemAdd, 15);
        sViewsWithIds.put(R.id.commitBnt, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapFragmentReleaseGoldLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is the highest slot plus one. A smaller count would leave no room for slot
        // 16, the commit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MapFragmentReleaseGoldLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, and this layout has none. That is also
        // why onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (io.cybezo.widget.NoScrollRecycleView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (io.cybezo.ui.planet.view.CustomSelectImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then records this binding on
        // the root view, so later lookups from that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first scheduled executeBindings runs once and clears
        // the flag.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only bit this class sets, and it means a rebind is pending. The initial -1 is
     * replaced by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears on the rebind path.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. This returns false only after
            // executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the rebind only zeroes the flags, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
