/*
 * Binds the view_post layout, whose root is a LinearLayoutCompat that also fills the rlPublish
 * field. inflate builds the tree, optionally attaches it to parent, and passes the new root to
 * bind. bind finds five child views by id, takes rlPublish from the root itself between the fourth
 * and fifth lookups, and throws with the name of the first id it cannot find.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

/** Bindings for {@code view_post.xml} layout */
public final class ViewPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final UTTextView publish;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final LinearLayoutCompat rlPublish;

  @NonNull
  public final RelativeLayout rlUpload;

  private ViewPostBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull UTTextView publish, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlExpand, @NonNull LinearLayoutCompat rlPublish,
      @NonNull RelativeLayout rlUpload) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.publish = publish;
    this.recyclerView = recyclerView;
    this.rlExpand = rlExpand;
    this.rlPublish = rlPublish;
    this.rlUpload = rlUpload;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root while still using parent for its layout
    // params; attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // Order is iv_arrow, publish, recycler_view, rl_expand, then rl_upload; id is set before each
    // search, so a break reports the first one absent.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.publish;
      UTTextView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      RelativeLayout rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      // rlPublish is the root view itself, so it needs no lookup or null check and id is not
      // changed; the cast throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat rlPublish = (LinearLayoutCompat) rootView;

      // id is reassigned here, so a missing rl_upload is reported under its own id rather than
      // rl_expand's.
      id = R.id.rl_upload;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      // The root and rlPublish are the same object, so changes through either field affect the
      // same view.
      return new ViewPostBinding((LinearLayoutCompat) rootView, ivArrow, publish, recyclerView,
          rlExpand, rlPublish, rlUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
