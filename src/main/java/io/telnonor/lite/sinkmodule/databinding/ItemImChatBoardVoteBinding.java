/*
 * Binds the item_im_chat_board_vote layout to typed view references. inflate builds the view tree
 * and passes it to bind, which looks up the selection icon and the two text views by id. bind
 * either returns a holder with all of them set or throws naming the first one it could not find.
 * The root is exposed twice, through getRoot and through itemLayout, and both refer to the same
 * object.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemImChatBoardVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvCount;

  private ItemImChatBoardVoteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemLayout, @NonNull AppCompatImageView ivSelected,
      @NonNull UTTextView tvContent, @NonNull UTTextView tvCount) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelected = ivSelected;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatBoardVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is detached and gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatBoardVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent here only supplies layout params, and
    // attaching is done by hand below, so a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_im_chat_board_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatBoardVoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayoutCompat itemLayout = (LinearLayoutCompat) rootView;

    int id;
    // id is set before each lookup, so leaving this block by break leaves id on the view that was
    // missing. For example, with iv_selected present and tv_content absent, id holds tv_content
    // and the message names it.
    missingId: {
      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      UTTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, which matches the NonNull
      // fields.
      return new ItemImChatBoardVoteBinding((LinearLayoutCompat) rootView, itemLayout, ivSelected,
          tvContent, tvCount);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
