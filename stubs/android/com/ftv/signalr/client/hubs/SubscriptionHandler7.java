// Stand-in for the com.ftv.signalr chat client: handles a hub event with seven arguments.
package com.ftv.signalr.client.hubs;

public interface SubscriptionHandler7<E1, E2, E3, E4, E5, E6, E7> {
    void run(E1 p1, E2 p2, E3 p3, E4 p4, E5 p5, E6 p6, E7 p7);
}
