// Stand-in for AppsFlyer's optional licence add-on (com.appsflyer:lvl, not served). The served AppsFlyer SDK
// links against it (the JVM verifier needs the type); as with the Play licensing stand-in, the check never
// succeeds here: there is no licensing service on this host.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licensing service"));
    }
}
