/*
 * Binds the item_chat_move_track_left layout: a LinearLayoutCompat root with a container and an
 * img image view below it. inflate turns the layout into a tree and calls bind. bind checks
 * container and then img and builds the holder only when both exist.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;

public final class ItemChatMoveTrackLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final RoundedImageView img;

  private ItemChatMoveTrackLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container, @NonNull RoundedImageView img) {
    this.rootView = rootView;
    this.container = container;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMoveTrackLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMoveTrackLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off here so root is the layout root that bind casts.
    View root = inflater.inflate(R.layout.item_chat_move_track_left, parent, false);
    if (attachToParent) {
      // Runs only when asked, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMoveTrackLeftBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only after container was found, so a failure here reports img.
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ItemChatMoveTrackLeftBinding((LinearLayoutCompat) rootView, container, img);
    }
    // The name comes from the resource table, for example one ending in id/img when img is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
