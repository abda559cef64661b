/*
 * Holds typed references to the eight child views of the view_chat_board_cell layout. inflate
 * merges the layout into an existing parent and then binds against that parent, so the parent
 * becomes the binding root; bind looks each required id up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.ChatBoardVoteView;
import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.AnonymAvatarLayout;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatBoardCellBinding implements ViewBinding {
    /**
     * The view bind was called with; after inflate it is the parent passed in, not a view created
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AnonymAvatarLayout layoutAvatar;

    @NonNull
    public final LinearLayoutCompat llDistance;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UTTextView tvContent;

    @NonNull
    public final UTTextView tvDistance;

    @NonNull
    public final UTTextView tvMore;

    @NonNull
    public final UTTextView tvPostOrigin;

    @NonNull
    public final ChatBoardVoteView viewVote;

    private ViewChatBoardCellBinding(@NonNull View rootView, @NonNull AnonymAvatarLayout layoutAvatar,
                                     @NonNull LinearLayoutCompat llDistance,
                                     @NonNull RecyclerView recyclerView, @NonNull UTTextView tvContent,
                                     @NonNull UTTextView tvDistance, @NonNull UTTextView tvMore,
                                     @NonNull UTTextView tvPostOrigin, @NonNull ChatBoardVoteView viewVote) {
        this.rootView = rootView;
        this.layoutAvatar = layoutAvatar;
        this.llDistance = llDistance;
        this.recyclerView = recyclerView;
        this.tvContent = tvContent;
        this.tvDistance = tvDistance;
        this.tvMore = tvMore;
        this.tvPostOrigin = tvPostOrigin;
        this.viewVote = viewVote;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatBoardCellBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // The layout is added straight into the parent and the lookups run under it, so without a
        // parent there is nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With no attach flag the inflated views are added to parent; a view already in parent
        // that uses one of the ids below can be found before the new one, because
        // findChildViewById checks the root's children in order.
        inflater.inflate(R.layout.view_chat_board_cell, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewChatBoardCellBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id that failed: if only
        // tv_content is missing, id is R.id.tv_content and the message names it, and the views
        // found before it are dropped.
        missingId: {
            id = R.id.layout_avatar;
            // The generic lookup takes its type from this variable, so a view with this id but of
            // another class throws ClassCastException here instead of reaching the missing-id
            // message.
            AnonymAvatarLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.ll_distance;
            LinearLayoutCompat llDistance = ViewBindings.findChildViewById(rootView, id);
            if (llDistance == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_more;
            UTTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_post_origin;
            UTTextView tvPostOrigin = ViewBindings.findChildViewById(rootView, id);
            if (tvPostOrigin == null) {
                break missingId;
            }

            id = R.id.view_vote;
            ChatBoardVoteView viewVote = ViewBindings.findChildViewById(rootView, id);
            if (viewVote == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ViewChatBoardCellBinding(rootView, layoutAvatar, llDistance, recyclerView,
                    tvContent, tvDistance, tvMore, tvPostOrigin, viewVote);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
