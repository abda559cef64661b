/*
 * Binds the item_chat_location_right layout, whose root view is a BaseChatItem that also serves as
 * container. inflate creates the tree and calls bind. bind checks three descendant views by id
 * under that root, casts the root for container, and passes all of them to the private
 * constructor. A missing descendant ends in a NullPointerException, a root of another type in a
 * ClassCastException.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatLocationRightBinding implements ViewBinding {
  @NonNull
  private final BaseChatItem rootView;

  @NonNull
  public final ConstraintLayout clLocationRootView;

  /**
   * Not looked up by id; bind casts the root to BaseChatItem and stores it here as well as in
   * rootView.
   */
  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ShapeableImageView ivLocationImage;

  @NonNull
  public final UTTextView tvLocationContent;

  private ItemChatLocationRightBinding(@NonNull BaseChatItem rootView,
      @NonNull ConstraintLayout clLocationRootView, @NonNull BaseChatItem container,
      @NonNull ShapeableImageView ivLocationImage, @NonNull UTTextView tvLocationContent) {
    this.rootView = rootView;
    this.clLocationRootView = clLocationRootView;
    this.container = container;
    this.ivLocationImage = ivLocationImage;
    this.tvLocationContent = tvLocationContent;
  }

  @Override
  @NonNull
  public BaseChatItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLocationRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLocationRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so bind receives the BaseChatItem root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_location_right, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLocationRightBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.clLocationRootView;
      ConstraintLayout clLocationRootView = ViewBindings.findChildViewById(rootView, id);
      if (clLocationRootView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById looks only below
      // the root, so the root's own id could not be found that way.
      BaseChatItem container = (BaseChatItem) rootView;

      id = R.id.iv_location_image;
      ShapeableImageView ivLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationImage == null) {
        break missingId;
      }

      id = R.id.tv_location_content;
      UTTextView tvLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationContent == null) {
        break missingId;
      }

      // rootView and container receive the same object, cast from the root twice.
      return new ItemChatLocationRightBinding((BaseChatItem) rootView, clLocationRootView,
          container, ivLocationImage, tvLocationContent);
    }
    // A missing tv_location_content, for example, yields a message ending in
    // id/tv_location_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
