// Stand-in for the com.ftv.signalr chat client: handles a hub event with one argument.
package com.ftv.signalr.client.hubs;

public interface SubscriptionHandler1<E1> {
    void run(E1 p1);
}
