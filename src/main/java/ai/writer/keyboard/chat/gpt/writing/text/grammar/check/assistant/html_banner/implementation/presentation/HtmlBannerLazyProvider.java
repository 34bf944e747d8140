/*
 * Supplies lazily built values for the HTML banner fragment, chosen by variant: Koin parameters
 * from the navigation arguments, a WebViewAssetLoader for bundled and downloaded banner files, or
 * a back press on the host activity. Work happens only when invoke runs, and every branch reads
 * the fragment at that moment; the asset-loader branch calls requireContext, which throws if the
 * fragment is not attached.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.webkit.WebViewAssetLoader;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class HtmlBannerLazyProvider implements Function0 {
    /**
     * Selects the branch: 0 for parameters, 1 for the asset loader, any other value for a back
     * press.
     */
    public final int variant;
    public final HtmlBannerFragment fragment;

    public HtmlBannerLazyProvider(HtmlBannerFragment htmlBannerFragment, int i) {
        this.variant = i;
        this.fragment = htmlBannerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        switch (this.variant) {
            case 0:
                // Wraps the banner from the navigation arguments as injection parameters. Reading
                // navArgs needs the fragment arguments present.
                return ParametersHolderKt.parametersOf(this.fragment.getNavArgs().getSource());
            case 1:
                // Serves bundled assets and banners downloaded into internal storage
                WebViewAssetLoader.Builder builder = new WebViewAssetLoader.Builder();
                HtmlBannerFragment htmlBannerFragment = this.fragment;
                Context requireContext = htmlBannerFragment.requireContext();
                WebViewAssetLoader.AssetsPathHandler assetsPathHandler = new WebViewAssetLoader.AssetsPathHandler(requireContext);
                // Requests under /assets/ on the loader's domain resolve to files in the app's
                // bundled assets.
                builder.addPathHandler("/assets/", assetsPathHandler);
                Context requireContext2 = htmlBannerFragment.requireContext();
                File filesDir = htmlBannerFragment.requireContext().getFilesDir();
                // Downloaded banners live in a banners subdirectory of internal files, and
                // /banners/ request paths map into it.
                File file = new File(filesDir, "banners");
                builder.addPathHandler("/banners/", new WebViewAssetLoader.InternalStoragePathHandler(requireContext2, file));
                return builder.build();
            case 2:
                // Cases 2 and default behave the same: with no attached activity or no dispatcher,
                // invoke returns null instead of Unit.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        // Dispatches as if the system back button was pressed, so registered back
                        // callbacks run before the activity's default handling.
                        onBackPressedDispatcher.onBackPressed();
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit != null) {
                        return unit;
                    }
                }
                return null;
            default:
                ComponentActivity hostActivity = this.fragment.getActivity();
                if (hostActivity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher2 = hostActivity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher2 != null) {
                        onBackPressedDispatcher2.onBackPressed();
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit != null) {
                        return unit;
                    }
                }
                return null;
        }
    }
}
