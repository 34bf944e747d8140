/*
 * Defers a single call until run: the stored int and Serializable are passed, in that order, to a
 * on the writer's b field, on whichever thread runs this object.
 */
package androidx.profileinstaller;

import java.io.Serializable;

public final class a_2 implements Runnable {
    public final DeviceProfileWriter d;

    public final int e;

    public final Serializable i;

    public a_2(DeviceProfileWriter writer, int resultCode, Serializable data) {
        this.d = writer;
        this.e = resultCode;
        this.i = data;
    }

    @Override
    public final void run() {
        this.d.b.a(this.e, this.i);
    }
}
