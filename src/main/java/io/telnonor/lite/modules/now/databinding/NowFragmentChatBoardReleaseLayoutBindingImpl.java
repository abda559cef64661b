/*
 * Wires a data-binding layout that has a ConstraintLayout root and no binding variables to its
 * child views. The static table gives each of twelve child ids a slot, mapBindings fills a 13-slot
 * array from the root with the root in slot 0, and the private constructor casts slots 1 to 12
 * into the superclass fields. Rebinding runs on the mDirtyFlags mask: invalidateAll sets bit 0 and
 * requests a rebind, hasPendingBindings reports any set bit, and executeBindings just clears the
 * mask.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.View;

import io.telnonor.lite.modules.now.R;

public class NowFragmentChatBoardReleaseLayoutBindingImpl extends NowFragmentChatBoardReleaseLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; every slot must stay below
        // the size 13 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.rl_menu, 3);
        sViewsWithIds.put(R.id.rl_share, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.layout_avatar, 6);
        sViewsWithIds.put(R.id.view_cell, 7);
        sViewsWithIds.put(R.id.timeTv, 8);
        sViewsWithIds.put(R.id.uploadRootView, 9);
        sViewsWithIds.put(R.id.mProgressBar, 10);
        sViewsWithIds.put(R.id.uploadDec, 11);
        sViewsWithIds.put(R.id.tryAgain, 12);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NowFragmentChatBoardReleaseLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 is the root slot 0 plus the twelve ids in sViewsWithIds, so the highest slot, 12,
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NowFragmentChatBoardReleaseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches the slot from the static table, e.g. slot 6 is R.id.layout_avatar and
        // becomes an AnonymAvatarLayout; renumbering a slot there without changing its cast here
        // binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.view.AnonymAvatarLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (io.cybezo.utwidget.UTTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (io.telnonor.lite.bbs.view.ChatBoardCellView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, after the root's own tag was cleared above.
        setRootTag(root);
        // Marks bit 0 dirty so the first rebind pass still runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // The value is not stored, and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads a variable, so clearing the mask is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
