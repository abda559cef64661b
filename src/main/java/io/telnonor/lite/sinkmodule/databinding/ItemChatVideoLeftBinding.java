/*
 * Binds a LinearLayoutCompat row holding a BaseChatItem container and an IMChatVideoView. These
 * are the same two field types as ItemChatVideoRightBinding, but taken from the
 * item_chat_video_left layout. inflate inflates without attaching, adds the row to parent on
 * request, and binds it. bind requires both ids to be found.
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

public final class ItemChatVideoLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final IMChatVideoView viewVideo;

  /**
   * Private: bind is the only caller and passes two checked, non-null views.
   */
  private ItemChatVideoLeftBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemChatVideoLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatVideoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is returned unattached unless the branch below adds it; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_chat_video_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatVideoLeftBinding bind(@NonNull View rootView) {
    int id;
    // If container is missing, view_video is never looked up, and the exception names container.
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

      // Throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new ItemChatVideoLeftBinding((LinearLayoutCompat) rootView, container, viewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
