// Stand-in for the com.ftv.signalr chat client: a connection to the hub at a URL, served by InProcessHub within this process.
package com.ftv.signalr.client.hubs;

import com.ftv.signalr.client.ConnectionState;
import com.ftv.signalr.client.ErrorCallback;
import com.ftv.signalr.client.SignalRFuture;
import com.ftv.signalr.client.StateChangedCallback;
import com.ftv.signalr.client.transport.ClientTransport;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HubConnection {
    private final String url;
    private final InProcessHub hub;
    private final String connectionId = UUID.randomUUID().toString();
    private final Map<String, HubProxy> proxies = new ConcurrentHashMap<>();
    private volatile ConnectionState state = ConnectionState.Disconnected;
    private volatile ErrorCallback errorCallback;
    private volatile StateChangedCallback stateChangedCallback;
    private volatile ClientTransport transport;

    public HubConnection(String url) {
        this.url = url;
        this.hub = InProcessHub.forUrl(url);
    }

    public String getUrl() {
        return url;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public ConnectionState getState() {
        return state;
    }

    public HubProxy createHubProxy(String hubName) {
        return proxies.computeIfAbsent(hubName.toLowerCase(), name -> new HubProxy(this, name));
    }

    public void error(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void stateChanged(StateChangedCallback callback) {
        stateChangedCallback = callback;
    }

    /**
     * Connects to the hub. The state turns Connected and the future completes on the hub's
     * thread; a hub that does not answer leaves it Connecting, a failing hub reports an error.
     */
    public SignalRFuture<Void> start(ClientTransport transport) {
        this.transport = transport;
        SignalRFuture<Void> future = new SignalRFuture<>();
        setState(ConnectionState.Connecting);
        hub.connect(this, future);
        return future;
    }

    public void disconnect() {
        hub.disconnect(this);
        setState(ConnectionState.Disconnected);
    }

    public void stop() {
        disconnect();
    }

    SignalRFuture<Void> invoke(String hubName, String method, Object[] args) {
        SignalRFuture<Void> future = new SignalRFuture<>();
        if (state != ConnectionState.Connected) {
            future.triggerError(new IllegalStateException("The connection is not connected"));
            return future;
        }
        if (transport != null) transport.log("invoke " + hubName + "." + method);
        hub.invoke(this, method, args, future);
        return future;
    }

    void connected() {
        setState(ConnectionState.Connected);
    }

    void deliver(String eventName, Object[] args) {
        if (state != ConnectionState.Connected) return;
        for (HubProxy proxy : proxies.values()) {
            proxy.dispatch(eventName, args);
        }
    }

    void onError(Throwable error) {
        if (transport != null) transport.log(error);
        ErrorCallback callback = errorCallback;
        if (callback != null) callback.onError(error);
    }

    private void setState(ConnectionState newState) {
        ConnectionState oldState = state;
        state = newState;
        StateChangedCallback callback = stateChangedCallback;
        if (callback != null && oldState != newState) callback.stateChanged(oldState, newState);
    }
}
