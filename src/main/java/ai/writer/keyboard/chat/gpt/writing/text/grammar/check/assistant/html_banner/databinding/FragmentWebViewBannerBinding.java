/*
 * Gives typed access to the banner fragment's views: inflate builds the layout and hands it to
 * bind, which looks up the text view and web view by ID and wraps them with the root. A missing
 * child surfaces as a NullPointerException naming its resource, so layout edits that drop or
 * rename these IDs fail at bind time.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.R;

/**
 * Binding of fragment_web_view_banner. The ConstraintLayout passed first is what getRoot
 * returns.
 */
public final class FragmentWebViewBannerBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView bannerText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final WebView webView;

    public FragmentWebViewBannerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull WebView webView) {
        this.root = constraintLayout;
        this.bannerText = appCompatTextView;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentWebViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view manually afterwards, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_web_view_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBannerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either lookup exit to one error path; id always holds the last ID
        // tried, so the message names the first missing view, banner_text before web_view.
        missingId: {
            id = R.id.banner_text;
            AppCompatTextView bannerText = ViewBindings.findChildViewById(rootView, id);
            if (bannerText == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails here with ClassCastException.
            return new FragmentWebViewBannerBinding((ConstraintLayout) rootView, bannerText, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
