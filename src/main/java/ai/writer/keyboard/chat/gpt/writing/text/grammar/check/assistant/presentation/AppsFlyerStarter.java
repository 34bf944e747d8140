/*
 * Starts AppsFlyer tracking when invoked, using MainActivity as the context and the activity's
 * request listener to receive the start result, then returns Unit as a Function0 must.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation;

import com.appsflyer.AppsFlyerLib;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppsFlyerStarter implements Function0 {
    public final MainActivity activity;

    public AppsFlyerStarter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity mainActivity = this.activity;
        // The listener is fetched from the activity at call time, not at construction.
        AppsFlyerLib.getInstance().start(mainActivity, "YOUR_APPSFLYER_DEV_KEY", mainActivity.getAppsFlyerRequestListener());
        return Unit.INSTANCE;
    }
}
