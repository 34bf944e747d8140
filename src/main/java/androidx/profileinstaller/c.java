/*
 * Runs the profile write in two hops. A mode-0 instance, on whatever thread runs it, starts a
 * fresh mode-1 instance on a new executor. The mode-1 instance then calls
 * ProfileInstaller.writeProfile with the stored context.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class c implements Runnable {

    public final int d;

    public final Context e;

    public c(Context context, int mode) {
        this.d = mode;
        this.e = context;
    }

    @Override
    public final void run() {

        // Mode 0 moves the work to a single background thread; any other mode writes the profile.
        switch (d) {

            case 0: {

                // With zero core threads, a maximum of one and zero keep-alive, a single worker
                // runs the queued task and then ends once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new c(this.e, 1));
                return;
            }

            default: {
                androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(1);
                ProfileInstaller.DiagnosticsCallback diagnostics = ProfileInstaller.a;
                ProfileInstaller.writeProfile(this.e, executor, diagnostics, false);
                return;
            }
        }
    }
}
