/*
 * Binds comment_more_text_layout: a FrameLayout root with a single required UTTextView named
 * contentTv. The inflate path ends in bind, which looks up that child. If it is absent, bind
 * throws a NullPointerException carrying its resource name.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class CommentMoreTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView contentTv;

  private CommentMoreTextLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull UTTextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMoreTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the FrameLayout comes back detached and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMoreTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.comment_more_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMoreTextLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before the search so the message below can name it if the lookup returns null.
      id = R.id.contentTv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast.
      return new CommentMoreTextLayoutBinding((FrameLayout) rootView, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
