/*
 * Checks that a notification push received while LiveOldActivity is open shows the app's dialog
 * with the push title and body. Pressing its open button starts an ACTION_VIEW intent for the
 * message's uri entry from that screen and closes the dialog.
 */
package tv.cybenex.cybenex.sdk

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.fcm.MyFirebaseMessagingService
import tv.cybenex.cybenex.ui.LiveOldActivity

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @Test
    fun pushWhileAScreenIsOpenShowsTheDialogAndOpenRoutesItsLink() {
        val screen = Robolectric.buildActivity(LiveOldActivity::class.java).setup().get()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The RemoteMessage is built directly from a Bundle, so the service gets the same keys a
        // delivered push carries.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // With gcm.n.e set to "1", the message carries a notification whose title and body
            // come from gcm.n.title and gcm.n.body, while uri travels as an ordinary data entry.
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Tonight"); putString("gcm.n.body", "New episode at 8")
            putString("uri", "https://news.example/today")
        }))
        // The dialog is shown from work posted to the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Tonight" to "New episode at 8",
            dialog.findViewById<TextView>(R.id.tv_title).text.toString() to dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<TextView>(R.id.btn_open).performClick()
        // The intent is read from the open screen's shadow, so the link must be started from that
        // activity.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://news.example/today", opened.action to opened.dataString)
        assertFalse(dialog.isShowing)
    }
}
