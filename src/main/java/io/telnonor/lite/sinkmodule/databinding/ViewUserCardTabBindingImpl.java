/*
 * Provides the concrete binding for view_user_card_tab. mapBindings walks the inflated tree into a
 * twelve-slot array: slot 0 is the LinearLayoutCompat root and slots 1 to 11 are the views listed
 * in sViewsWithIds. The constructor reorders those slots into the base constructor's parameter
 * order, then marks everything dirty and requests a rebind. With no variables or observable
 * fields, the binding pass only clears the dirty flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public class ViewUserCardTabBindingImpl extends ViewUserCardTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so includes are null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are not in field order; for example, tab0 is slot 1 while imgDot0 is
        // slot 9.
        sViewsWithIds.put(R.id.tab0, 1);
        sViewsWithIds.put(R.id.tvName0, 2);
        sViewsWithIds.put(R.id.imgDot1, 3);
        sViewsWithIds.put(R.id.tvCount1, 4);
        sViewsWithIds.put(R.id.imgIndicator0, 5);
        sViewsWithIds.put(R.id.tab1, 6);
        sViewsWithIds.put(R.id.tvName1, 7);
        sViewsWithIds.put(R.id.imgRedDot1, 8);
        sViewsWithIds.put(R.id.imgDot0, 9);
        sViewsWithIds.put(R.id.tvCount0, 10);
        sViewsWithIds.put(R.id.imgIndicator1, 11);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public ViewUserCardTabBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are needed: the root plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewUserCardTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pulls a slot into the base parameter list in order. For example, slot 9
        // becomes imgDot0, the first argument, and slot 1 becomes tab0. The leading 0 is the
        // observable field count.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[8]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[6]
            , (UTTextView) bindings[10]
            , (UTTextView) bindings[4]
            , (UTTextView) bindings[2]
            , (UTTextView) bindings[7]
            );
        // Slot 0 is the root and must be a LinearLayoutCompat.
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on root so a later bind on the same tree returns it.
        setRootTag(root);
        // The binding starts dirty, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here; it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction or invalidateAll until executeBindings resets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the dirty flags need clearing; no bound expressions exist to update the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
