/*
 * Binds the view_chat_board_reply layout, whose root is itself a RecyclerView, so rootView and
 * recyclerView refer to the same object. inflate builds the view detached and adds it to the
 * parent only when asked; bind only checks for null and casts.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.now.R;

public final class ViewChatBoardReplyBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ViewChatBoardReplyBinding(@NonNull RecyclerView rootView,
                                      @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatBoardReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatBoardReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching while a non-null parent still supplies layout
        // parameters; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.view_chat_board_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatBoardReplyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException here; no child lookup is
        // needed.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new ViewChatBoardReplyBinding((RecyclerView) rootView, recyclerView);
    }
}
