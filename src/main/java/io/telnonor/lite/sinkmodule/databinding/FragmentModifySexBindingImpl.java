/*
 * Connects the sex-selection layout to the typed fields of its parent binding class. The static
 * block gives twelve view ids slots 1 to 12, and mapBindings fills a 13-slot array from the
 * inflated tree. The private constructor passes those slots to the superclass and keeps slot 0 as
 * the root frame. Dirty flags guarded by the instance lock record whether a rebind is pending;
 * with no layout variables, executing bindings only clears them.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class FragmentModifySexBindingImpl extends FragmentModifySexBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot for that view; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.tvUpdateTime, 1);
        sViewsWithIds.put(R.id.btnMale, 2);
        sViewsWithIds.put(R.id.imgMale, 3);
        sViewsWithIds.put(R.id.tvMale, 4);
        sViewsWithIds.put(R.id.btnFemale, 5);
        sViewsWithIds.put(R.id.imgFemale, 6);
        sViewsWithIds.put(R.id.tvFemale, 7);
        sViewsWithIds.put(R.id.btnOther, 8);
        sViewsWithIds.put(R.id.imgOther, 9);
        sViewsWithIds.put(R.id.tvOther, 10);
        sViewsWithIds.put(R.id.tvTips, 11);
        sViewsWithIds.put(R.id.btnSave, 12);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public FragmentModifySexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots, the root plus the twelve ids above; this count must grow with the
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentModifySexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: btnFemale is slot 5 yet comes first, and
        // tvUpdateTime, slot 1, comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (io.cybezo.utwidget.UTButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then ties the root
        // view to this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; any nonzero value means a
                // rebind is pending.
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
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock that invalidateAll and hasPendingBindings use, so
        // the flag reads and writes do not interleave with theirs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
