/*
 * Wraps the item_planet_type_list layout and exposes fourteen child views. These are an add button
 * text, a joined button container, content and item containers, cover and description images, a
 * button container, three SkeletonView instances, and count, description, joined time and name
 * texts. Both inflate overloads end in bind, which checks these ids one by one and builds the
 * binding only if every one is found. The binding keeps the constraint layout root private and all
 * children as public final fields, so callers set text, images and visibility on them directly.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.view.SkeletonView;
import io.cybezo.utwidget.UTTextView;

/**
 * 星球类型列表item
 */
public final class ItemPlanetTypeListBinding implements ViewBinding {
    /**
     * Constraint layout at the top of the item; getRoot returns it and no other member exposes it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UTTextView btnAdd;

    @NonNull
    public final LinearLayout btnJoined;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivDescription;

    @NonNull
    public final RelativeLayout rlButton;

    /**
     * The three SkeletonView fields map to the ids skeleton_view, skeleton_view_2 and
     * skeleton_view_3. Each is required, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final SkeletonView skeletonView;

    @NonNull
    public final SkeletonView skeletonView2;

    @NonNull
    public final SkeletonView skeletonView3;

    @NonNull
    public final UTTextView tvCount;

    @NonNull
    public final UTTextView tvDescription;

    @NonNull
    public final UTTextView tvJoinedTime;

    @NonNull
    public final UTTextView tvName;

    /**
     * Only bind calls this constructor, after checking every argument for null, so each field
     * stays non-null for the life of the binding.
     */
    private ItemPlanetTypeListBinding(@NonNull ConstraintLayout rootView,
            @NonNull UTTextView btnAdd, @NonNull LinearLayout btnJoined,
            @NonNull LinearLayoutCompat contentLayout, @NonNull RelativeLayout itemLayout,
            @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivDescription,
            @NonNull RelativeLayout rlButton, @NonNull SkeletonView skeletonView,
            @NonNull SkeletonView skeletonView2, @NonNull SkeletonView skeletonView3,
            @NonNull UTTextView tvCount, @NonNull UTTextView tvDescription,
            @NonNull UTTextView tvJoinedTime, @NonNull UTTextView tvName) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnJoined = btnJoined;
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.ivCover = ivCover;
        this.ivDescription = ivDescription;
        this.rlButton = rlButton;
        this.skeletonView = skeletonView;
        this.skeletonView2 = skeletonView2;
        this.skeletonView3 = skeletonView3;
        this.tvCount = tvCount;
        this.tvDescription = tvDescription;
        this.tvJoinedTime = tvJoinedTime;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanetTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and never attaches. The caller must add getRoot to a container itself
        // if it needs to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanetTypeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters for that
        // parent. Adding the view afterwards keeps inflation and attachment as two steps, and both
        // feed the same root into bind.
        View root = inflater.inflate(R.layout.item_planet_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanetTypeListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Fourteen lookups run in field order. A break from any of them skips the constructor call
        // and falls through to the error path with id still naming the missing child, for example
        // R.id.tv_joined_time if only that view is absent.
        missingId: {
            id = R.id.btn_add;
            UTTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_joined;
            LinearLayout btnJoined = ViewBindings.findChildViewById(rootView, id);
            if (btnJoined == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.item_layout;
            RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_description;
            AppCompatImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
            if (ivDescription == null) {
                break missingId;
            }

            id = R.id.rl_button;
            RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
            if (rlButton == null) {
                break missingId;
            }

            id = R.id.skeleton_view;
            SkeletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }

            id = R.id.skeleton_view_2;
            SkeletonView skeletonView2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView2 == null) {
                break missingId;
            }

            id = R.id.skeleton_view_3;
            SkeletonView skeletonView3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView3 == null) {
                break missingId;
            }

            id = R.id.tv_count;
            UTTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_description;
            UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_joined_time;
            UTTextView tvJoinedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinedTime == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout; any other root
            // type throws ClassCastException before the binding exists.
            return new ItemPlanetTypeListBinding((ConstraintLayout) rootView, btnAdd, btnJoined,
                                                 contentLayout, itemLayout, ivCover, ivDescription,
                                                 rlButton, skeletonView, skeletonView2,
                                                 skeletonView3, tvCount, tvDescription,
                                                 tvJoinedTime, tvName);
        }
        // getResourceName maps the id back to its resource name, so the message names the missing
        // view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
