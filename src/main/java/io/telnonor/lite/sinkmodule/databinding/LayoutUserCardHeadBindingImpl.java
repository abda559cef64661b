/*
 * Concrete holder for the user card header layout. The constructor maps every view listed in
 * sViewsWithIds into a 34-slot array, with slot 0 holding the root. It then passes the slots to
 * the parent constructor in the order its fields expect. Dirty flags track whether a rebind is
 * pending. With no variables or observed fields, executeBindings only clears them.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class LayoutUserCardHeadBindingImpl extends LayoutUserCardHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 33 and slot 0
        // is the root, which is why mapBindings is asked for 34 entries. For example,
        // R.id.topContainer goes to slot 1, which the constructor passes as topContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 1);
        sViewsWithIds.put(R.id.tvHideVisitorLogStatus, 2);
        sViewsWithIds.put(R.id.imgContact, 3);
        sViewsWithIds.put(R.id.imgSetting, 4);
        sViewsWithIds.put(R.id.lytAvatar, 5);
        sViewsWithIds.put(R.id.imgAvatar, 6);
        sViewsWithIds.put(R.id.imgCamera, 7);
        sViewsWithIds.put(R.id.moodImBk, 8);
        sViewsWithIds.put(R.id.moodIm, 9);
        sViewsWithIds.put(R.id.mooidIm2, 10);
        sViewsWithIds.put(R.id.mooidIm3, 11);
        sViewsWithIds.put(R.id.lytName, 12);
        sViewsWithIds.put(R.id.tvNickname, 13);
        sViewsWithIds.put(R.id.imgVip, 14);
        sViewsWithIds.put(R.id.tvName, 15);
        sViewsWithIds.put(R.id.tvID, 16);
        sViewsWithIds.put(R.id.imgQRCode, 17);
        sViewsWithIds.put(R.id.imgSex, 18);
        sViewsWithIds.put(R.id.tvDistance, 19);
        sViewsWithIds.put(R.id.tvLove, 20);
        sViewsWithIds.put(R.id.tvSchool, 21);
        sViewsWithIds.put(R.id.lytState, 22);
        sViewsWithIds.put(R.id.statusBg, 23);
        sViewsWithIds.put(R.id.userStatusView, 24);
        sViewsWithIds.put(R.id.lytRelation, 25);
        sViewsWithIds.put(R.id.btnAdd, 26);
        sViewsWithIds.put(R.id.btnRequested, 27);
        sViewsWithIds.put(R.id.btnMessage, 28);
        sViewsWithIds.put(R.id.btnBeAdd, 29);
        sViewsWithIds.put(R.id.btnChat, 30);
        sViewsWithIds.put(R.id.chatImView, 31);
        sViewsWithIds.put(R.id.requestCardView, 32);
        sViewsWithIds.put(R.id.vipView, 33);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * stores 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutUserCardHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills the 34-element array using these
        // ids. Any slot whose view is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LayoutUserCardHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each argument is cast from
        // its slot: for example, bindings[26] becomes the UTButton btnAdd, and bindings[0], the
        // root, becomes container. A view of the wrong type in the layout fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (io.cybezo.utwidget.UTButton) bindings[28]
            , (io.cybezo.utwidget.UTTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[0]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (io.telnonor.lite.view.OneLineLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (io.cybezo.ui.mine.view.RequestCardView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (io.cybezo.utwidget.UTTextView) bindings[2]
            , (io.cybezo.utwidget.UTTextView) bindings[16]
            , (io.cybezo.utwidget.UTTextView) bindings[20]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.telnonor.lite.view.LottieTextView) bindings[13]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.ui.im.view.UserStatusItemView) bindings[24]
            , (io.cybezo.ui.mine.view.VipView) bindings[33]
            );
        // Clears the root's plain tag after mapping, and setRootTag registers this binding on the
        // root. invalidateAll then schedules the first pass.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this object's lock, as hasPendingBindings and
        // executeBindings do.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero no observed field can report a change, so nothing is
        // marked dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so the pass only clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
