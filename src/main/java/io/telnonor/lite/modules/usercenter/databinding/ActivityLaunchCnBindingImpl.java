/*
 * Concrete binding for activity_launch_cn with no variables and no expressions. The constructor
 * collects the root and seventeen id-tagged views into an array through mapBindings and hands them
 * to the parent constructor by index. It then marks itself dirty and requests a rebind;
 * executeBindings only clears that dirty state. invalidateAll, hasPendingBindings and
 * executeBindings all touch mDirtyFlags, so each does it inside synchronized(this).
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.usercenter.R;

public class ActivityLaunchCnBindingImpl extends ActivityLaunchCnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // mapped slots run from 1 to 17 and the array needs 18 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.lytLogin, 2);
        sViewsWithIds.put(R.id.loginBtnLay, 3);
        sViewsWithIds.put(R.id.tvMobile, 4);
        sViewsWithIds.put(R.id.btnLogin, 5);
        sViewsWithIds.put(R.id.lytPhone, 6);
        sViewsWithIds.put(R.id.tv_google, 7);
        sViewsWithIds.put(R.id.lytQuick, 8);
        sViewsWithIds.put(R.id.imgMobile, 9);
        sViewsWithIds.put(R.id.imgWX, 10);
        sViewsWithIds.put(R.id.imgQQ, 11);
        sViewsWithIds.put(R.id.tvOptions, 12);
        sViewsWithIds.put(R.id.continueBtn, 13);
        sViewsWithIds.put(R.id.ckbPrivacy, 14);
        sViewsWithIds.put(R.id.tvPrivacy, 15);
        sViewsWithIds.put(R.id.btnPrivacy, 16);
        sViewsWithIds.put(R.id.rainContainer, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLaunchCnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 counts slot 0 plus the seventeen mapped views; it must exceed the highest slot,
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLaunchCnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: btnLogin
        // comes from slot 5 and btnPrivacy from slot 16. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (io.cybezo.utwidget.UTButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.FrameLayout) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (io.cybezo.utwidget.UTTextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root FrameLayout once mapBindings has matched it.
        this.mboundView0.setTag(null);
        // Associates this binding with root, so later lookups by that view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending. One bit is enough because
                // executeBindings has nothing to recompute.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
