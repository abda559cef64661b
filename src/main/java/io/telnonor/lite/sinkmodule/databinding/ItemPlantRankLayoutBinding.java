/*
 * Wraps item_plant_rank_layout, holding an avatar view, rank and star images, integral, rank and
 * star name texts, and the root constraint layout twice. bind exposes the root both through
 * getRoot and through the public rootView field, and both references point to the same view
 * object. As with the other bindings, creation always goes through bind, which stops at the first
 * missing child and reports its id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemPlantRankLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AvatarImageView imgAvatar;

    @NonNull
    public final ImageView imgRank;

    @NonNull
    public final ImageView imgStar;

    /**
     * Public alias of the root. bind fills it by casting the view it was given rather than
     * searching for a child, so it can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UTTextView tvIntergral;

    @NonNull
    public final UTTextView tvRank;

    @NonNull
    public final UTTextView tvStarName;

    private ItemPlantRankLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull AvatarImageView imgAvatar, @NonNull ImageView imgRank,
            @NonNull ImageView imgStar, @NonNull ConstraintLayout rootView,
            @NonNull UTTextView tvIntergral, @NonNull UTTextView tvRank,
            @NonNull UTTextView tvStarName) {
        this.root = root;
        this.imgAvatar = imgAvatar;
        this.imgRank = imgRank;
        this.imgStar = imgStar;
        this.rootView = rootView;
        this.tvIntergral = tvIntergral;
        this.tvRank = tvRank;
        this.tvStarName = tvStarName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPlantRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlantRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plant_rank_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlantRankLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.imgAvatar;
            AvatarImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgRank;
            ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
            if (imgRank == null) {
                break missingId;
            }

            id = R.id.imgStar;
            ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
            if (imgStar == null) {
                break missingId;
            }

            // No null check follows, because the cast reuses the non-null view passed in. A root
            // that is not a ConstraintLayout throws ClassCastException here, before the remaining
            // texts are looked up.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            // Lookups of the three texts resume after the root cast; a missing tvIntergral leaves
            // id at R.id.tvIntergral for the error message.
            id = R.id.tvIntergral;
            UTTextView tvIntergral = ViewBindings.findChildViewById(rootView, id);
            if (tvIntergral == null) {
                break missingId;
            }

            id = R.id.tvRank;
            UTTextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvStarName;
            UTTextView tvStarName = ViewBindings.findChildViewById(rootView, id);
            if (tvStarName == null) {
                break missingId;
            }

            // The root is cast a second time here for the private root field, giving two fields
            // over one object.
            return new ItemPlantRankLayoutBinding((ConstraintLayout) rootView, imgAvatar, imgRank,
                                                  imgStar, rootView_, tvIntergral, tvRank,
                                                  tvStarName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
