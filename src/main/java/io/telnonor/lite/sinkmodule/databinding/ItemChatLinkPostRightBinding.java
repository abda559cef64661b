/*
 * Binds the item_chat_link_post_right layout to typed fields. It has the same members as the
 * left-hand post binding but inflates its own layout resource. Control runs from inflate to bind,
 * which resolves chatBoardCellView and container by id and builds the holder only when both
 * resolve; a missing view ends in a NullPointerException instead.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.ui.im.view.IMChatBoardItemView;

public final class ItemChatLinkPostRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IMChatBoardItemView chatBoardCellView;

  @NonNull
  public final BaseChatItem container;

  private ItemChatLinkPostRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IMChatBoardItemView chatBoardCellView, @NonNull BaseChatItem container) {
    this.rootView = rootView;
    this.chatBoardCellView = chatBoardCellView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLinkPostRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkPostRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for that parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.item_chat_link_post_right, parent, false);
    // Adding the view here rather than through the inflater keeps root equal to the layout root
    // either way; true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkPostRightBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.chat_board_cell_view;
      IMChatBoardItemView chatBoardCellView = ViewBindings.findChildViewById(rootView, id);
      if (chatBoardCellView == null) {
        break missingId;
      }

      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, matching getRoot's return type; any other root
      // throws a ClassCastException.
      return new ItemChatLinkPostRightBinding((LinearLayoutCompat) rootView, chatBoardCellView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
