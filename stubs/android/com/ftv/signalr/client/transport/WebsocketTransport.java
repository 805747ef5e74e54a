// Stand-in for the com.ftv.signalr chat client: the WebSockets transport (here the in-process hub).
package com.ftv.signalr.client.transport;

import com.ftv.signalr.client.Logger;

public class WebsocketTransport extends ClientTransport {
    public WebsocketTransport(Logger logger) {
        super("webSockets", logger);
    }
}
