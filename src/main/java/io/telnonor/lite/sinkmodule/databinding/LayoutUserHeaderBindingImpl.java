/*
 * Concrete binding for layout_user_header: it maps every view with an id to a slot in an array and
 * passes the slots to the parent's final fields. A static table maps each R.id to a slot index.
 * The public constructor has mapBindings walk the root's view tree and fill a 59-slot array, then
 * the private constructor casts each slot to its field type. The layout has no variables or
 * observed fields, so the lifecycle methods only manage a single dirty flag. invalidateAll in the
 * constructor raises that flag and schedules a rebind, and executeBindings later clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class LayoutUserHeaderBindingImpl extends LayoutUserHeaderBinding {

    /**
     * Null because no included sub-layout bindings need to be created during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a view id and value is the index that view gets in the bindings array. Indices run 1
     * to 58, because slot 0 is kept for the root, which mapBindings fills from the root itself.
     * For example, R.id.tvName maps to 18, bindings[18] is cast to LottieTextView, and the parent
     * stores it in tvName.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemIntimacyRelation, 1);
        sViewsWithIds.put(R.id.imgBodyBg, 2);
        sViewsWithIds.put(R.id.clickArea, 3);
        sViewsWithIds.put(R.id.lytLover, 4);
        sViewsWithIds.put(R.id.imgMeAvatar, 5);
        sViewsWithIds.put(R.id.imgRelationCamera, 6);
        sViewsWithIds.put(R.id.imgHeartLine, 7);
        sViewsWithIds.put(R.id.imgLoverAvatar, 8);
        sViewsWithIds.put(R.id.topContainer, 9);
        sViewsWithIds.put(R.id.btnRelation, 10);
        sViewsWithIds.put(R.id.imgContact, 11);
        sViewsWithIds.put(R.id.imgQRCode, 12);
        sViewsWithIds.put(R.id.imgSetting, 13);
        sViewsWithIds.put(R.id.lytAvatar, 14);
        sViewsWithIds.put(R.id.imgAvatar, 15);
        sViewsWithIds.put(R.id.imgCamera, 16);
        sViewsWithIds.put(R.id.lytName, 17);
        sViewsWithIds.put(R.id.tvName, 18);
        sViewsWithIds.put(R.id.imgSex, 19);
        sViewsWithIds.put(R.id.lytNickname, 20);
        sViewsWithIds.put(R.id.tvNickname, 21);
        sViewsWithIds.put(R.id.line1, 22);
        sViewsWithIds.put(R.id.lytID, 23);
        sViewsWithIds.put(R.id.tvId, 24);
        sViewsWithIds.put(R.id.lineVisitor, 25);
        sViewsWithIds.put(R.id.lytVisitor, 26);
        sViewsWithIds.put(R.id.imgVisitor, 27);
        sViewsWithIds.put(R.id.tvVisitor, 28);
        sViewsWithIds.put(R.id.linePops, 29);
        sViewsWithIds.put(R.id.lytPops, 30);
        sViewsWithIds.put(R.id.popsNum, 31);
        sViewsWithIds.put(R.id.imgTrophy, 32);
        sViewsWithIds.put(R.id.tvPops, 33);
        sViewsWithIds.put(R.id.btnPopsDefault, 34);
        sViewsWithIds.put(R.id.line2, 35);
        sViewsWithIds.put(R.id.tvDistance, 36);
        sViewsWithIds.put(R.id.lytState, 37);
        sViewsWithIds.put(R.id.statusBg, 38);
        sViewsWithIds.put(R.id.userStatusView, 39);
        sViewsWithIds.put(R.id.lytSchool, 40);
        sViewsWithIds.put(R.id.imgSchool, 41);
        sViewsWithIds.put(R.id.tvSchool, 42);
        sViewsWithIds.put(R.id.lytVip, 43);
        sViewsWithIds.put(R.id.imgVip, 44);
        sViewsWithIds.put(R.id.imgNoVip, 45);
        sViewsWithIds.put(R.id.tvVip, 46);
        sViewsWithIds.put(R.id.lytRelation, 47);
        sViewsWithIds.put(R.id.btnChat, 48);
        sViewsWithIds.put(R.id.lytRequest, 49);
        sViewsWithIds.put(R.id.btnAdd, 50);
        sViewsWithIds.put(R.id.btnBeAdd, 51);
        sViewsWithIds.put(R.id.btnRequested, 52);
        sViewsWithIds.put(R.id.btnMessage, 53);
        sViewsWithIds.put(R.id.requestCardView, 54);
        sViewsWithIds.put(R.id.vipView, 55);
        sViewsWithIds.put(R.id.relationView, 56);
        sViewsWithIds.put(R.id.imgRelationAvatar, 57);
        sViewsWithIds.put(R.id.imgRelationClose, 58);
    }

    /**
     * The 59 passed to mapBindings is the array length: the highest index in sViewsWithIds (58)
     * plus one. Adding a view with index 59 without raising this count would overflow the array
     * during mapping.
     */
    public LayoutUserHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's alphabetical parameter order, so the indices jump
     * around. The first one, bindings[50], is btnAdd because R.id.btnAdd maps to 50. If a view in
     * the XML has a different class from its cast here, the cast throws ClassCastException when
     * the binding is built.
     */
    private LayoutUserHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count matches onFieldChange below, which has no observable fields to
        // handle.
        super(bindingComponent, root, 0
            , (io.cybezo.utwidget.UTButton) bindings[50]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[51]
            , (io.cybezo.utwidget.UTButton) bindings[48]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[53]
            , (android.widget.FrameLayout) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[52]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[8]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (io.cybezo.utwidget.UTFrameAnimView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (io.telnonor.lite.view.OneLineLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[47]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[49]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[40]
            , (android.widget.FrameLayout) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[43]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[56]
            , (io.cybezo.ui.mine.view.RequestCardView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (io.cybezo.utwidget.UTTextView) bindings[36]
            , (io.cybezo.utwidget.UTTextView) bindings[24]
            , (io.telnonor.lite.view.LottieTextView) bindings[18]
            , (io.cybezo.utwidget.UTTextView) bindings[21]
            , (io.cybezo.utwidget.UTTextView) bindings[33]
            , (io.cybezo.utwidget.UTTextView) bindings[42]
            , (io.cybezo.utwidget.UTTextView) bindings[46]
            , (io.cybezo.utwidget.UTTextView) bindings[28]
            , (io.cybezo.ui.im.view.UserStatusItemView) bindings[39]
            , (io.cybezo.ui.mine.view.VipView) bindings[55]
            );
        // mapBindings recognises the root through its layout tag; once mapping is done that tag is
        // cleared. setRootTag then stores this binding on the root view, so a later bind or lookup
        // on the same view finds this instance.
        this.container.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are assigned, so the rebind it schedules never sees a partly
        // built binding.
        invalidateAll();
    }

    /**
     * Resets the dirty state to the single bit this binding uses, then schedules executeBindings.
     * requestRebind runs outside the synchronized block, so scheduling never holds the binding's
     * lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or any invalidateAll until the next executeBindings sets
     * mDirtyFlags back to 0. The flag is read under the same lock that writes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variableId without storing the value or marking anything dirty, so
     * setting a variable never changes the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0 no observable is registered, so every change notification is
     * reported as not requiring a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so a rebind only clears the dirty flag. The
     * views keep whatever the XML and callers have set on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
