/*
 * Maps the group-call layout's root and six id-bearing views into the base class fields and runs
 * the data-binding dirty-flag cycle with nothing to bind. The root goes into its own private field
 * because the base constructor has no slot for it. Construction clears the root's tag, registers
 * the binding and requests a first rebind; after that, executeBindings only resets the flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class ViewImGroupCallBindingImpl extends ViewImGroupCallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array that mapBindings returns; for example, btnChatGroupCallJoin
        // sits at slot 6 yet is passed first to the superclass.
        sViewsWithIds.put(R.id.tvChatGroupCallTitle, 1);
        sViewsWithIds.put(R.id.tvChatGroupCallContent, 2);
        sViewsWithIds.put(R.id.vChatGroupAvatar, 3);
        sViewsWithIds.put(R.id.tvChatGroupName, 4);
        sViewsWithIds.put(R.id.tvChatGroupCallMember, 5);
        sViewsWithIds.put(R.id.btnChatGroupCallJoin, 6);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewImGroupCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 7 covers root slot 0 plus child slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewImGroupCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[1]
            , (io.telnonor.lite.view.GradientTextView) bindings[4]
            , (io.cybezo.ui.im.view.GroupAvatarView) bindings[3]
            );
        // Slot 0 is the root ConstraintLayout, which no superclass parameter takes.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings.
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
        // Returns true for any variableId and keeps nothing.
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
            // Clearing the flag is the whole binding pass; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
