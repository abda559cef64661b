/*
 * Gives typed access to five child views of the chat personal-world join link layout plus its
 * LinearLayout root. Inflation goes through bind, which casts the root and then looks up children
 * in a fixed order. The first id that is not found is reported by resource name in a
 * NullPointerException, and only a complete set of views builds the binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatJoinPersonalWorldLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final UTTextView tvContentUrl;

  @NonNull
  public final UTTextView tvShareAction;

  @NonNull
  public final UTTextView tvShareId;

  @NonNull
  public final UTTextView tvShareName;

  @NonNull
  public final View vShareLine;

  private ViewChatJoinPersonalWorldLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull UTTextView tvContentUrl,
      @NonNull UTTextView tvShareAction, @NonNull UTTextView tvShareId,
      @NonNull UTTextView tvShareName, @NonNull View vShareLine) {
    this.rootView = rootView;
    this.root = root;
    this.tvContentUrl = tvContentUrl;
    this.tvShareAction = tvShareAction;
    this.tvShareId = tvShareId;
    this.tvShareName = tvShareName;
    this.vShareLine = vShareLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatJoinPersonalWorldLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatJoinPersonalWorldLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds afterwards so bind sees the layout root. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_chat_join_personal_world_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatJoinPersonalWorldLinkBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a LinearLayout, before any child is
      // checked.
      LinearLayout root = (LinearLayout) rootView;

      // The first absent id in this sequence is the one reported. For example, if tv_share_id and
      // tv_share_name are both gone, tv_share_id is named.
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

      id = R.id.tv_share_id;
      UTTextView tvShareId = ViewBindings.findChildViewById(rootView, id);
      if (tvShareId == null) {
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
      return new ViewChatJoinPersonalWorldLinkBinding((LinearLayout) rootView, root, tvContentUrl,
          tvShareAction, tvShareId, tvShareName, vShareLine);
    }
    // id still names the view that failed, since each step assigns it before the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
