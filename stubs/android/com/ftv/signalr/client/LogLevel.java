// Stand-in for the com.ftv.signalr chat client: the level of a transport log line.
package com.ftv.signalr.client;

public enum LogLevel {
    Critical, Information, Verbose
}
