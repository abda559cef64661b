/*
 * Binds the view_cash_media layout's RecyclerView, two UTTextViews and a CashStatusView to typed
 * fields. inflate attaches the layout's content to a caller-supplied parent and binds against that
 * parent, which becomes the root. bind resolves the four ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A binding that is returned always
 * holds all four views.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.treasureHunt.view.CashStatusView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCashMediaBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UTTextView tvUploadHint;
    @NonNull
    public final UTTextView tvUploadTitle;
    /**
     * Typed as CashStatusView, so bind throws ClassCastException if upload_status_view in the
     * layout is another class.
     */
    @NonNull
    public final CashStatusView uploadStatusView;

    /**
     * Private; bind is the only caller, and it passes views it has already checked for null.
     */
    private ViewCashMediaBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
            @NonNull UTTextView tvUploadHint, @NonNull UTTextView tvUploadTitle,
            @NonNull CashStatusView uploadStatusView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvUploadHint = tvUploadHint;
        this.tvUploadTitle = tvUploadTitle;
        this.uploadStatusView = uploadStatusView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Attaches the inflated views to parent at once, so the caller does not add getRoot() again.
     */
    @NonNull
    public static ViewCashMediaBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check because @NonNull does not guard at run time; a null parent fails here
        // with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_cash_media, parent);
        // bind is given parent because the views were attached there and parent is the root this
        // binding reports.
        return bind(parent);
    }

    @NonNull
    public static ViewCashMediaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Lookup order is recycler_view, tv_upload_hint, tv_upload_title, upload_status_view. If
        // recycler_view and upload_status_view are both absent, only recycler_view is named,
        // because the first break ends the search.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_upload_hint;
            UTTextView tvUploadHint = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadHint == null) {
                break missingId;
            }

            id = R.id.tv_upload_title;
            UTTextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTitle == null) {
                break missingId;
            }

            id = R.id.upload_status_view;
            CashStatusView uploadStatusView = ViewBindings.findChildViewById(rootView, id);
            if (uploadStatusView == null) {
                break missingId;
            }

            return new ViewCashMediaBinding(rootView, recyclerView, tvUploadHint, tvUploadTitle,
                    uploadStatusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
