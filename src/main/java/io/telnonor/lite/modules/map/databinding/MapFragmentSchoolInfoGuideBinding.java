/*
 * Gives typed access to the single button of map_fragment_school_info_guide through the
 * data-binding runtime. Callers pick an inflate overload to create the layout, with or without a
 * parent, or a bind overload to wrap an instance that already exists. Overloads without a
 * component fill in DataBindingUtil's default and forward to the ones that take it.
 * ViewDataBinding does the inflation and lookup, chooses the subclass for this layout id, and
 * passes the button to the protected constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;

public abstract class MapFragmentSchoolInfoGuideBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSchoolInfoGuide;

  /**
   * Receives the button already located by the subclass and hands the rest to ViewDataBinding.
   */
  protected MapFragmentSchoolInfoGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTButton btnSchoolInfoGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSchoolInfoGuide = btnSchoolInfoGuide;
  }

  @NonNull
  public static MapFragmentSchoolInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentSchoolInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<MapFragmentSchoolInfoGuideBinding>inflateInternal(inflater, R.layout.map_fragment_school_info_guide, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentSchoolInfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentSchoolInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<MapFragmentSchoolInfoGuideBinding>inflateInternal(inflater, R.layout.map_fragment_school_info_guide, null, false, component);
  }

  public static MapFragmentSchoolInfoGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentSchoolInfoGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the runtime selects the binding class for this layout id.
    return (MapFragmentSchoolInfoGuideBinding)bind(component, view, R.layout.map_fragment_school_info_guide);
  }
}
