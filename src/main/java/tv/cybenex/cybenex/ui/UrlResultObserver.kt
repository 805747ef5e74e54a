/*
 * Reacts to the result of fetching a channel's play URL for LiveActivity. A successful result with
 * data hides the overlay, titles the player with the channel number and name, stores the URL
 * result and lets the activity route it. A message instead stops playback and shows an error
 * overlay whose mask and button depend on the code: a login prompt, a region mask, or an identity
 * check that leads to purchase or a trial confirmation. Any other code gets the generic error
 * mask, is reported for the current channel, and makes the error image a one-shot retry.
 */
package tv.cybenex.cybenex.ui

import android.view.View
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.config.AppConfig
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.data.room.entity.ChannelEntity
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.DebugLog

internal class UrlResultObserver(private val entity: ChannelEntity, private val activity: LiveActivity):
    Observer<Resource<UrlResult>> {

    override fun onChanged(resource: Resource<UrlResult>) {
        onUrlResult(resource)
    }

    private fun onUrlResult(resource: Resource<UrlResult>) {
        // Nothing happens unless isResultSuccess accepts the resource; data and message are then
        // checked separately, so a resource carrying both runs both branches, data first.
        if (activity.isResultSuccess(resource)) {
            resource.data?.let {
                activity.liveManager.showOverlay = false
                activity.binding.tvButton.visibility = View.GONE
                // The title is the channel number, a space and the name, e.g. no 5 and name "News"
                // give "5 News".
                activity.liveManager.title = "${entity.no} ${entity.name}"
                activity.urlResult = it
                activity.checkUrlRouter()
            }

            resource.message?.let {
                activity.player?.stopPlayback()
                activity.liveManager.showOverlay = true
                activity.liveManager.title = "${entity.no} ${entity.name}"
                activity.liveManager.showLoading = false
                // This default tap on the error image only closes the menu; it stays in place for
                // codes 01, 02 and 03, while other codes replace it with the retry listener below.
                activity.binding.ivError.setOnClickListener {
                    if (activity.liveManager.showMenu) {
                        activity.liveManager.showMenu = false
                    }
                    DebugLog.logVerbose("Dev", "ivError")
                }
                when (it) {
                    "01" -> {
                        activity.liveManager.errorMask = R.drawable.img_player_channel_login_mask_nobtn
                        activity.binding.tvButton.text =
                                activity.resources.getString(R.string.live_player_error_login)
                        activity.binding.tvButton.visibility = View.VISIBLE
                        activity.binding.tvButton.setOnClickListener {
                            activity.startActivity<LoginActivity>("EXTRA_KEY_FROM_LIVE" to true)
                        }
                        // Each handled code returns here, so the generic mask, the error report
                        // and the retry listener further down are skipped.
                        return
                    }
                    "02" -> {
                        // For 02 only the mask is set; the action button's visibility is left as
                        // it was.
                        activity.liveManager.errorMask = R.drawable.img_player_outside_region_mask
                        return
                    }
                    "03" -> {
                        // Code 03 asks the view model for an identity check and handles the
                        // outcome in a new observer; inside the lambda, resource is the check's
                        // result, shadowing the outer one.
                        activity.liveViewModel.verifyIdentity().observe(activity,
                                Observer<Resource<String>> { resource ->
                                    if (activity.isResultSuccess(resource)) {
                                        // Only the exact string "false" shows the purchase prompt;
                                        // null or any other value falls through to the trial
                                        // offer.
                                        if (resource.data != null && resource.data == "false") {
                                            activity.liveManager.errorMask = R.drawable.img_player_purchase_mask_nobtn
                                            activity.binding.tvButton.text =
                                                    activity.resources.getString(R.string.live_player_error_purchase)
                                            activity.binding.tvButton.visibility = View.VISIBLE
                                            activity.binding.tvButton.setOnClickListener {
                                                activity.browse(AppConfig.purchaseUrl)
                                            }
                                        } else {
                                            activity.liveManager.errorMask = R.drawable.img_player_channel_trial_mask_nobtn
                                            activity.binding.tvButton.text =
                                                    activity.resources.getString(R.string.live_player_error_experience)
                                            activity.binding.tvButton.visibility = View.VISIBLE
                                            activity.binding.tvButton.setOnClickListener {
                                                // success here belongs to the identity-check result:
                                                // when set, the user is asked to confirm the trial,
                                                // otherwise sent to verify their account.
                                                if (resource.success) {
                                                    MaterialDialog(activity).show {
                                                        cancelable(false)
                                                        title(R.string.dialog_title_hint)
                                                        message(R.string.dialog_content_probation_confirm)
                                                        positiveButton(R.string.dialog_button_ok) {
                                                            // Confirming loads the device status; playback
                                                            // restarts only when that call passes
                                                            // isResultSuccess and reports success, and an
                                                            // unsuccessful status shows its message in a dialog.
                                                            activity.liveViewModel.loadDeviceStatus()
                                                                    .observe(activity,
                                                                        Observer<Resource<String>> { status ->
                                                                            if (activity.isResultSuccess(status)) {
                                                                                if (status.success) {
                                                                                    activity.startPlayback()
                                                                                } else {
                                                                                    MaterialDialog(activity).show {
                                                                                        cancelable(false)
                                                                                        title(R.string.dialog_title_hint)
                                                                                        message(text = status.message)
                                                                                        positiveButton(R.string.dialog_button_ok) { }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    )
                                                        }
                                                        negativeButton(R.string.dialog_button_cancel) { }
                                                    }
                                                } else {
                                                    MaterialDialog(activity).show {
                                                        cancelable(false)
                                                        title(R.string.dialog_title_probation_no_validated)
                                                        message(R.string.dialog_content_probation_no_validated)
                                                        positiveButton(R.string.dialog_button_go_validated) {
                                                            activity.startActivity<AccountInfoActivity>()
                                                        }
                                                        negativeButton(R.string.dialog_button_cancel_validated) { }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                        )
                        return
                    }
                    else -> {
                    }
                }
                // Reached only by codes other than 01, 02 and 03.
                activity.liveManager.errorMask = R.drawable.img_player_error_mask
                // The code is reported together with currentChannel, which must be non-null here
                // because !! throws otherwise; the empty observer only subscribes to the returned
                // data.
                activity.liveViewModel.reportChannelError(it, activity.currentChannel!!)
                        .observe(activity, Observer { })
                activity.binding.ivError.setOnClickListener {
                    if (activity.liveManager.showMenu) {
                        activity.liveManager.showMenu = false
                    }
                    activity.startPlayback()
                    // The listener removes itself after one tap, so a retry starts playback at
                    // most once per error.
                    activity.binding.ivError.setOnClickListener(null)
                }
            }
        }
    }

}
