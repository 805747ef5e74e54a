// Stand-in for the com.ftv.signalr chat client: one hub of a connection; calls its server methods and dispatches its events.
package com.ftv.signalr.client.hubs;

import com.ftv.signalr.client.SignalRFuture;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HubProxy {
    private interface Subscription {
        void run(Object[] args);
    }

    private final HubConnection connection;
    private final String hubName;
    private final Map<String, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    public void on(String eventName, final SubscriptionHandler handler) {
        subscribe(eventName, args -> handler.run());
    }

    public <E1> void on(String eventName, final SubscriptionHandler1<E1> handler, final Class<E1> parameter1) {
        subscribe(eventName, args -> handler.run(convert(args, 0, parameter1)));
    }

    public <E1, E2, E3, E4, E5, E6, E7> void on(String eventName,
            final SubscriptionHandler7<E1, E2, E3, E4, E5, E6, E7> handler,
            final Class<E1> parameter1, final Class<E2> parameter2, final Class<E3> parameter3,
            final Class<E4> parameter4, final Class<E5> parameter5, final Class<E6> parameter6,
            final Class<E7> parameter7) {
        subscribe(eventName, args -> handler.run(convert(args, 0, parameter1), convert(args, 1, parameter2),
                convert(args, 2, parameter3), convert(args, 3, parameter4), convert(args, 4, parameter5),
                convert(args, 5, parameter6), convert(args, 6, parameter7)));
    }

    /**
     * Calls a server method of the hub. The future fails when the connection is not connected,
     * and completes once the hub has handled the call.
     */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        return connection.invoke(hubName, method, args == null ? new Object[0] : args);
    }

    void dispatch(String eventName, Object[] args) {
        List<Subscription> list = subscriptions.get(eventName.toLowerCase());
        if (list == null) return;
        for (Subscription subscription : list) {
            try {
                subscription.run(args);
            } catch (RuntimeException e) {
                connection.onError(e);
            }
        }
    }

    private void subscribe(String eventName, Subscription subscription) {
        subscriptions.computeIfAbsent(eventName.toLowerCase(), k -> new CopyOnWriteArrayList<>()).add(subscription);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object[] args, int index, Class<T> type) {
        Object value = index < args.length ? args[index] : null;
        if (type == int.class || type == Integer.class) {
            Integer number = value instanceof Number ? ((Number) value).intValue()
                    : Integer.valueOf(Integer.parseInt(String.valueOf(value).trim()));
            return (T) number;
        }
        if (type == String.class) {
            return (T) (value == null ? null : String.valueOf(value));
        }
        return type.cast(value);
    }
}
