/*
 * Produces a copied HtmlBannerViewModel view state with one string replaced. Variants 0 and 1 put
 * the value in copy's first string argument, the same slot ViewStateDataUpdater fills with a URI;
 * other variants put it in the third argument. The constructor takes the string before the
 * variant.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation;

import kotlin.jvm.functions.Function1;

public final class ViewStateStringUpdater implements Function1 {
    public final int variant;
    public final String value;

    public ViewStateStringUpdater(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return HtmlBannerViewModel.ViewState.copy((HtmlBannerViewModel.ViewState) obj, this.value, 0L, null, false, false, null, 510);
            case 1:
                return HtmlBannerViewModel.ViewState.copy((HtmlBannerViewModel.ViewState) obj, this.value, 0L, null, false, false, null, 510);
            default:
                return HtmlBannerViewModel.ViewState.copy((HtmlBannerViewModel.ViewState) obj, null, 0L, this.value, false, false, null, 507);
        }
    }
}
