/*
 * Implements the competition-record binding with no variables or expressions. mapBindings fills a
 * 13-slot array using sViewsWithIds, and the private constructor passes slots 1 to 12 to the
 * superclass in its parameter order. Slot 0 is kept as the ConstraintLayout root. A single dirty
 * flag, guarded by the instance lock, tracks pending work. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public class MapItemThIntegralCompetitionRecordLayoutBindingImpl extends MapItemThIntegralCompetitionRecordLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index for mapBindings; slot 0 belongs to the root, so the twelve ids take
     * slots 1 through 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so a binding counts as pending before its first pass; only executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout boundRootView;

    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.timeView, 2);
        sViewsWithIds.put(R.id.lineView1, 3);
        sViewsWithIds.put(R.id.contentView, 4);
        sViewsWithIds.put(R.id.imageView1, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.integralTv, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.rankTv, 9);
        sViewsWithIds.put(R.id.lineView2, 10);
        sViewsWithIds.put(R.id.moneyTv, 11);
        sViewsWithIds.put(R.id.bntView, 12);
    }

    public MapItemThIntegralCompetitionRecordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MapItemThIntegralCompetitionRecordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, imageView3 was put
        // in slot 8 and is passed as the third image, after slots 5 and 6. lineView2 comes from
        // slot 10 and moneyTv from slot 11.
        super(bindingComponent, root, 0, (UTButton) bindings[12], (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (UTTextView) bindings[7], (View) bindings[3], (View) bindings[10], (UTTextView) bindings[11], (UTTextView) bindings[9], (UTTextView) bindings[2], (UTTextView) bindings[1]);
        this.boundRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it; setRootTag then stores this binding
        // on root.
        this.boundRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set under the lock before the rebind request, so a check in between already
        // reports pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ignores any variable id and value, and returns true without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0, so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass updates no views; clearing the flag is all it does, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
