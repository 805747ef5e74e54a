// Stand-in for the com.ftv.signalr chat client: the server-sent events transport (here the in-process hub).
package com.ftv.signalr.client.transport;

import com.ftv.signalr.client.Logger;

public class ServerSentEventsTransport extends ClientTransport {
    public ServerSentEventsTransport(Logger logger) {
        super("serverSentEvents", logger);
    }
}
