/*
 * Collects the 17 identified views of the ocat invite layout, plus its FrameLayout root, into one
 * array and casts each slot into the matching constructor parameter of the abstract binding.
 * Nothing in the layout is bound to data, so the class only keeps a dirty flag. invalidateAll
 * raises it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.telnonor.lite.modules.map.R;

public class MapFragmentOcatInviteBindingImpl extends MapFragmentOcatInviteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers 1 to 17 are array slots, and they do not follow the field order of the
        // abstract class; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_ocat_invite_content, 1);
        sViewsWithIds.put(R.id.img_ocat_invite_close, 2);
        sViewsWithIds.put(R.id.tv_invite_name, 3);
        sViewsWithIds.put(R.id.layout_ocat_invite_card, 4);
        sViewsWithIds.put(R.id.tv_invite_tips, 5);
        sViewsWithIds.put(R.id.layout_ocat_planet_icon, 6);
        sViewsWithIds.put(R.id.img_ocat_planet_icon, 7);
        sViewsWithIds.put(R.id.tv_ocat_planet_name, 8);
        sViewsWithIds.put(R.id.tv_ocat_join_tips, 9);
        sViewsWithIds.put(R.id.tv_ocat_challenge_tips, 10);
        sViewsWithIds.put(R.id.img_ocat_invite_telnonor, 11);
        sViewsWithIds.put(R.id.tv_ocat_fight_tips_1, 12);
        sViewsWithIds.put(R.id.img_ocat_fight_tips, 13);
        sViewsWithIds.put(R.id.v_anchor_h, 14);
        sViewsWithIds.put(R.id.tv_ocat_fight_tips_2, 15);
        sViewsWithIds.put(R.id.tv_ocat_join, 16);
        sViewsWithIds.put(R.id.tv_ocat_play_game, 17);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public MapFragmentOcatInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slot 0 for the root and slots 1 to 17 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MapFragmentOcatInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout: slot 13, img_ocat_fight_tips, goes
        // first as an AppCompatImageView, while slots 9 and 8 arrive as plain TextViews. A
        // mismatched type fails with a ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (io.cybezo.view.StrokeTextView) bindings[3]
            , (io.cybezo.view.StrokeTextView) bindings[5]
            , (io.cybezo.view.StrokeTextView) bindings[10]
            , (io.cybezo.utwidget.UTTextView) bindings[12]
            , (io.cybezo.utwidget.UTTextView) bindings[15]
            , (io.cybezo.view.StrokeTextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (io.cybezo.view.StrokeTextView) bindings[17]
            , (android.view.View) bindings[14]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker used to find it, and setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method returns true for
        // any id.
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
