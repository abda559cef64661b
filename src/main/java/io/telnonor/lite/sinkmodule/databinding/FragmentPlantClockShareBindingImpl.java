/*
 * Fills the clock-share binding's fields by walking an inflated view tree once and casting each
 * found view to the type its field declares. A static table gives each view id a slot in the array
 * that mapBindings returns, and the private constructor reads those slots in the order the
 * superclass constructor expects. No variables or observable fields are bound here, so the
 * dirty-flag overrides only record whether a rebind is pending, and executeBindings has nothing to
 * apply except clearing that flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentPlantClockShareBindingImpl extends FragmentPlantClockShareBinding  {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are indexes into the bindings array, and slot 0 is kept for the root, so ids
        // start at 1; for example R.id.bottomRootView maps to 13, and the constructor casts
        // bindings[13] to LinearLayout for that field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewShare, 1);
        sViewsWithIds.put(R.id.llTime, 2);
        sViewsWithIds.put(R.id.tvTime1, 3);
        sViewsWithIds.put(R.id.tvTime2, 4);
        sViewsWithIds.put(R.id.tvTimeNotice, 5);
        sViewsWithIds.put(R.id.tvRank, 6);
        sViewsWithIds.put(R.id.tvClockNotice, 7);
        sViewsWithIds.put(R.id.imgPlanet, 8);
        sViewsWithIds.put(R.id.tvPlantName, 9);
        sViewsWithIds.put(R.id.tvUserName, 10);
        sViewsWithIds.put(R.id.tvUserId, 11);
        sViewsWithIds.put(R.id.imgQRCode, 12);
        sViewsWithIds.put(R.id.bottomRootView, 13);
        sViewsWithIds.put(R.id.dlBnt, 14);
        sViewsWithIds.put(R.id.shareBnt, 15);
        // The id is iv_copy while the field is ivCopy; only slot 16 ties the two together.
        sViewsWithIds.put(R.id.iv_copy, 16);
        sViewsWithIds.put(R.id.frameAnimView, 17);
    }
    /**
     * Root ConstraintLayout taken from slot 0; the superclass has no public field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPlantClockShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the array size: 17 id slots plus slot 0 for the root. Adding a view means
        // raising this count, adding a table entry and adding a constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPlantClockShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (io.telnonor.lite.view.QRCodeView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit is set under the lock, and requestRebind is called after
                // the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending from construction or invalidateAll until executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and keeps no reference to the object, since this class has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change callback never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings turns false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
