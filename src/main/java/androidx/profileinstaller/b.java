/*
 * Schedules the profile write on the main looper after a randomized delay. It posts a mode-0 c
 * runnable through a Handler obtained from Handler28Impl.createAsync.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public final class b implements Runnable {

    public final ProfileInstallerInitializer d;

    public final Context e;

    public b(ProfileInstallerInitializer initializer, Context context) {
        this.d = initializer;
        this.e = context;
    }

    @Override
    public final void run() {

        Handler handler = ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper());

        // Base delay plus a random jitter before starting the install.
        long waitMs = 5000;

        int bound = Math.max(1000, 1);
        Random rand = new Random();
        // nextInt(1000) returns 0 to 999, so the total wait lies between 5000 and 5999 ms; a draw
        // of 250, for example, gives 5250.
        long jitterMs = rand.nextInt(bound);

        waitMs += jitterMs;
        handler.postDelayed(new c(this.e, 0), waitMs);

    }
}
