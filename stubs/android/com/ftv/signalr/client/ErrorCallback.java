// Stand-in for the com.ftv.signalr chat client: receives connection errors.
package com.ftv.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
