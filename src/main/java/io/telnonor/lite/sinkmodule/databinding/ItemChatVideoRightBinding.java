/*
 * Binds a LinearLayoutCompat row from the item_chat_video_right layout that holds a BaseChatItem
 * container and an IMChatVideoView. It has the same fields and binding steps as
 * ItemChatVideoLeftBinding. Callers go through inflate, which attaches only when asked and then
 * binds, or through bind on an existing view. Either path throws if either id is absent.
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
import io.cybezo.ui.im.view.IMChatVideoView;

public final class ItemChatVideoRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final IMChatVideoView viewVideo;

  /**
   * Only bind constructs instances, once both lookups have succeeded.
   */
  private ItemChatVideoRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container, @NonNull IMChatVideoView viewVideo) {
    this.rootView = rootView;
    this.container = container;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatVideoRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the caller gets a detached row to add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatVideoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_video_right, parent, false);
    // addView on parent needs parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatVideoRightBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed; the first failure breaks out with id still set to the missing
    // view's id.
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_video;
      IMChatVideoView viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other type throws ClassCastException here.
      return new ItemChatVideoRightBinding((LinearLayoutCompat) rootView, container, viewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
