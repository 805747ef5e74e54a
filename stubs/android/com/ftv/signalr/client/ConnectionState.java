// Stand-in for the com.ftv.signalr chat client: the states of a connection.
package com.ftv.signalr.client;

public enum ConnectionState {
    Connecting, Connected, Reconnecting, Disconnected
}
