package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.host;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * The device's AssetManager.list: only the direct children of a folder. Robolectric's own listing
 * of the APK also gives the files of sub-folders ("a/b.json" for "a"); robolectric.properties names
 * this shadow.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class HostAssetManager extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        return all == null ? null : Arrays.stream(all).map(name -> name.split("/")[0]).distinct().toArray(String[]::new);
    }
}
