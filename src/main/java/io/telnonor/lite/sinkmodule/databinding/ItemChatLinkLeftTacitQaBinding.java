/*
 * Wraps the item_chat_link_left_tacit_qa layout in a typed holder. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds the container and viewTacit views by id and
 * gives them, with the root, to the private constructor, so no binding exists unless both were
 * found.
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
import io.cybezo.ui.im.view.BaseChatTacitQAView;

public final class ItemChatLinkLeftTacitQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final BaseChatTacitQAView viewTacit;

  private ItemChatLinkLeftTacitQaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container, @NonNull BaseChatTacitQAView viewTacit) {
    this.rootView = rootView;
    this.container = container;
    this.viewTacit = viewTacit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLinkLeftTacitQaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkLeftTacitQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind needs; the parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_chat_link_left_tacit_qa, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkLeftTacitQaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_tacit;
      BaseChatTacitQAView viewTacit = ViewBindings.findChildViewById(rootView, id);
      if (viewTacit == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ItemChatLinkLeftTacitQaBinding((LinearLayoutCompat) rootView, container,
          viewTacit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
