/*
 * Inflates the item_topic_select layout and holds its LinearLayoutCompat root and six required
 * children. inflate builds the tree, optionally adds it to a parent, and calls bind, which looks
 * up btn, iv_cover, tv_description, tv_name, tv_view_content and view_line in that order. The
 * first null lookup ends the search with a NullPointerException carrying that ID's resource name.
 * itemLayout is the root itself rather than a looked-up child, so it and getRoot return the same
 * view.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ItemTopicSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTButton btn;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvViewContent;

  @NonNull
  public final View viewLine;

  private ItemTopicSelectBinding(@NonNull LinearLayoutCompat rootView, @NonNull UTButton btn,
      @NonNull LinearLayoutCompat itemLayout, @NonNull AppCompatImageView ivCover,
      @NonNull UTTextView tvDescription, @NonNull UTTextView tvName,
      @NonNull UTTextView tvViewContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btn = btn;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvViewContent = tvViewContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; a non-null parent
    // still provides layout parameters before the optional addView.
    View root = inflater.inflate(R.layout.item_topic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so a break leaves id naming the missing view for
    // the message below.
    missingId: {
      id = R.id.btn;
      UTButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // This cast follows the btn lookup, so a missing btn is reported even when the root is not a
      // LinearLayoutCompat, whose cast here would raise ClassCastException.
      LinearLayoutCompat itemLayout = (LinearLayoutCompat) rootView;

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_description;
      UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_view_content;
      UTTextView tvViewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvViewContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as plain View, so any view with this ID satisfies the check regardless
      // of its class.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemTopicSelectBinding((LinearLayoutCompat) rootView, btn, itemLayout, ivCover,
          tvDescription, tvName, tvViewContent, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
