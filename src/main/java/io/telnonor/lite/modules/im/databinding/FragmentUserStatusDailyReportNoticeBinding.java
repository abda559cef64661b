/*
 * Declares the typed view fields for the daily report notice layout, plus the static ways to
 * obtain them. The inflate overloads build a new view tree from
 * R.layout.fragment_user_status_daily_report_notice, while bind wraps a view that is already
 * inflated. Both routes end in ViewDataBinding helpers, which return a concrete subclass that
 * fills these fields through the protected constructor.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentUserStatusDailyReportNoticeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llIndicator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UTTextView tvDescribe;
    @NonNull
    public final UTTextView tvTitle;
    /**
     * Stores each view as passed; a subclass must hand over its mapped views in this parameter
     * order.
     */
    protected FragmentUserStatusDailyReportNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llIndicator, RecyclerView recyclerView, UTTextView tvDescribe
        , UTTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llIndicator = llIndicator;
        this.recyclerView = recyclerView;
        this.tvDescribe = tvDescribe;
        this.tvTitle = tvTitle;
    }
    /**
     * Uses the app-wide default component; with attachToRoot false, the parent only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentUserStatusDailyReportNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload takes an explicit component and goes straight to inflateInternal with this
     * layout's id.
     */
    @Deprecated
    @NonNull
    public static FragmentUserStatusDailyReportNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserStatusDailyReportNoticeBinding>inflateInternal(inflater, R.layout.fragment_user_status_daily_report_notice, root, attachToRoot, component);
    }
    /**
     * Passes a null parent and false, so the returned tree has no parent and no layout parameters
     * taken from one.
     */
    @NonNull
    public static FragmentUserStatusDailyReportNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserStatusDailyReportNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserStatusDailyReportNoticeBinding>inflateInternal(inflater, R.layout.fragment_user_status_daily_report_notice, null, false, component);
    }
    /**
     * Expects a view inflated from this layout; the binding that is found is cast to this type.
     */
    public static FragmentUserStatusDailyReportNoticeBinding bind( View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserStatusDailyReportNoticeBinding bind( View view,  Object component) {
        return (FragmentUserStatusDailyReportNoticeBinding)bind(component, view, R.layout.fragment_user_status_daily_report_notice);
    }
}
