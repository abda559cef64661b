/*
 * Concrete binding for fragment_user_status_vip_guide: mapBindings fills a three-slot array using
 * the static id table, and the private constructor casts the player and button slots into the base
 * fields. The lock-guarded dirty flag is set by invalidateAll and cleared by executeBindings,
 * which has no views to update.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTButton;

public class FragmentUserStatusVipGuideBindingImpl extends FragmentUserStatusVipGuideBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds the TextureView and slot 2 the button; slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.btnVip, 2);
    }

    public FragmentUserStatusVipGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentUserStatusVipGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button comes from slot 2 and the TextureView from slot 1, per the static table.
        super(bindingComponent, root, 0, (UTButton) bindings[2], (TextureView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Schedules the first rebind only after the fields and root tag are in place.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings run.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the only effect, since no expressions are bound.
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, though nothing is kept.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
