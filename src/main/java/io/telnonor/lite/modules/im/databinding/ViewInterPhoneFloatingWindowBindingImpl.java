/*
 * Concrete data binding for view_inter_phone_floating_window. At construction it maps the inflated
 * tree into a 19-slot array using the id table built in the static block, hands each slot to the
 * base constructor, tags the root and marks itself dirty. Because the layout declares no variables
 * and observes no fields, a rebind only resets the dirty flags.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.im.R;

public class ViewInterPhoneFloatingWindowBindingImpl extends ViewInterPhoneFloatingWindowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is no include table to pass to
        // mapBindings.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the root is not listed because it
        // always takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivInterPhoneFloatingBg, 1);
        sViewsWithIds.put(R.id.ivInterPhoneFloatingPlay, 2);
        sViewsWithIds.put(R.id.flInterPhoneFloatingAvatar, 3);
        sViewsWithIds.put(R.id.ivInterPhoneFloatingAvatar, 4);
        sViewsWithIds.put(R.id.flInterPhoneFloatingInApp, 5);
        sViewsWithIds.put(R.id.ivInterPhoneFloatingGroupAvatar, 6);
        sViewsWithIds.put(R.id.ivInterPhoneFloatingVoiceStatus, 7);
        sViewsWithIds.put(R.id.tvInterPhoneFloatingName, 8);
        sViewsWithIds.put(R.id.tvInterPhoneFloatingTime, 9);
        sViewsWithIds.put(R.id.ivInterPhoneFloatingStatus, 10);
        sViewsWithIds.put(R.id.flInterPhoneFloatingSend, 11);
        sViewsWithIds.put(R.id.tvInterPhoneFloatingSend, 12);
        sViewsWithIds.put(R.id.ivInterPhoneFloatingSend, 13);
        sViewsWithIds.put(R.id.tvInterPhoneFloatingMessage, 14);
        sViewsWithIds.put(R.id.clInterPhoneFwAction, 15);
        sViewsWithIds.put(R.id.tvInterPhoneFloatingHide, 16);
        sViewsWithIds.put(R.id.tvInterPhoneFloatingOpenApp, 17);
        sViewsWithIds.put(R.id.ivInterPhoneFloatingMore, 18);
    }

    public ViewInterPhoneFloatingWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the 18 ids registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewInterPhoneFloatingWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, e.g. slot
        // 15 is clInterPhoneFwAction because R.id.clInterPhoneFwAction was registered as 15; a
        // view of another class at a slot throws ClassCastException. The 0 is the count of
        // observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (io.telnonor.lite.widget.AvatarImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (io.cybezo.ui.im.view.GroupAvatarView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[8]
            , (io.cybezo.utwidget.UTTextView) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[9]
            );
        // Clears the tag the root carried from the layout, leaving it free before setRootTag
        // stores this binding on the root.
        this.flInterPhoneRootView.setTag(null);
        setRootTag(root);
        // Runs last so the first bind happens after every field and tag is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, so any nonzero value just means a rebind
                // is pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock used by invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every variableId is reported as accepted and
        // nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only clears the
            // pending flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll then narrows this to 0x1 until the first
     * executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
