/*
 * Concrete binding for the cash card withdraw layout. A static table gives each of the fifteen
 * view ids a slot from 1 to 15, and mapBindings fills a 16-slot array from the view tree. The
 * constructor reorders those slots into the parent's alphabetical parameter order and keeps the
 * LinearLayout root from slot 0. With no variables in the layout, a rebind pass only clears
 * mDirtyFlags.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentIntegralCashCardWithdrawBindingImpl extends MapFragmentIntegralCashCardWithdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of ids in this table, not field order; slot 0 is left for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_withdraw_title, 1);
        sViewsWithIds.put(R.id.tv_withdraw_tips, 2);
        sViewsWithIds.put(R.id.tv_total_rank_list_tips, 3);
        sViewsWithIds.put(R.id.tv_team_rank_list_tips, 4);
        sViewsWithIds.put(R.id.tv_total_rank_tips, 5);
        sViewsWithIds.put(R.id.v_total_divider, 6);
        sViewsWithIds.put(R.id.tv_total_award_tips, 7);
        sViewsWithIds.put(R.id.tv_total_rank, 8);
        sViewsWithIds.put(R.id.tv_total_reward, 9);
        sViewsWithIds.put(R.id.tv_team_rank_tips, 10);
        sViewsWithIds.put(R.id.v_team_divider, 11);
        sViewsWithIds.put(R.id.tv_team_award_tips, 12);
        sViewsWithIds.put(R.id.tv_team_rank, 13);
        sViewsWithIds.put(R.id.tv_team_reward, 14);
        // The highest slot is 15, which sets the array size to 16 in the constructor below.
        sViewsWithIds.put(R.id.tv_withdraw, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MapFragmentIntegralCashCardWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus ids 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MapFragmentIntegralCashCardWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument matches a parent parameter by position; for example, tv_team_award_tips is
        // slot 12 and becomes the first argument, tvTeamAwardTips, and v_total_divider, slot 6, is
        // last.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[6]
            );
        // The LinearLayout root sits in slot 0 and has no public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty; requestRebind then schedules
                // executeBindings.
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
        boolean variableSet = true;
            // Every variable id is accepted and ignored, because the layout declares none.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; no view is updated because there are no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
