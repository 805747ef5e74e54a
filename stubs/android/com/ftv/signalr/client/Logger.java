// Stand-in for the com.ftv.signalr chat client: receives transport log lines.
package com.ftv.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
