/*
 * Gives typed access to five child views of the chat group-link layout plus its ConstraintLayout
 * root. Both inflate overloads end in bind. bind casts the root first and then looks up each child
 * in a fixed order. The first id that is not found is reported by resource name in a
 * NullPointerException, so a built binding has no null fields.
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

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatGroupLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the one cast root to both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UTTextView tvContentUrl;

  @NonNull
  public final UTTextView tvShareAction;

  @NonNull
  public final UTTextView tvShareMessage;

  @NonNull
  public final UTTextView tvShareName;

  @NonNull
  public final View vShareLine;

  private ViewChatGroupLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull UTTextView tvContentUrl,
      @NonNull UTTextView tvShareAction, @NonNull UTTextView tvShareMessage,
      @NonNull UTTextView tvShareName, @NonNull View vShareLine) {
    this.rootView = rootView;
    this.root = root;
    this.tvContentUrl = tvContentUrl;
    this.tvShareAction = tvShareAction;
    this.tvShareMessage = tvShareMessage;
    this.tvShareName = tvShareName;
    this.vShareLine = vShareLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatGroupLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatGroupLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so bind gets the layout root. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.view_chat_group_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatGroupLinkBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Order matters for the error: if tv_content_url and v_share_line are both missing, only
      // tv_content_url is named.
      id = R.id.tv_content_url;
      UTTextView tvContentUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUrl == null) {
        break missingId;
      }

      id = R.id.tv_share_action;
      UTTextView tvShareAction = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAction == null) {
        break missingId;
      }

      id = R.id.tv_share_message;
      UTTextView tvShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMessage == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      UTTextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.v_share_line;
      View vShareLine = ViewBindings.findChildViewById(rootView, id);
      if (vShareLine == null) {
        break missingId;
      }

      // rootView and root receive the same view.
      return new ViewChatGroupLinkBinding((ConstraintLayout) rootView, root, tvContentUrl,
          tvShareAction, tvShareMessage, tvShareName, vShareLine);
    }
    // id holds the id that failed because each step sets it before looking up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
