/*
 * Binds the view_cash_platform layout's CashStatusView and two UTTextViews to typed fields.
 * inflate attaches the layout's content to a caller-supplied parent and binds against that parent,
 * so getRoot returns the caller's container. bind checks the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.treasureHunt.view.CashStatusView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCashPlatformBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Declared as CashStatusView, so a differently typed view under share_status_view makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final CashStatusView shareStatusView;
    @NonNull
    public final UTTextView tvShareHint;
    @NonNull
    public final UTTextView tvShareTitle;

    /**
     * Private, so every instance comes from bind after all three lookups have succeeded.
     */
    private ViewCashPlatformBinding(@NonNull View rootView,
            @NonNull CashStatusView shareStatusView, @NonNull UTTextView tvShareHint,
            @NonNull UTTextView tvShareTitle) {
        this.rootView = rootView;
        this.shareStatusView = shareStatusView;
        this.tvShareHint = tvShareHint;
        this.tvShareTitle = tvShareTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Always attaches the inflated content to parent; calling it again on the same parent adds the
     * views a second time.
     */
    @NonNull
    public static ViewCashPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this check turns a null parent into an
        // immediate failure with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_cash_platform, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCashPlatformBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // share_status_view is checked first, so when it and tv_share_title are both absent the
        // message names share_status_view.
        missingId: {
            id = R.id.share_status_view;
            CashStatusView shareStatusView = ViewBindings.findChildViewById(rootView, id);
            if (shareStatusView == null) {
                break missingId;
            }

            id = R.id.tv_share_hint;
            UTTextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
            if (tvShareHint == null) {
                break missingId;
            }

            id = R.id.tv_share_title;
            UTTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTitle == null) {
                break missingId;
            }

            return new ViewCashPlatformBinding(rootView, shareStatusView, tvShareHint,
                    tvShareTitle);
        }
        // The id is converted to its resource name only here, producing a message that ends in the
        // missing entry, such as id/tv_share_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
