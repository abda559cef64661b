/*
 * Concrete binding for item_im_chat_at_user. It collects the five id'd views into a six-slot
 * array, hands them to the parent's fields, and keeps a dirty-flag word to track whether a rebind
 * is pending. With no variables or expressions in the layout, executing bindings does nothing
 * beyond clearing that flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public class ItemImChatAtUserBindingImpl extends ItemImChatAtUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order the ids appear: 0 is the root, then avatar 1, user name 2,
        // label container 3, label text 4, select image 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserAvatar, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.rlGroupLabel, 3);
        sViewsWithIds.put(R.id.tvLabelName, 4);
        sViewsWithIds.put(R.id.ivSelectImage, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemImChatAtUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemImChatAtUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor expects views alphabetically, so slots are passed out of order:
        // select image 5 first, then avatar 1, label container 3, label text 4, user name 2.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (AvatarOnlineImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (UTTextView) bindings[4]
            , (UTTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag the layout put on the root. setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough to make hasPendingBindings report true until
                // executeBindings clears it.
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
            // Ignores both arguments and reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, since no expression values need computing.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
