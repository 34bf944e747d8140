package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over views the caller supplies. It inflates nothing. The ConstraintLayout passed first
 * is what getRoot returns.
 */
public final class FragmentWebViewBannerBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView bannerText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final WebView webView;

    /**
     * Arguments are ordered root, text, web view. All three are marked non-null.
     */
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
}
