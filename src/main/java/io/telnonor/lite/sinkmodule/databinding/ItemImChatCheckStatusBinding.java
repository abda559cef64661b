/*
 * Wraps the item_im_chat_check_status layout, whose LinearLayout root holds a time text view and a
 * ChatCheckStatusMessageView. inflate always creates the tree detached and adds it to the parent
 * only when asked. It then hands the tree to bind, which resolves both children by id and fails
 * fast with a NullPointerException naming the first absent id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.ChatCheckStatusMessageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemImChatCheckStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final ChatCheckStatusMessageView viewChatCheckStatus;

  private ItemImChatCheckStatusBinding(@NonNull LinearLayout rootView, @NonNull UTTextView tvTime,
      @NonNull ChatCheckStatusMessageView viewChatCheckStatus) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.viewChatCheckStatus = viewChatCheckStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatCheckStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatCheckStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, even though attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.item_im_chat_check_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatCheckStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_time is checked first, so when both views are absent only tv_time is reported.
    missingId: {
      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewChatCheckStatus;
      ChatCheckStatusMessageView viewChatCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewChatCheckStatus == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view's root is not a LinearLayout; that
      // happens after both lookups have succeeded.
      return new ItemImChatCheckStatusBinding((LinearLayout) rootView, tvTime,
          viewChatCheckStatus);
    }
    // id still holds the failed lookup's value here, and getResourceName maps it to a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
