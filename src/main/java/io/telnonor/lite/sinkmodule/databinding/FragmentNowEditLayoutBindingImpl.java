/*
 * Builds the concrete binding for fragment_now_edit_layout. mapBindings fills a 37-slot array from
 * the inflated tree; slots 1 to 36 go to the parent constructor as typed views, and slot 0, the
 * root ConstraintLayout, stays in this class. The layout declares no variables or observed fields,
 * so binding state is a single dirty bit: set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, which has nothing else to apply.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class FragmentNowEditLayoutBindingImpl extends FragmentNowEditLayoutBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns each id a slot from 1 to 36, leaving 0 for the root; the constructor reads each
        // view back by these indexes. For example, backBnt's id gets 2, and bindings[2] is the
        // first view argument passed to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mStatusBar, 1);
        sViewsWithIds.put(R.id.backBnt, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.isFromCamera, 4);
        sViewsWithIds.put(R.id.editViewRootView, 5);
        sViewsWithIds.put(R.id.editView, 6);
        sViewsWithIds.put(R.id.lineView, 7);
        sViewsWithIds.put(R.id.planetRootView, 8);
        sViewsWithIds.put(R.id.planetRootViewClick, 9);
        sViewsWithIds.put(R.id.planeTitleView, 10);
        sViewsWithIds.put(R.id.planetImage, 11);
        sViewsWithIds.put(R.id.planetLabelList, 12);
        sViewsWithIds.put(R.id.locatonRootView, 13);
        sViewsWithIds.put(R.id.dynamicLocation, 14);
        sViewsWithIds.put(R.id.locationImage, 15);
        sViewsWithIds.put(R.id.locationText, 16);
        sViewsWithIds.put(R.id.locatonLine, 17);
        sViewsWithIds.put(R.id.locatonImage, 18);
        sViewsWithIds.put(R.id.dynamicLocationViewSub, 19);
        sViewsWithIds.put(R.id.shareFriendRootView, 20);
        sViewsWithIds.put(R.id.shareFriendListRootView, 21);
        sViewsWithIds.put(R.id.shareFriendList, 22);
        sViewsWithIds.put(R.id.shareFriendTitle, 23);
        sViewsWithIds.put(R.id.shareFriendTitleView, 24);
        sViewsWithIds.put(R.id.shareFriendLastList, 25);
        sViewsWithIds.put(R.id.permissionRootView, 26);
        sViewsWithIds.put(R.id.permissionNewIcon, 27);
        sViewsWithIds.put(R.id.permissionNewTitle, 28);
        sViewsWithIds.put(R.id.mUTSwitchView, 29);
        sViewsWithIds.put(R.id.buttomRootView, 30);
        sViewsWithIds.put(R.id.nowSaveBnt, 31);
        sViewsWithIds.put(R.id.sendBnt, 32);
        sViewsWithIds.put(R.id.permissionIcon, 33);
        sViewsWithIds.put(R.id.downloadBnt, 34);
        sViewsWithIds.put(R.id.bottomObscurationView, 35);
        sViewsWithIds.put(R.id.topObscurationView, 36);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNowEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root slot plus the 36 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentNowEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the views in the parent's alphabetical parameter order,
        // so the slot numbers jump: backBnt comes from 2, bottomObscurationView from 35,
        // buttomRootView from 30. Each cast must match the type of the view with that id in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[1]
            , (io.cybezo.utwidget.UTSwitchView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (io.cybezo.utwidget.UTTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (io.cybezo.utwidget.UTTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (io.cybezo.ui.now.sendBnt.NowSendButton) bindings[32]
            , (io.cybezo.utwidget.UTTextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (io.cybezo.utwidget.UTTextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[36]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, as there are no variables to track separately.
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
        // There are no variables to set; the method stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
