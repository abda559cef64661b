/*
 * Fills the feed item binding from an inflated tree and tracks a single dirty flag. The public
 * constructor calls mapBindings, which walks root into a 34-slot array: root goes in slot 0 and
 * each id in sViewsWithIds goes in its listed slot from 1 to 33. The private constructor then
 * casts each slot into the superclass parameter for that view. With no variables or observed
 * fields, executeBindings writes no views and only clears mDirtyFlags. invalidateAll sets the flag
 * and hasPendingBindings reads it, all under the instance lock.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.R;

public class ItemNowFeedLayoutBindingImpl extends ItemNowFeedLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots must be unique and below 34. distanceTv takes 33, the last index of the array that
        // mapBindings creates with size 34, so adding a view means using a new slot 34 and raising
        // that count to 35.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.highlightView, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.handRootView, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.sexImage, 5);
        sViewsWithIds.put(R.id.userDistanceTv, 6);
        sViewsWithIds.put(R.id.schoolTv, 7);
        sViewsWithIds.put(R.id.chatBnt, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.playView, 10);
        sViewsWithIds.put(R.id.loadNowBigImage, 11);
        sViewsWithIds.put(R.id.playImage, 12);
        sViewsWithIds.put(R.id.mFaceShowView, 13);
        sViewsWithIds.put(R.id.moreImage, 14);
        sViewsWithIds.put(R.id.headTagRootView, 15);
        sViewsWithIds.put(R.id.formCamera, 16);
        sViewsWithIds.put(R.id.lookCountRoot, 17);
        sViewsWithIds.put(R.id.lookCountTv, 18);
        sViewsWithIds.put(R.id.visibleRootView, 19);
        sViewsWithIds.put(R.id.visibleImage, 20);
        sViewsWithIds.put(R.id.visibleTitle, 21);
        sViewsWithIds.put(R.id.toolsRootViewLeft, 22);
        sViewsWithIds.put(R.id.commentBnt, 23);
        sViewsWithIds.put(R.id.commentCountTv, 24);
        sViewsWithIds.put(R.id.emojiBnt, 25);
        sViewsWithIds.put(R.id.emojiCountTv, 26);
        sViewsWithIds.put(R.id.contentTv, 27);
        sViewsWithIds.put(R.id.bottomRootView, 28);
        sViewsWithIds.put(R.id.planetTv, 29);
        sViewsWithIds.put(R.id.dynamicLocation, 30);
        sViewsWithIds.put(R.id.locationImage, 31);
        sViewsWithIds.put(R.id.locationText, 32);
        sViewsWithIds.put(R.id.distanceTv, 33);
    }

    public ItemNowFeedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ItemNowFeedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow alphabetical parameter order, not slot order. For example, the seventh
        // argument, distanceTv, is bindings[33], and the eleventh, feedRootView, is bindings[0].
        // If a view's actual class differs from its cast, this constructor throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[24]
            , (io.cybezo.utwidget.UTTextView) bindings[27]
            , (io.cybezo.utwidget.UTTextView) bindings[33]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (io.cybezo.utwidget.UTTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (io.cybezo.utwidget.UTTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[17]
            , (io.cybezo.utwidget.UTTextView) bindings[18]
            , (io.cybezo.ui.now.view.FaceShowView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (io.cybezo.utwidget.UTTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (io.telnonor.lite.player.view.ListPlayerView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (io.cybezo.utwidget.UTTextView) bindings[6]
            , (io.telnonor.lite.view.LottieTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            );
        // feedRootView is the root from slot 0, and its plain tag is cleared once mapBindings has
        // read it. setRootTag then stores this binding on root for later lookups.
        this.feedRootView.setTag(null);
        setRootTag(root);
        // Starts with bit 0x1 set and a rebind scheduled, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value; any non-zero value means a rebind is
                // pending.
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
            // Returns true for every variableId and discards variable; no variable is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no case labels and no local fields are observed, so this method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
