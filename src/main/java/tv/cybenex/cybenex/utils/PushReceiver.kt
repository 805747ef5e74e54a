/*
 * Shows a dialog for each broadcast it receives, filled from the intent's "title" and "content"
 * extras. The dialog is built with the context given to the constructor, not the one passed to
 * onReceive. The close button only dismisses; the open button first routes the "uri" extra through
 * DeepLinkRouter. Both listeners get the view, intent, dialog and receiver, but read only the
 * parts they need.
 */
package tv.cybenex.cybenex.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import tv.cybenex.cybenex.R

class PushReceiver(private val mContext: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored, so no dialog appears.
        intent?.run {
            showDialog(this)
        }
    }

    private fun showDialog(intent: Intent) {
        MaterialDialog(mContext)
            .customView(R.layout.layout_custom_dialog, scrollable = true)
            .also { dialog ->
                dialog.show()
                dialog.getCustomView()?.let { view ->
                    val title = view.findViewById<TextView>(R.id.tv_title)
                    val content = view.findViewById<TextView>(R.id.tv_content)
                    // A missing extra yields null, which a TextView shows as empty text.
                    title.text = intent.getStringExtra("title")
                    content.text = intent.getStringExtra("content")

                    view.findViewById<Button>(R.id.btn_close).run {
                        this.setOnClickListener(
                            DismissClickListener(
                                view,
                                intent,
                                dialog,
                                this@PushReceiver
                            )
                        )
                    }

                    view.findViewById<Button>(R.id.btn_open).run {
                        this.setOnClickListener(
                            OpenClickListener(
                                view,
                                intent,
                                dialog,
                                this@PushReceiver
                            )
                        )
                    }
                }

                // A transparent window background lets only the custom layout draw, with no
                // default dialog frame behind it.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back press and outside touches do not close the dialog; only the two buttons do.
                dialog.setCancelable(false)
            }
    }

    private class DismissClickListener(
        private val view: View,
        private val intent: Intent,
        private val dialog: MaterialDialog,
        private val receiver: PushReceiver
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only the dialog is used here; the other fields are unused by this listener.
            dialog.dismiss()
        }
    }

    private class OpenClickListener(
        private val view: View,
        private val intent: Intent,
        private val dialog: MaterialDialog,
        private val receiver: PushReceiver
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val uri = intent.getStringExtra("uri")
            // Routes the "uri" extra through the receiver's stored context before dismissing; a
            // message without one only closes the dialog.
            uri?.let { DeepLinkRouter.routeUrl(receiver.mContext, it, true) }
            dialog.dismiss()
        }
    }

}
