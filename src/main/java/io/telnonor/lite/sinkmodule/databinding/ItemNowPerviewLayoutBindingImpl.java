/*
 * Implements the item_now_perview_layout binding. It maps the inflated tree into a 48-slot array,
 * hands those views to the parent constructor, and keeps one computed binding: moreImage and
 * tagRootView are shown only when isLoadComplete is true. Changes flow through a dirty-bit word
 * guarded by the instance lock: setters and invalidateAll set bits and ask for a rebind, and
 * executeBindings takes and clears the bits before applying visibility. Bit 0x1 marks a new
 * isLoadComplete and bit 0x2 a full invalidation; either one updates both views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.sinkmodule.BR;
import io.telnonor.lite.sinkmodule.R;

public class ItemNowPerviewLayoutBindingImpl extends ItemNowPerviewLayoutBinding {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent because the
     * root, moreImage and tagRootView, the only views an expression touches, are placed by their
     * layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgView, 3);
        sViewsWithIds.put(R.id.mStatusBar, 4);
        sViewsWithIds.put(R.id.mediaRootView, 5);
        sViewsWithIds.put(R.id.mediaContentView, 6);
        sViewsWithIds.put(R.id.bgBlurView, 7);
        sViewsWithIds.put(R.id.nowBigImage, 8);
        sViewsWithIds.put(R.id.mListPlayerView, 9);
        sViewsWithIds.put(R.id.faceShowView, 10);
        sViewsWithIds.put(R.id.coverButtomView, 11);
        sViewsWithIds.put(R.id.toolsRootView, 12);
        sViewsWithIds.put(R.id.longClick, 13);
        sViewsWithIds.put(R.id.leftBtn, 14);
        sViewsWithIds.put(R.id.rightBtn, 15);
        sViewsWithIds.put(R.id.loadNowBigImage, 16);
        sViewsWithIds.put(R.id.rootTopView, 17);
        sViewsWithIds.put(R.id.imageClose, 18);
        sViewsWithIds.put(R.id.itemTv, 19);
        sViewsWithIds.put(R.id.formCamera, 20);
        sViewsWithIds.put(R.id.visibleRootView, 21);
        sViewsWithIds.put(R.id.visibleImage, 22);
        sViewsWithIds.put(R.id.visibleTitle, 23);
        sViewsWithIds.put(R.id.nowSmallImage, 24);
        sViewsWithIds.put(R.id.userNameTv, 25);
        sViewsWithIds.put(R.id.contentTv, 26);
        sViewsWithIds.put(R.id.bottomRootView, 27);
        sViewsWithIds.put(R.id.planetTv, 28);
        sViewsWithIds.put(R.id.dynamicLocation, 29);
        sViewsWithIds.put(R.id.locationImage, 30);
        sViewsWithIds.put(R.id.locationText, 31);
        sViewsWithIds.put(R.id.distanceTv, 32);
        sViewsWithIds.put(R.id.toolsRootViewLeft, 33);
        sViewsWithIds.put(R.id.imageAvatar, 34);
        sViewsWithIds.put(R.id.commentBnt, 35);
        sViewsWithIds.put(R.id.commentCountTv, 36);
        sViewsWithIds.put(R.id.emojiBnt, 37);
        sViewsWithIds.put(R.id.emojiCountTv, 38);
        sViewsWithIds.put(R.id.nowShareBnt, 39);
        sViewsWithIds.put(R.id.videoSoundBtn, 40);
        sViewsWithIds.put(R.id.dynamic_detail_tx, 41);
        sViewsWithIds.put(R.id.defaultView, 42);
        sViewsWithIds.put(R.id.defImage, 43);
        sViewsWithIds.put(R.id.defImage1, 44);
        sViewsWithIds.put(R.id.ivEmote, 45);
        sViewsWithIds.put(R.id.llTips, 46);
        sViewsWithIds.put(R.id.rvRight, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemNowPerviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns an array of 48 entries indexed by the
        // slot numbers above, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ItemNowPerviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to handle. Each argument is the slot for the matching parent
        // parameter; for example, bgBlurView is slot 7 and bgView is slot 3, as registered above.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (io.cybezo.utwidget.UTTextView) bindings[36]
            , (io.cybezo.utwidget.UTTextView) bindings[26]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (io.cybezo.utwidget.UTTextView) bindings[32]
            , (io.cybezo.utwidget.UTTextView) bindings[41]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (io.cybezo.utwidget.UTTextView) bindings[38]
            , (io.cybezo.ui.now.view.FaceShowView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[19]
            , (android.view.View) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (io.cybezo.utwidget.UTTextView) bindings[31]
            , (android.widget.LinearLayout) bindings[13]
            , (io.telnonor.lite.player.view.ListPlayerView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (io.cybezo.utwidget.UTTextView) bindings[28]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[33]
            , (io.telnonor.lite.view.LottieTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[23]
            , (io.cybezo.utwidget.UTTextView) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root, moreImage and tagRootView carried tags only for mapping, and these lines clear
        // them once mapping is done.
        this.mboundView0.setTag(null);
        this.moreImage.setTag(null);
        this.tagRootView.setTag(null);
        // setRootTag stores this binding on the root so the library can find it from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and requests a first rebind, so both views get a visibility even
        // if isLoadComplete is never set; while it is still null they end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR: the full-invalidation bit replaces any earlier
                // bits, including the all-ones start value, and still passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only the isLoadComplete variable is recognized; any other id leaves the binding
        // unchanged and returns false. The cast throws ClassCastException if a non-Boolean is
        // passed for this id.
        if (BR.isLoadComplete == variableId) {
            setIsLoadComplete((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoadComplete(@Nullable java.lang.Boolean IsLoadComplete) {
        // The field is written before the dirty bit is set under the lock, so a rebind that sees
        // bit 0x1 also sees the new value.
        this.mIsLoadComplete = IsLoadComplete;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoadComplete);
        // Schedules executeBindings rather than running it, so several changes before the next
        // pass are applied together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registered zero local fields, so no observable can
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoadComplete = mIsLoadComplete;
        int isLoadCompleteViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read isLoadComplete ? View.VISIBLE : View.GONE

            if((dirtyFlags & 0x3L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(isLoadComplete)) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // safeUnbox treats null as false. For example, after setIsLoadComplete(true) the
                // flags are 0x1, the 0x3 test passes and both views become VISIBLE; after
                // setIsLoadComplete(null) both become GONE.
                isLoadCompleteViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isLoadComplete)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.moreImage.setVisibility(isLoadCompleteViewVISIBLEViewGONE);
            this.tagRootView.setVisibility(isLoadCompleteViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
