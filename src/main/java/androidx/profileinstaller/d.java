/*
 * Adapts a Runnable to a Choreographer frame callback; each doFrame runs it and ignores the frame
 * time.
 */
package androidx.profileinstaller;

import android.view.Choreographer;

public final class d implements Choreographer.FrameCallback {

    public final Runnable d;

    public d(Runnable runnable) {
        this.d = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.d.run();
    }
}
