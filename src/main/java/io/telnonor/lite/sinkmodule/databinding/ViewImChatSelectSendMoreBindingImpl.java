/*
 * Holds typed references to the panel root and its nine id-bearing child views, handed to the
 * superclass constructor in its parameter order. No variable is stored and onFieldChange reports
 * no change, so the rebind cycle tracks only one dirty bit. Construction maps the views once
 * through sViewsWithIds, clears the root tag, registers the binding on the root and schedules a
 * first rebind. executeBindings then only clears that bit.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class ViewImChatSelectSendMoreBindingImpl extends ViewImChatSelectSendMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings fills only the root slot and the slots
        // listed below.
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, with slot 0 left for the
        // root; for example, tv_imc_chat_select_event lands in bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_chat_select_send_bg, 1);
        sViewsWithIds.put(R.id.im_chat_select_send_more_ll, 2);
        sViewsWithIds.put(R.id.tv_imc_chat_select_event, 3);
        sViewsWithIds.put(R.id.tv_imc_chat_select_whats_up, 4);
        sViewsWithIds.put(R.id.tv_imc_chat_select_position, 5);
        sViewsWithIds.put(R.id.ll_imc_chat_select_call, 6);
        sViewsWithIds.put(R.id.tv_imc_chat_select_call, 7);
        sViewsWithIds.put(R.id.tv_im_chat_select_change_background, 8);
        sViewsWithIds.put(R.id.tv_im_chat_select_notify_status, 9);
    }

    public ViewImChatSelectSendMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 10 has to be one more than the highest slot, 9, or there is no room for
        // tv_im_chat_select_notify_status.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewImChatSelectSendMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: bindings[0], the root,
        // goes third. A wrong slot here fails with ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (io.cybezo.ui.im.view.IMChatNotifyStatusView) bindings[9]
            );
        // Clears the root's tag once mapping is done; setRootTag then links this binding to the
        // root so it can be found from the view.
        this.imChatSelectSendMoreRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable or observable field has a flag of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view values to write; resetting the flag is what turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
