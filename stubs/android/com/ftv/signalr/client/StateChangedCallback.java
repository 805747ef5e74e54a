// Stand-in for the com.ftv.signalr chat client: receives connection state changes.
package com.ftv.signalr.client;

public interface StateChangedCallback {
    void stateChanged(ConnectionState oldState, ConnectionState newState);
}
