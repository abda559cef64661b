/*
 * Gives typed access to ten child views of the chat base-link layout plus its ConstraintLayout
 * root. Inflation always goes through bind, which looks up each child id in a fixed order. The
 * first id that is not found stops the lookups and is reported by resource name in a
 * NullPointerException. The binding is built only after every lookup succeeds, so none of its
 * fields is null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatBaseLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final LinearLayout llNameSex;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UTTextView tvContentUrl;

  @NonNull
  public final UTTextView tvShareAction;

  @NonNull
  public final UTTextView tvShareAction2;

  @NonNull
  public final UTTextView tvShareId;

  @NonNull
  public final UTTextView tvShareName;

  @NonNull
  public final View vShareLine;

  @NonNull
  public final View viewPlaceHolder;

  private ViewChatBaseLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSex,
      @NonNull LinearLayout llNameSex, @NonNull LinearLayout llUserInfo,
      @NonNull ConstraintLayout root, @NonNull UTTextView tvContentUrl,
      @NonNull UTTextView tvShareAction, @NonNull UTTextView tvShareAction2,
      @NonNull UTTextView tvShareId, @NonNull UTTextView tvShareName, @NonNull View vShareLine,
      @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.imgSex = imgSex;
    this.llNameSex = llNameSex;
    this.llUserInfo = llUserInfo;
    this.root = root;
    this.tvContentUrl = tvContentUrl;
    this.tvShareAction = tvShareAction;
    this.tvShareAction2 = tvShareAction2;
    this.tvShareId = tvShareId;
    this.tvShareName = tvShareName;
    this.vShareLine = vShareLine;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatBaseLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatBaseLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps bind working on the layout root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_chat_base_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatBaseLinkBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Lookup order decides which id is reported when several are absent. For example, with img_sex
    // and tv_share_name both missing, the message names img_sex.
    missingId: {
      id = R.id.img_sex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.ll_name_sex;
      LinearLayout llNameSex = ViewBindings.findChildViewById(rootView, id);
      if (llNameSex == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The root needs no lookup or null check, but the cast throws ClassCastException if it is
      // not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.tv_share_action2;
      UTTextView tvShareAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAction2 == null) {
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

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as the public root field.
      return new ViewChatBaseLinkBinding((ConstraintLayout) rootView, imgSex, llNameSex, llUserInfo,
          root, tvContentUrl, tvShareAction, tvShareAction2, tvShareId, tvShareName, vShareLine,
          viewPlaceHolder);
    }
    // id still holds the id that failed, because each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
