/*
 * Gives typed access to the children of the activity_app_widget_day layout. The inflate methods
 * build the tree and then hand it to bind, which resolves four required children by id. Those
 * children are held in final fields next to a LinearLayoutCompat root. No binding is returned
 * unless all four lookups succeed, so its fields are never null.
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

public final class ActivityAppWidgetDayBinding implements ViewBinding {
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

  private ActivityAppWidgetDayBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityAppWidgetDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params.
    // The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_app_widget_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetDayBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each one records its id first. A break therefore leaves
    // id pointing at the first missing child, and the lookups after it are skipped.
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

      // This works only if the inflated root is a LinearLayoutCompat; otherwise the cast throws
      // ClassCastException after all four children were found.
      return new ActivityAppWidgetDayBinding((LinearLayoutCompat) rootView, btnAdd, etSearch,
          ivClear, recyclerView);
    }
    // The id left by the failed step becomes its resource name. For example, a missing iv_clear is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
