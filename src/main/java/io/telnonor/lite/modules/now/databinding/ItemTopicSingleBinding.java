/*
 * Inflates the item_topic_single layout and keeps its RelativeLayout root with four required
 * children: iv_cover, test_view, tv_description and tv_title. inflate builds the view without
 * attaching it, adds it to a parent when asked, and passes the root to bind. bind checks the
 * children in that order and stops at the first missing one with a NullPointerException naming its
 * resource.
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

public final class ItemTopicSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final TopicTestView testView;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvTitle;

  private ItemTopicSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull TopicTestView testView,
      @NonNull UTTextView tvDescription, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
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
  public static ItemTopicSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.item_topic_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicSingleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id set to the
    // failed ID; for example a layout lacking only tv_description reports tv_description, and
    // tv_title is never checked.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      // The root cast happens only after all four lookups succeed, so a wrong root type surfaces
      // as ClassCastException here.
      return new ItemTopicSingleBinding((RelativeLayout) rootView, ivCover, testView, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
