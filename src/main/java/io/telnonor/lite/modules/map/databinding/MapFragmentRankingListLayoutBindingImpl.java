/*
 * Concrete binding for the ranking list layout. The constructor maps the inflated tree into an
 * array once, passes the eleven typed views to the parent and keeps the root LinearLayout
 * privately. No variables or observed fields exist, so the dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it on the scheduled pass, and hasPendingBindings
 * reads it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentRankingListLayoutBindingImpl extends MapFragmentRankingListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot, 1 through 11 in this order; slot 0 is the root, which is why
        // 12 slots are requested below.
        sViewsWithIds.put(R.id.tv_reward_pool, 1);
        sViewsWithIds.put(R.id.headView, 2);
        sViewsWithIds.put(R.id.numberTv, 3);
        sViewsWithIds.put(R.id.avatarView, 4);
        sViewsWithIds.put(R.id.nickNameTv, 5);
        sViewsWithIds.put(R.id.subtitleView, 6);
        sViewsWithIds.put(R.id.moneyTv, 7);
        sViewsWithIds.put(R.id.lineView, 8);
        sViewsWithIds.put(R.id.bntView, 9);
        sViewsWithIds.put(R.id.tv_self_integral_details, 10);
        sViewsWithIds.put(R.id.listView, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MapFragmentRankingListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MapFragmentRankingListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order: avatarView sits in slot 4 but
        // is passed first, and tvRewardPool, in slot 1, is passed tenth.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so hasPendingBindings is true until the first pass
        // runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the flag under the same lock that
            // invalidateAll uses.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
