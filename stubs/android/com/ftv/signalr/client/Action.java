// Stand-in for the com.ftv.signalr chat client (a private fork of the SignalR 2 Java client): a callback with a result.
package com.ftv.signalr.client;

public interface Action<E> {
    void run(E obj) throws Exception;
}
