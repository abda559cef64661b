/*
 * Concrete binding for im_search_contact: a static table gives eight view ids slots 1 to 8,
 * mapBindings fills a nine-element array from the inflated tree, and the private constructor casts
 * those slots into the base class fields. One dirty flag guarded by the instance lock links
 * invalidateAll, hasPendingBindings and executeBindings; with no variables, executing bindings
 * just clears it.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public class ImSearchContactBindingImpl extends ImSearchContactBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot; slot 0 is kept for the root FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at first, so the binding is dirty until executeBindings runs.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.friend_search_title, 1);
        sViewsWithIds.put(R.id.addFormContact, 2);
        sViewsWithIds.put(R.id.qrCode, 3);
        sViewsWithIds.put(R.id.share_to_friend, 4);
        sViewsWithIds.put(R.id.friend_search_edit, 5);
        sViewsWithIds.put(R.id.errorTxt, 6);
        sViewsWithIds.put(R.id.searchBtn, 7);
        sViewsWithIds.put(R.id.searchIm, 8);
    }

    public ImSearchContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ImSearchContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots are taken out of sequence; for
        // example errorTxt is slot 6 and friendSearchEdit is slot 5.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (UTTextView) bindings[6], (AppCompatEditText) bindings[5], (UTTextView) bindings[1], (ImageView) bindings[3], (UTButton) bindings[7], (ImageView) bindings[8], (UTTextView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before this binding is recorded on the root by setRootTag.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Invalidation comes last so a rebind is requested only once every field is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested after leaving the lock.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so clearing the flag is all this does.
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
