/*
 * Updates HtmlBannerViewModel view state through ViewState.copy, one instance per pending change:
 * variant 0 stores the held InjectDataSource.Common, and any other variant stores the held Uri as
 * a string. The payload is cast inside invoke, so a mismatched payload type throws
 * ClassCastException then, not at construction.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.InjectDataSource;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class ViewStateDataUpdater implements Function1 {
    public final int variant;
    public final Object payload;

    public ViewStateDataUpdater(int i, Object obj) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return HtmlBannerViewModel.ViewState.copy((HtmlBannerViewModel.ViewState) obj, null, 0L, null, false, false, (InjectDataSource.Common) this.payload, 383);
            default:
                return HtmlBannerViewModel.ViewState.copy((HtmlBannerViewModel.ViewState) obj, ((Uri) this.payload).toString(), 0L, null, false, false, null, 510);
        }
    }
}
