/*
 * Binds fragment_user_request_list together with the layout_im_empty layout included inside it,
 * keeping the included binding in step with this one. Construction maps the tree, registers the
 * included binding as observed local field 0 and invalidates both. A change reported by the child
 * sets flag 0x1, invalidateAll sets flag 0x2, and executeBindings clears the flags and then runs
 * the child's pending bindings. hasPendingBindings, invalidateAll and setLifecycleOwner each
 * forward to the child as well.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.BR;
import io.telnonor.lite.sinkmodule.R;

public class FragmentUserRequestListBindingImpl extends FragmentUserRequestListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots; the include sits inside slot 1, the contactFlEmptyView
        // frame, and its binding is stored in slot 2. The layout id comes from the sinkmodule R,
        // while the view ids below use this module's R by full name.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_im_empty"},
            new int[] {2},
            new int[] {R.layout.layout_im_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.telnonor.lite.modules.im.R.id.tv_title, 3);
        sViewsWithIds.put(io.telnonor.lite.modules.im.R.id.rv_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserRequestListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, empty-view frame 1, included binding 2, title 3, list 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserRequestListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which setContainedBinding below registers as
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (io.cybezo.utwidget.UTTextView) bindings[3]
            );
        this.contactFlEmptyView.setTag(null);
        // Registers the child so its changes arrive at onFieldChange with localFieldId 0 and its
        // lifecycle follows this binding.
        setContainedBinding(this.contactIncludeEmptyView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: invalidateAll leaves 0x2; if the child then reports BR._all, 0x1 is
                // ORed in to give 0x3, and executeBindings drops it back to 0.
                mDirtyFlags = 0x2L;
        }
        contactIncludeEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags may be clear while the child still has work, so both must be checked.
        if (contactIncludeEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contactIncludeEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactIncludeEmptyView((io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks this binding dirty; any other field id returns false and leaves the flags
     * unchanged.
     */
    private boolean onChangeContactIncludeEmptyView(io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBinding ContactIncludeEmptyView, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, so a flush of this binding
        // also flushes the empty view.
        executeBindingsOn(contactIncludeEmptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactIncludeEmptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
