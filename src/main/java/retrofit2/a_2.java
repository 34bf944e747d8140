/*
 * Runnable that hands a finished call's outcome to a Callback on whichever executor runs it. The
 * kind field picks the path: 0 reads value as a Response, any other kind reads it as a Throwable.
 * Both paths report the outer call taken from the wrapper.
 */
package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {
    public final int kind;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 callWrapper;
    public final Callback callback;
    public final Object value;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 ecc, Callback callback, Object value, int kind) {
        this.kind = kind;
        this.callWrapper = ecc;
        this.callback = callback;
        this.value =value;
    }

    @Override
    public final void run() {

         switch(kind) {
            case 0:{
                // Deliver the response, or a failure if the call was canceled meanwhile
                DefaultCallAdapterFactory.ExecutorCallbackCall call = callWrapper.this$0;
                if (call.delegate.q()) {
                    this.callback.onFailure(call, new IOException("Canceled"));
                } else {
                    this.callback.onResponse(call, (Response) value);
                }
                break;
            }
            default: {
                DefaultCallAdapterFactory.ExecutorCallbackCall call = callWrapper.this$0;
                // The cast fails with ClassCastException unless the creator paired this kind with
                // a Throwable value.
                Throwable error = (Throwable) value;
                this.callback.onFailure(call, error);

            }
        }
    }


}
