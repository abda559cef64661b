/*
 * Concrete binding for the shooting layout, with no variables or observed fields. A static table
 * maps fourteen view IDs to slots 1 through 14. The constructor has mapBindings fill a
 * fifteen-entry array from the view tree, passes slots 1 to 14 to the parent constructor, and
 * keeps slot 0 as the root ConstraintLayout before marking the binding dirty. executeBindings only
 * clears the flags, so a binding pass updates no views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class NowShootingLayoutBindingImpl extends NowShootingLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the array mapBindings returns. Slot 0 is taken by the
        // root, which is why numbering starts at 1 and the array holds 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.takePhotoRootView, 1);
        sViewsWithIds.put(R.id.mUTNowCameraPreview, 2);
        sViewsWithIds.put(R.id.mTypeTextView, 3);
        sViewsWithIds.put(R.id.flashBtn, 4);
        sViewsWithIds.put(R.id.closeBnt, 5);
        sViewsWithIds.put(R.id.mTakePhotoView, 6);
        sViewsWithIds.put(R.id.switchScaleRoot, 7);
        sViewsWithIds.put(R.id.bnt1x, 8);
        sViewsWithIds.put(R.id.bnt2x, 9);
        sViewsWithIds.put(R.id.switchCameraBnt, 10);
        sViewsWithIds.put(R.id.nowSelectImage, 11);
        sViewsWithIds.put(R.id.editImageRootView, 12);
        sViewsWithIds.put(R.id.hasNoCameraRootView, 13);
        sViewsWithIds.put(R.id.test, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NowShootingLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the root in slot 0 plus the fourteen IDs in the table, so it must be at
        // least the largest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NowShootingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching parent parameter. Slot 8 (bnt1x) goes
        // first and slot 14 (test) last, so parameter order differs from slot order and a change
        // to either the table or this list needs the other checked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoView) bindings[6]
            , (io.cybezo.view.TypeTextView) bindings[3]
            , (io.telnonor.camera.preview.UTBeautyCameraPreview) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then stores this binding on the root so
        // a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // All views are resolved before this call, so the first binding pass runs with every field
        // set.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
