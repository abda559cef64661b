package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentVisitUserBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnVisitUnlock;

  @NonNull
  public final AppCompatImageView imgNotVipBlurAvatar;

  @NonNull
  public final RecyclerView listVisit;

  @NonNull
  public final UTTextView tvVisitCount;

  @NonNull
  public final UTTextView tvVisitTips1;

  @NonNull
  public final UTTextView tvVisitTips2;

  protected MapFragmentVisitUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnVisitUnlock,
      AppCompatImageView imgNotVipBlurAvatar,
      RecyclerView listVisit,
      UTTextView tvVisitCount,
      UTTextView tvVisitTips1,
      UTTextView tvVisitTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVisitUnlock = btnVisitUnlock;
    this.imgNotVipBlurAvatar = imgNotVipBlurAvatar;
    this.listVisit = listVisit;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitTips1 = tvVisitTips1;
    this.tvVisitTips2 = tvVisitTips2;
  }

  @NonNull
  public static MapFragmentVisitUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentVisitUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentVisitUserBinding>inflateInternal(inflater, R.layout.map_fragment_visit_user, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentVisitUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentVisitUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentVisitUserBinding>inflateInternal(inflater, R.layout.map_fragment_visit_user, null, false, component);
  }

  public static MapFragmentVisitUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentVisitUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentVisitUserBinding)bind(component, view, R.layout.map_fragment_visit_user);
  }
}
