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

public abstract class MapFragmentPlanetMemberBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnPlanetAlreadyJoin;

  @NonNull
  public final UTButton btnPlanetInvite;

  @NonNull
  public final UTButton btnPlanetJoin;

  @NonNull
  public final AppCompatImageView imgPlanetStudentInfo;

  @NonNull
  public final RecyclerView listPlanetMember;

  @NonNull
  public final UTTextView tvPlanetMemberCount;

  @NonNull
  public final UTTextView tvPlanetName;

  @NonNull
  public final UTTextView tvPlanetNameFake;

  protected MapFragmentPlanetMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnPlanetAlreadyJoin,
      UTButton btnPlanetInvite,
      UTButton btnPlanetJoin,
      AppCompatImageView imgPlanetStudentInfo,
      RecyclerView listPlanetMember,
      UTTextView tvPlanetMemberCount,
      UTTextView tvPlanetName,
      UTTextView tvPlanetNameFake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlanetAlreadyJoin = btnPlanetAlreadyJoin;
    this.btnPlanetInvite = btnPlanetInvite;
    this.btnPlanetJoin = btnPlanetJoin;
    this.imgPlanetStudentInfo = imgPlanetStudentInfo;
    this.listPlanetMember = listPlanetMember;
    this.tvPlanetMemberCount = tvPlanetMemberCount;
    this.tvPlanetName = tvPlanetName;
    this.tvPlanetNameFake = tvPlanetNameFake;
  }

  @NonNull
  public static MapFragmentPlanetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlanetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlanetMemberBinding>inflateInternal(inflater, R.layout.map_fragment_planet_member, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlanetMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlanetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlanetMemberBinding>inflateInternal(inflater, R.layout.map_fragment_planet_member, null, false, component);
  }

  public static MapFragmentPlanetMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlanetMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlanetMemberBinding)bind(component, view, R.layout.map_fragment_planet_member);
  }
}
