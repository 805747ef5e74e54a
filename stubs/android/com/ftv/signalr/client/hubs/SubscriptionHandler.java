// Stand-in for the com.ftv.signalr chat client: handles a hub event without arguments.
package com.ftv.signalr.client.hubs;

public interface SubscriptionHandler {
    void run();
}
