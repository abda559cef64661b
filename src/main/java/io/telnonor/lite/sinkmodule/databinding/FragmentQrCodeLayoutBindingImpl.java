/*
 * Builds the QR code layout binding from an inflated tree and holds no data state. The static
 * table gives 24 view ids slots 1 to 24. mapBindings collects them into a 25-slot array, and the
 * private constructor casts each slot into the base class's fields in parameter order. Slot 0, a
 * FrameLayout, is kept as the root. A dirty-flag word under the instance lock records whether a
 * rebind is pending, and executing a rebind only clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class FragmentQrCodeLayoutBindingImpl extends FragmentQrCodeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null since the layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The suffixed group takes slots 1 to 6 and the plain group starts at 7, so the paired
        // views never share an index.
        sViewsWithIds.put(R.id.rootView1, 1);
        sViewsWithIds.put(R.id.qrCodeBg1, 2);
        sViewsWithIds.put(R.id.mQRCodeView1, 3);
        sViewsWithIds.put(R.id.rootView21, 4);
        sViewsWithIds.put(R.id.nameTv1, 5);
        sViewsWithIds.put(R.id.idTv1, 6);
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.changeBnt, 8);
        sViewsWithIds.put(R.id.qrCodeBg, 9);
        sViewsWithIds.put(R.id.mQRCodeView, 10);
        sViewsWithIds.put(R.id.rootView2, 11);
        sViewsWithIds.put(R.id.nameTv, 12);
        sViewsWithIds.put(R.id.idTv, 13);
        sViewsWithIds.put(R.id.copyImage, 14);
        sViewsWithIds.put(R.id.animView, 15);
        sViewsWithIds.put(R.id.bottomRootView, 16);
        sViewsWithIds.put(R.id.dlBnt, 17);
        sViewsWithIds.put(R.id.shareBnt, 18);
        sViewsWithIds.put(R.id.sanBnt, 19);
        sViewsWithIds.put(R.id.testLay, 20);
        sViewsWithIds.put(R.id.person, 21);
        sViewsWithIds.put(R.id.group, 22);
        sViewsWithIds.put(R.id.personAndGroup, 23);
        sViewsWithIds.put(R.id.noWay, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * All ones initially, so work counts as pending from construction until executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Constructor
     * @param bindingComponent DataBindingComponent
     * @param root Root view
     */
    public FragmentQrCodeLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the top slot, 24, which keeps slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentQrCodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // changeBnt at slot 8 is cast only to View, matching its field type. For example, sanBnt
        // sits at slot 19 and goes in as the twenty-second view argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (io.cybezo.utwidget.UTTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.telnonor.lite.view.QRCodeView) bindings[10]
            , (io.telnonor.lite.view.QRCodeView) bindings[3]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            );
        // Slot 0 is the outer FrameLayout; the cast fails at runtime if the layout's root type
        // changes and this line does not.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after setRootTag, so the first scheduled rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under the lock that hasPendingBindings and executeBindings also
        // take.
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
        // The layout has no variables, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Rebinding only resets the flags, because no view property depends on an expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
