/*
 * Gives typed access to the views of the item_user_history_status_phone_state_layout layout, so
 * callers use the public fields instead of looking views up by id themselves. Both inflate
 * overloads inflate that layout and pass the result to bind, and a caller holding an already
 * inflated root can call bind directly. bind looks up every required child by id in a fixed order
 * and builds the binding only when all are present. The first absent view stops the lookups with a
 * NullPointerException naming its resource. After construction no field changes, and getRoot
 * returns the same outer view every time.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Holds one final reference per id-bearing view; the constructor is private, so instances come
 * only from bind.
 */
public final class ItemUserHistoryStatusPhoneStateLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the hierarchy, exposed only through getRoot; bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAmend;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgItem1;

  @NonNull
  public final ImageView imgItem2;

  @NonNull
  public final ImageView imgItem22;

  @NonNull
  public final ImageView imgItem3;

  @NonNull
  public final ImageView imgItem4;

  @NonNull
  public final ImageView imgItemNotice;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout llContent1;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UTTextView tvHiddenCount;

  @NonNull
  public final UTTextView tvItem1;

  @NonNull
  public final UTTextView tvItem2;

  @NonNull
  public final UTTextView tvItem3;

  @NonNull
  public final UTTextView tvItem4;

  @NonNull
  public final UTTextView tvTime;

  /**
   * The constructor only copies its arguments into the final fields; bind has already checked each
   * one for null.
   */
  private ItemUserHistoryStatusPhoneStateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAmend, @NonNull ImageView imgArrow, @NonNull ImageView imgBackground,
      @NonNull ImageView imgItem1, @NonNull ImageView imgItem2, @NonNull ImageView imgItem22,
      @NonNull ImageView imgItem3, @NonNull ImageView imgItem4, @NonNull ImageView imgItemNotice,
      @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout llContent1, @NonNull LinearLayout llItem1,
      @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3, @NonNull LinearLayout llItem4,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llTime,
      @NonNull ContentLoadingProgressBar loadingView, @NonNull RecyclerView recyclerItem,
      @NonNull ConstraintLayout root, @NonNull UTTextView tvHiddenCount, @NonNull UTTextView tvItem1,
      @NonNull UTTextView tvItem2, @NonNull UTTextView tvItem3, @NonNull UTTextView tvItem4,
      @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.imgAmend = imgAmend;
    this.imgArrow = imgArrow;
    this.imgBackground = imgBackground;
    this.imgItem1 = imgItem1;
    this.imgItem2 = imgItem2;
    this.imgItem22 = imgItem22;
    this.imgItem3 = imgItem3;
    this.imgItem4 = imgItem4;
    this.imgItemNotice = imgItemNotice;
    this.line1 = line1;
    this.line2 = line2;
    this.llContent = llContent;
    this.llContent1 = llContent1;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llLine = llLine;
    this.llTime = llTime;
    this.loadingView = loadingView;
    this.recyclerItem = recyclerItem;
    this.root = root;
    this.tvHiddenCount = tvHiddenCount;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvTime = tvTime;
  }

  /**
   * Returns the view that bind received, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemUserHistoryStatusPhoneStateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemUserHistoryStatusPhoneStateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the inflated root rather than the parent, and that root is the
    // view bind has to search.
    View root = inflater.inflate(R.layout.item_user_history_status_phone_state_layout, parent, false);
    // Attaching by hand after inflation keeps the view handed to bind as the layout root; with the
    // flag false, the caller decides when the view is added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Applies the same required-view checks as a direct bind call, so a layout missing any id
    // fails here.
    return bind(root);
  }

  /**
   * Succeeds only if the view is a ConstraintLayout whose descendants carry every id below; for a
   * view that is not a ViewGroup each lookup returns null, so imgAmend, the first id, is reported
   * missing.
   */
  @NonNull
  public static ItemUserHistoryStatusPhoneStateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each successful lookup falls through to the next; any break skips the return with id still
    // holding the failing lookup's value. If tvItem3 and tvTime are both absent, the first 25
    // lookups succeed and only tvItem3 is named, because the walk stops at the first gap.
    missingId: {
      id = R.id.imgAmend;
      // findChildViewById is generic, so a view that has this id but a different class throws
      // ClassCastException at this assignment instead of breaking out.
      ImageView imgAmend = ViewBindings.findChildViewById(rootView, id);
      if (imgAmend == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgItem1;
      ImageView imgItem1 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem1 == null) {
        break missingId;
      }

      id = R.id.imgItem2;
      ImageView imgItem2 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem2 == null) {
        break missingId;
      }

      id = R.id.imgItem22;
      ImageView imgItem22 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem22 == null) {
        break missingId;
      }

      id = R.id.imgItem3;
      ImageView imgItem3 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem3 == null) {
        break missingId;
      }

      id = R.id.imgItem4;
      ImageView imgItem4 = ViewBindings.findChildViewById(rootView, id);
      if (imgItem4 == null) {
        break missingId;
      }

      id = R.id.imgItemNotice;
      ImageView imgItemNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgItemNotice == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContent1;
      RelativeLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.llItem1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.llItem2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.llItem3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.llItem4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerItem;
      RecyclerView recyclerItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItem == null) {
        break missingId;
      }

      id = R.id.root;
      // The search covers only the children of rootView, so this field gets a nested view with the
      // id root and never the outer view, even if the outer view has that id.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tvHiddenCount;
      UTTextView tvHiddenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenCount == null) {
        break missingId;
      }

      id = R.id.tvItem1;
      UTTextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tvItem2;
      UTTextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem3;
      UTTextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tvItem4;
      UTTextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null; the cast throws ClassCastException if
      // the given view is not a ConstraintLayout, a case the lookups do not catch.
      return new ItemUserHistoryStatusPhoneStateLayoutBinding((ConstraintLayout) rootView, imgAmend,
          imgArrow, imgBackground, imgItem1, imgItem2, imgItem22, imgItem3, imgItem4, imgItemNotice,
          line1, line2, llContent, llContent1, llItem1, llItem2, llItem3, llItem4, llLine, llTime,
          loadingView, recyclerItem, root, tvHiddenCount, tvItem1, tvItem2, tvItem3, tvItem4,
          tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, because the method and every field are declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
