// Stand-in for the chat server behind the com.ftv.signalr client: one hub per URL within this process, with groups and the chat methods.
package com.ftv.signalr.client.hubs;

import com.ftv.signalr.client.SignalRFuture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Server methods: joinGroup(group), exitGroup(group), clientSendHello(group) and
 * gotAppClientMessage(group, token, deviceId, text), which sends gotMessage(type, userId, name,
 * image, text, time, level) to everyone in the group when the token belongs to a known user.
 * A test holds the hub through forUrl and can push any event (gotMidrollRequest, gotStop, ...)
 * to all connections or to a group, make the hub stop answering, or make it fail.
 */
public class InProcessHub {
    private static final Map<String, InProcessHub> HUBS = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "InProcessHub");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<HubConnection> connections = new CopyOnWriteArraySet<>();
    private final Map<String, Set<HubConnection>> groups = new ConcurrentHashMap<>();
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean answering = true;
    private volatile boolean failing = false;

    public static InProcessHub forUrl(String url) {
        return HUBS.computeIfAbsent(url, key -> new InProcessHub());
    }

    /** Forgets every hub, with its connections, groups and users. */
    public static void resetAll() {
        for (InProcessHub hub : HUBS.values()) hub.executor.shutdownNow();
        HUBS.clear();
    }

    /** A chat user the hub knows by the token a client sends. */
    public void addUser(String token, String userId, String name, String image, String level) {
        users.put(token, new String[]{userId, name, image, level});
    }

    /** When false, starts and invocations never complete. */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /** When true, starts and invocations fail with an error. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** The server methods called so far, as "method:arg1,arg2,…". */
    public List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public int getConnectionCount() {
        return connections.size();
    }

    public int getGroupSize(String group) {
        Set<HubConnection> members = groups.get(group);
        return members == null ? 0 : members.size();
    }

    /** Pushes an event to every connection. */
    public void send(final String eventName, final Object... args) {
        executor.execute(() -> {
            for (HubConnection connection : connections) connection.deliver(eventName, args);
        });
    }

    /** Pushes an event to the connections in a group. */
    public void sendToGroup(final String group, final String eventName, final Object... args) {
        executor.execute(() -> deliverToGroup(group, eventName, args));
    }

    /** Waits until everything queued on the hub so far has been handled. */
    public void flush() {
        try {
            Future<?> done = executor.submit(() -> { });
            done.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void connect(final HubConnection connection, final SignalRFuture<Void> future) {
        executor.execute(() -> {
            if (!answering) return;
            if (failing) {
                connection.onError(new IllegalStateException("The hub refused the connection"));
                future.triggerError(new IllegalStateException("The hub refused the connection"));
                return;
            }
            connections.add(connection);
            connection.connected();
            future.setResult(null);
        });
    }

    void disconnect(final HubConnection connection) {
        connections.remove(connection);
        for (Set<HubConnection> members : groups.values()) members.remove(connection);
    }

    void invoke(final HubConnection from, final String method, final Object[] args, final SignalRFuture<Void> future) {
        executor.execute(() -> {
            if (!answering) return;
            if (failing) {
                future.triggerError(new IllegalStateException("The hub failed on " + method));
                return;
            }
            StringBuilder call = new StringBuilder(method).append(':');
            for (int i = 0; i < args.length; i++) call.append(i == 0 ? "" : ",").append(args[i]);
            calls.add(call.toString());
            String group = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : "";
            switch (method) {
                case "joinGroup":
                    groups.computeIfAbsent(group, key -> new CopyOnWriteArraySet<>()).add(from);
                    break;
                case "exitGroup":
                    Set<HubConnection> members = groups.get(group);
                    if (members != null) members.remove(from);
                    break;
                case "gotAppClientMessage":
                    String[] user = args.length > 3 ? users.get(String.valueOf(args[1])) : null;
                    if (user != null) {
                        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(new Date());
                        deliverToGroup(group, "gotMessage", 1, user[0], user[1], user[2], String.valueOf(args[3]), time, user[3]);
                    }
                    break;
                default:
                    break;
            }
            future.setResult(null);
        });
    }

    private void deliverToGroup(String group, String eventName, Object... args) {
        Set<HubConnection> members = groups.get(group);
        if (members == null) return;
        for (HubConnection connection : members) connection.deliver(eventName, args);
    }
}
