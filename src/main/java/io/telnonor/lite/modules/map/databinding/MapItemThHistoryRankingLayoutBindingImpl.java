/*
 * Implements the history-ranking binding with no variables and no expressions. mapBindings
 * collects the layout's views into an array indexed by sViewsWithIds. The private constructor
 * hands those slots to the superclass in its parameter order and keeps the ConstraintLayout root.
 * The dirty flag is the only state. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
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

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public class MapItemThHistoryRankingLayoutBindingImpl extends MapItemThHistoryRankingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array from mapBindings. The constructor reads slot 0 as
     * the root, so the nine ids use slots 1 through 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a binding pass is pending. It starts at -1 and stays nonzero until the first
     * executeBindings.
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
        sViewsWithIds.put(R.id.avatarRootView, 8);
        sViewsWithIds.put(R.id.bntView, 9);
    }

    public MapItemThHistoryRankingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MapItemThHistoryRankingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the superclass parameter order. For example, R.id.bntView was
        // put in slot 9, so bindings[9] becomes bntView. The 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (UTButton) bindings[9], (ConstraintLayout) bindings[4], (UTTextView) bindings[5], (AppCompatImageView) bindings[6], (UTTextView) bindings[7], (View) bindings[3], (UTTextView) bindings[2], (UTTextView) bindings[1]);
        this.boundRootView = (ConstraintLayout) bindings[0];
        // Clears the tag on the root after mapBindings has read it; setRootTag then records this
        // binding on root.
        this.boundRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a binding pass that ends in executeBindings; the flag is written under the
        // lock first, so hasPendingBindings sees it right away.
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
     * No variable is stored; any id and value are ignored, and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; the pass only clears the dirty flag, which turns
        // hasPendingBindings false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
