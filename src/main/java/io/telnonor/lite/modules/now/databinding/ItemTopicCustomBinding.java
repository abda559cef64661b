/*
 * Inflates the item_topic_custom layout and keeps typed references to its root and five child
 * views. inflate builds the tree, adds it to a parent only when asked, and passes the root to
 * bind, which looks up each required child by ID in a fixed order. The first lookup that returns
 * null ends the search with a NullPointerException naming that resource, so a binding exists only
 * when all five children were found. itemLayout is not looked up; it is the root itself, cast to
 * RelativeLayout.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.TopicTestView;
import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Instances come only from bind through the private constructor, so every public field holds a
 * view that was present in the tree.
 */
public final class ItemTopicCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final TopicTestView testView;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvTitle;

  private ItemTopicCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivNext, @NonNull TopicTestView testView,
      @NonNull UTTextView tvDescription, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.testView = testView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, while a non-null parent still supplies layout parameters; attaching is then done by
    // hand so bind receives the right view.
    View root = inflater.inflate(R.layout.item_topic_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; a failed lookup breaks out of this labeled block with
    // id still naming the missing view, and only a complete set reaches the return.
    missingId: {
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.test_view;
      TopicTestView testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTopicCustomBinding((RelativeLayout) rootView, itemLayout, ivCover, ivNext,
          testView, tvDescription, tvTitle);
    }
    // Example: if iv_cover and iv_next are found but test_view is not, id holds R.id.test_view
    // here and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
