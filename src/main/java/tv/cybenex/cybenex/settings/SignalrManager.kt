/*
 * Keeps one SignalR connection to the "onlineHub" hub, turns the server's named events into
 * SignalrListener calls, and sends the client's own hub calls. Construction runs initHub, which
 * registers every handler and starts the connection. The stateChanged callback keeps connected
 * current, and joinGroup, exitGroup, sendClientHello and sendChat each check it: when disconnected
 * they call restartConnection instead of invoking. After each start completes, the done callback
 * calls joinGroup for a non-empty groupName. Outgoing invocations run in GlobalScope coroutines
 * and block on the returned task, so a server failure only reaches the catch log.
 */
package tv.cybenex.cybenex.settings

import android.content.Context
import android.os.Build
import android.util.Log

import com.ftv.signalr.client.Action
import com.ftv.signalr.client.ConnectionState
import com.ftv.signalr.client.ErrorCallback
import com.ftv.signalr.client.LogLevel
import com.ftv.signalr.client.Logger
import com.ftv.signalr.client.StateChangedCallback
import com.ftv.signalr.client.hubs.HubConnection
import com.ftv.signalr.client.hubs.HubProxy
import com.ftv.signalr.client.hubs.SubscriptionHandler
import com.ftv.signalr.client.hubs.SubscriptionHandler1
import com.ftv.signalr.client.hubs.SubscriptionHandler7
import com.ftv.signalr.client.transport.ServerSentEventsTransport
import com.ftv.signalr.client.transport.WebsocketTransport

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import tv.cybenex.cybenex.utils.DebugLog

class SignalrManager(private val context: Context, listener: SignalrListener) {

    private val tag = "SignalrManager"
    private val hubUrl = "https://hub.example"
    private var connection: HubConnection? = null
    private var hubProxy: HubProxy? = null
    /**
     * Written only through setConnected, which the stateChanged callback calls with true just for
     * the Connected state; every outgoing call reads it to choose between invoking and restarting.
     */
    private var connected = false
    /**
     * Group to join again after a start; empty means none. It is set after a successful join, or
     * directly before a restart while offline, and exitGroup clears it. No shown code assigns
     * null.
     */
    private var groupName : String? = ""

    private val listener: SignalrListener = listener

    interface SignalrListener {
        fun onLog(text: String)
        fun onMidrollRequest(sec:Int)
        fun onMidrollCancel()
        fun onStop()
        fun onOpen()
        fun onClose()
        fun onMessage(messageType: Int, userId: String, name: String, image: String, message: String, time: String, level: String)
    }

    init {
        initHub()
    }

    /**
     * Builds a fresh connection and proxy each time. resume calls it again after disconnect, so
     * handlers are registered on each new connection rather than added twice to one.
     */
    private fun initHub() {
        connection = HubConnection(hubUrl)
        hubProxy = connection?.createHubProxy("onlineHub")

        hubProxy?.on("gotServerHelloRequest", SubscriptionHandler {
            DebugLog.logVerbose(tag, "gotServerHelloRequest")
            // groupName is never null here, so the hello is answered even when the group is empty.
            groupName?.let {
                sendClientHello(it)
            }
        })

        hubProxy?.on("gotMidrollRequest", SubscriptionHandler1<Int> { sec ->
            DebugLog.logVerbose(tag, "gotMidrollRequest")

            listener.onMidrollRequest(sec)

            listener.onLog("gotMidrollRequest:$sec")
        }, Int::class.java)

        hubProxy?.on("gotMidrollCancel", SubscriptionHandler {
            DebugLog.logVerbose(tag, "gotMidrollCancel")

            listener.onMidrollCancel()

            listener.onLog("gotMidrollCancel")
        })

        hubProxy?.on("gotError", SubscriptionHandler {
            DebugLog.logVerbose(tag, "gotError")

            // A server error is answered by stopping and restarting the same connection object,
            // which keeps these handlers.
            restartConnection()

            listener.onLog("gotError")
        })

        hubProxy?.on("gotStop", SubscriptionHandler {
            DebugLog.logVerbose(tag, "gotStop")

            listener.onStop()

            listener.onLog("gotStop")
        })

        hubProxy?.on("gotOpen", SubscriptionHandler {
            DebugLog.logVerbose(tag, "gotOpen")

            listener.onOpen()

            listener.onLog("gotOpen")
        })

        hubProxy?.on("gotClose", SubscriptionHandler {
            DebugLog.logVerbose(tag, "gotClose")

            listener.onClose()

            listener.onLog("gotClose")
        })

        // The seven class arguments must match the type parameters in order, because they tell the
        // library how to convert each incoming argument.
        hubProxy?.on("gotMessage", SubscriptionHandler7<Int, String, String, String, String, String, String> { messageType, userId, name, image, message, time, level ->
            DebugLog.logVerbose(tag, "gotMessage:$messageType,$userId,$name,$image,$message,$time,$level")

            listener.onMessage(messageType, userId, name, image, message, time, level)
        }, Int::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java)

        connection?.error(object : ErrorCallback {
            override fun onError(throwable: Throwable) {
                DebugLog.logVerbose(tag, "mHubConnection onError:" + throwable.message)
            }
        })
        connection?.stateChanged(object : StateChangedCallback {
            override fun stateChanged(oldState: ConnectionState, newState: ConnectionState) {
                // Any state other than Connected counts as disconnected.
                setConnected(newState == ConnectionState.Connected)
                DebugLog.logVerbose(tag, "prevState:" + oldState.name + " nowState:" + newState.name)
            }
        })

        DebugLog.logVerbose(tag, "init")
        startConnection()
    }

    private fun startConnection() {
        // WebSockets from Lollipop on, server-sent events on older devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connection?.start(WebsocketTransport(object : Logger {
                override fun log(text: String, level: LogLevel?) {
                    DebugLog.logVerbose(tag, text)
                }
            }))?.done(object : Action<Void> {
                // An empty groupName skips the join, so a group cleared by exitGroup is not
                // rejoined on restart.
                override fun run(result: Void?) {
                    groupName?.let {
                        if (it.isNotEmpty()) joinGroup(it)
                    }
                }
            })
        } else {
            connection?.start(ServerSentEventsTransport(object : Logger {
                override fun log(text: String, level: LogLevel?) {
                    DebugLog.logVerbose(tag, text)
                }
            }))?.done(object : Action<Void> {
                // Same rejoin rule as the WebSocket branch.
                override fun run(result: Void?) {
                    groupName?.let {
                        if (it.isNotEmpty()) joinGroup(it)
                    }
                }
            })
        }
    }

    /**
     * When connected, invokes joinGroup on a coroutine; groupName changes only after success, so a
     * failed join keeps the previous group. When offline, assetId is stored first so the restart's
     * done callback joins it. restartConnection does nothing while connection is null, so then the
     * id is only stored.
     */
    fun joinGroup(assetId: String) {
        if (connected) {
            GlobalScope.launch {
                try {
                    Log.v(tag, "joinGroup:$assetId")
                    val joinGroupTask = hubProxy?.invoke("joinGroup", assetId)
                    // get() blocks this coroutine's thread until the server answers or the task
                    // fails, and the catch below logs the failure.
                    joinGroupTask?.get()

                    listener.onLog("joinGroup:$assetId")

                    groupName = assetId
                } catch (e: Exception) {
                    Log.v(tag, "joinGroup catch:${e.message}")
                }
            }
        } else {
            groupName = assetId
            restartConnection()
        }
    }

    /**
     * Clears groupName only after the server confirms; when offline it clears it before the
     * restart, so the group is not rejoined.
     */
    fun exitGroup() {
        if (connected) {
            GlobalScope.launch {
                try {
                    Log.v(tag, "exitGroup:$groupName")
                    val exitGroupTask = hubProxy?.invoke("exitGroup", groupName)
                    exitGroupTask?.get()

                    listener.onLog("exitGroup:$groupName")

                    groupName = ""
                } catch (e: Exception) {
                    Log.v(tag, "exitGroup catch:${e.message}")
                }
            }
        } else {
            groupName = ""
            restartConnection()
        }
    }

    /**
     * Leaving connection null makes restartConnection a no-op until initHub builds a new one,
     * which resume does.
     */
    fun disconnect() {
        connection?.let {
            it.disconnect()
            it.stop()
        }
        connection = null
    }

    /**
     * Stops and starts the existing connection so its handlers stay registered; with no connection
     * it does nothing.
     */
    private fun restartConnection() {
        connection?.let {
            it.disconnect()
            it.stop()

            startConnection()
        }
    }

    /**
     * The parameter shadows the groupName field, so the group that is sent is the one passed in.
     */
    fun sendClientHello(groupName: String) {
        if (connected) {
            GlobalScope.launch {
                try {
                    DebugLog.logVerbose(tag, "clientSendHello")
                    val clientHelloTransferredTask = hubProxy?.invoke("clientSendHello", groupName)
                    clientHelloTransferredTask?.get()

                    listener.onLog("clientSendHello:$groupName")
                } catch (e: Exception) {
                    DebugLog.logVerbose(tag, "clientSendHello catch: ${e.message}")
                }
            }
        } else {
            restartConnection()
        }
    }

    /**
     * The hub method receives the group, token, device id and text in that order. When offline,
     * the text is neither sent nor queued, and only a restart begins.
     */
    fun sendChat(text: String,token: String, deviceId: String) {
        if (connected) {
            GlobalScope.launch {
                try {
                    DebugLog.logVerbose(tag, "gotAppClientMessage")
                    val chatMessageTask = hubProxy?.invoke("gotAppClientMessage",
                            groupName, token, deviceId, text)
                    chatMessageTask?.get()

                    listener.onLog("gotAppClientMessage:$text")
                } catch (e: Exception) {
                    DebugLog.logVerbose(tag, "gotAppClientMessage catch: ${e.message}")
                }
            }
        } else {
            restartConnection()
        }
    }

    /**
     * When disconnected, it throws the connection away and rebuilds the whole hub. When connected,
     * it calls joinGroup again with the stored group.
     */
    fun resume() {
        if (!connected) {
            disconnect()
            initHub()
        } else {
            groupName?.let {
                joinGroup(it)
            }
        }
    }

    fun setConnected(isConnected: Boolean) {
        this.connected = isConnected
    }
}
