/*
 * Wraps item_chat_board_list, whose root view is itself a ChatBoardListView. The binding therefore
 * has no children to look up, and rootView and viewList point to the same object.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.bbs.view.ChatBoardListView;
import io.telnonor.lite.modules.now.R;

public final class ItemChatBoardListBinding implements ViewBinding {
  @NonNull
  private final ChatBoardListView rootView;

  @NonNull
  public final ChatBoardListView viewList;

  private ItemChatBoardListBinding(@NonNull ChatBoardListView rootView,
      @NonNull ChatBoardListView viewList) {
    this.rootView = rootView;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public ChatBoardListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_board_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBoardListBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView even when a
    // caller ignores the @NonNull contract. There is no missing-child case to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    ChatBoardListView viewList = (ChatBoardListView) rootView;

    return new ItemChatBoardListBinding((ChatBoardListView) rootView, viewList);
  }
}
