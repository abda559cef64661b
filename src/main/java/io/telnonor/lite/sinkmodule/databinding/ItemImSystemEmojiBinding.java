/*
 * Gives typed access to the system emoji item layout: a FrameLayout root holding one TextView.
 * Both inflate overloads inflate the layout and hand the root to bind, which returns a binding
 * only when that TextView is found under the root and otherwise throws a NullPointerException
 * naming the id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

/**
 * Class for accessing views by id from item_im_system_emoji.xml
 */
public final class ItemImSystemEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvImSystemEmoji;

  private ItemImSystemEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvImSystemEmoji) {
    this.rootView = rootView;
    this.tvImSystemEmoji = tvImSystemEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImSystemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImSystemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is added by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_im_system_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImSystemEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if it fails, the code after the block reports this
      // exact id.
      id = R.id.tvImSystemEmoji;
      TextView tvImSystemEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvImSystemEmoji == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any type other than FrameLayout fails
      // with ClassCastException.
      return new ItemImSystemEmojiBinding((FrameLayout) rootView, tvImSystemEmoji);
    }
    // Reached only through the break above; the message holds the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
