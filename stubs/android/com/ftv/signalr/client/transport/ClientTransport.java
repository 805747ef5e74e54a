// Stand-in for the com.ftv.signalr chat client: how a connection reaches its hub.
package com.ftv.signalr.client.transport;

import com.ftv.signalr.client.LogLevel;
import com.ftv.signalr.client.Logger;

public abstract class ClientTransport {
    private final Logger logger;
    private final String name;

    protected ClientTransport(String name, Logger logger) {
        this.name = name;
        this.logger = logger;
    }

    public String getName() {
        return name;
    }

    public void log(String message) {
        if (logger != null) logger.log(name + ": " + message, LogLevel.Verbose);
    }

    public void log(Throwable error) {
        if (logger != null) logger.log(name + ": " + error, LogLevel.Critical);
    }
}
