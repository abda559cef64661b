/*
 * Gives typed access to the views of the item_im_chat_board_media layout: a cover image, a shade
 * image, a video image and a media-count text view under a ConstraintLayout root. The root is
 * exposed twice, as rootView and as itemLayout. The inflate overloads inflate detached, attach by
 * hand if asked, and pass the root to bind. bind resolves the four children by id and either
 * returns a binding or throws with the name of the first missing one.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemImChatBoardMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same view object as rootView, because bind takes it from the root instead of
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivShade;

    @NonNull
    public final AppCompatImageView ivVideo;

    @NonNull
    public final UTTextView tvMediaCount;

    /**
     * Private; bind confirms each child lookup before calling it.
     */
    private ItemImChatBoardMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout,
            @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivShade,
            @NonNull AppCompatImageView ivVideo, @NonNull UTTextView tvMediaCount) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivCover = ivCover;
        this.ivShade = ivShade;
        this.ivVideo = ivVideo;
        this.tvMediaCount = tvMediaCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so bind receives the item root; with attachToParent true the
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_im_chat_board_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImChatBoardMediaBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            // The root view itself is the item layout.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            // Child lookups run in the order cover, shade, video, count; if ivShade and
            // tvMediaCount are both absent, id is R.id.iv_shade when the block is left.
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_shade;
            AppCompatImageView ivShade = ViewBindings.findChildViewById(rootView, id);
            if (ivShade == null) {
                break missingId;
            }

            id = R.id.iv_video;
            AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.tv_media_count;
            UTTextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaCount == null) {
                break missingId;
            }

            // Passes the root cast a second time, so getRoot() and itemLayout return the same
            // view.
            return new ItemImChatBoardMediaBinding((ConstraintLayout) rootView, itemLayout, ivCover, ivShade, ivVideo,
                    tvMediaCount);
        }
        // Looks up the resource name of the last id assigned, which is the failed lookup, and
        // builds the message from it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
