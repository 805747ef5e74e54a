/*
 * Handles Firebase Cloud Messaging events for the app. Incoming messages that have a notification
 * part are passed on inside the app as a local "CloudMessage" broadcast with title, content and
 * uri extras, and data-only messages are dropped. On a token refresh, the token is stored in
 * AppPreferences, and the device id and token are sent to the push service over HTTP on a
 * background thread.
 */
package tv.cybenex.cybenex.fcm

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.URL
import java.util.UUID
import org.jetbrains.anko.doAsync
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.utils.DebugLog

class MyFirebaseMessagingService : FirebaseMessagingService() {

  private val tag = javaClass.simpleName
  private lateinit var localBroadcastManager: LocalBroadcastManager

  override fun onCreate() {
    super.onCreate()
    // Assigned once the service has its context, with the service as the context.
    localBroadcastManager = LocalBroadcastManager.getInstance(this)
  }

  override fun onMessageReceived(message: RemoteMessage) {
    message?.let {
      try {
        val notification = it.notification

        if (notification != null) {
          val intent = Intent("CloudMessage")
          notification.title?.let { intent.putExtra("title", it) }
          notification.body?.let { intent.putExtra("content", it) }
          // The uri comes from the data payload, not from the notification part.
          it.data["uri"]?.let { intent.putExtra("uri", it) }
          localBroadcastManager.sendBroadcast(intent)
        }
      }
      catch (e: java.lang.Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onNewToken(token: String) {
    DebugLog.logDebug(tag, "Refreshed token: " + token)

    // Register the device id and the new token with the push service in the background.
    doAsync {
      val prefs: AppPreferences = get()
      // The device id is created only once and reused for later tokens, so the push service always
      // sees the same id for this install.
      if (prefs.uuid.isEmpty()) {
        prefs.uuid = UUID.randomUUID().toString()
      }
      prefs.fcmToken = token
      // Uses the given default URL when Koin has no PUSH_SERVICE_URL property.
      val pushService = getKoin().getProperty("PUSH_SERVICE_URL", "https://service.tvapp.example")
      val url = "$pushService/app/Data/PushDevice.ashx?DeviceID=${prefs.uuid}&Token=${token}&Platform=Android"
      DebugLog.logVerbose(tag, url)
      // This is a blocking GET, which is why it runs inside doAsync and off the main thread.
      val result = URL(url).readText()
      DebugLog.logVerbose(tag, result)
    }
  }

}
