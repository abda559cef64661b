/*
 * Gives typed access to the children of the activity_app_widget_config layout. The inflate methods
 * build the view tree, and bind resolves four required children by id under a LinearLayoutCompat
 * root. The private constructor then stores those children in final fields. A binding exists only
 * after every child has been found, so callers can use getRoot and the public fields without null
 * checks.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;
import io.cybezo.utwidget.UTTextView;

public final class ActivityAppWidgetConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTTextView btnAdd;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAppWidgetConfigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UTTextView btnAdd, @NonNull AppCompatEditText etSearch, @NonNull ImageView ivClear,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params here. Attaching
    // happens through the explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_widget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a break leaves this block, id therefore
    // names the first child that was missing, and later ids are never looked up.
    missingId: {
      id = R.id.btn_add;
      UTTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root fails here
      // with ClassCastException.
      return new ActivityAppWidgetConfigBinding((LinearLayoutCompat) rootView, btnAdd, etSearch,
          ivClear, recyclerView);
    }
    // Converts the numeric id into its resource name for the message. For example, if btn_add is
    // found but et_search is not, the message names et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
