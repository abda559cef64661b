/*
 * Holds typed references to the root LinearLayoutCompat and seven child views of the
 * view_chat_board_vote layout. The two inflate methods build the layout detached and add it to a
 * parent only on request, then call bind, which looks each required id up in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatBoardVoteBinding implements ViewBinding {
    /**
     * Here the root is the layout's own top view, cast from the view bind receives, not a caller's
     * parent.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivShade;

    @NonNull
    public final AppCompatImageView ivVote;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UTTextView tvCount;

    @NonNull
    public final UTTextView tvTitle;

    @NonNull
    public final UTTextView tvViewAll;

    @NonNull
    public final View viewBottom;

    private ViewChatBoardVoteBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull AppCompatImageView ivShade,
                                     @NonNull AppCompatImageView ivVote,
                                     @NonNull RecyclerView recyclerView, @NonNull UTTextView tvCount,
                                     @NonNull UTTextView tvTitle, @NonNull UTTextView tvViewAll,
                                     @NonNull View viewBottom) {
        this.rootView = rootView;
        this.ivShade = ivShade;
        this.ivVote = ivVote;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvViewAll = tvViewAll;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatBoardVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatBoardVoteBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching; a non-null parent still supplies layout parameters,
        // and addView below attaches when attachToParent is true.
        View root = inflater.inflate(R.layout.view_chat_board_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatBoardVoteBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves id on the id that failed, e.g. a missing tv_count is reported
        // as R.id.tv_count even if tv_title and later ids are missing too.
        missingId: {
            id = R.id.iv_shade;
            // The lookup takes its type from the variable, so an iv_shade of another class throws
            // ClassCastException here instead of the missing-id message.
            AppCompatImageView ivShade = ViewBindings.findChildViewById(rootView, id);
            if (ivShade == null) {
                break missingId;
            }

            id = R.id.iv_vote;
            AppCompatImageView ivVote = ViewBindings.findChildViewById(rootView, id);
            if (ivVote == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_count;
            UTTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_all;
            UTTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAll == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            // Typed as plain View, so a view of any class with this id passes.
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root cast runs only after all seven lookups succeed, so a missing child is
            // reported before a root that is not a LinearLayoutCompat throws ClassCastException.
            return new ViewChatBoardVoteBinding((LinearLayoutCompat) rootView, ivShade, ivVote,
                    recyclerView, tvCount, tvTitle, tvViewAll, viewBottom);
        }
        // getResourceName gives the package:type/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
