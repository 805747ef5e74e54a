/*
 * Maps a link to a screen. Links with the "cybenex" scheme are routed by host and path segments,
 * while links that start with AppConfig.siteUrl and contain ".html" are routed by page name and
 * query parameters. A match starts LiveActivity, MainActivity with a page index, or
 * VodSubActivity, always with FLAG_ACTIVITY_CLEAR_TOP and with fromBackground forwarded to the
 * player screens. Other web links open in the browser, but a "cybenex" link that matches no branch
 * does nothing. All URL splitting is done by UriParser.
 */
package tv.cybenex.cybenex.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import org.jetbrains.anko.browse
import org.jetbrains.anko.intentFor
import tv.cybenex.cybenex.config.AppConfig
import tv.cybenex.cybenex.ui.LiveActivity
import tv.cybenex.cybenex.ui.MainActivity
import tv.cybenex.cybenex.ui.VodSubActivity

// Parse customized URL scheme or website page for mobile phone
object DeepLinkRouter {
    fun routeUrl(context: Context, url: String, fromBackground: Boolean) {
        val scheme = UriParser.getScheme(url)
        val host = UriParser.getHost(url)
        val path = UriParser.getPath(url)
        val segments = (if (path.isEmpty()) path else path.substring(1, path.length)).split("/")

        if (TextUtils.equals(scheme, "cybenex")) { // Customized URL scheme for content page
            if (TextUtils.equals(host, "channel")) { // Channel
                // "live" and "package" read segments[1], so a link without a second segment
                // matches no branch.
                when (segments[0].takeIf { segments.size > 1 }) {
                    "live" -> { // Play a live content
                        // The custom scheme passes the live asset as a String under
                        // EXTRA_KEY_ASSET_ID, while the web "channel_sub" page passes an Int under
                        // EXTRA_KEY_CHANNEL_ID, so LiveActivity is reached with either key.
                        context.startActivity(context.intentFor<LiveActivity>(
                            Pair("EXTRA_KEY_FROM_BACKGROUND", fromBackground),
                            Pair("EXTRA_KEY_ASSET_ID", segments[1])
                        ).apply {
                            // CLEAR_TOP means that if the target activity is already in the task,
                            // the activities above it are finished instead of a second copy being
                            // stacked.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                    }
                    "package" -> { // Show channel list of package
                        context.startActivity(context.intentFor<MainActivity>(
                            Pair("EXTRA_KEY_PAGE", 1),
                            Pair("setId", segments[1].toInt())  // read by ChannelFragment
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                    }
                    "program" -> { // Show program guide of channel

                    }
                }
            } else if (TextUtils.equals(host, "vod")) { // VOD
                // Only 1 or 3 segments are handled: one segment opens a list page (show gives page
                // 3, drama gives page 2), and three segments mean kind/vodNo/seq and play an item.
                if (segments.size == 1) {
                    when (segments[0]) {
                        "scene" -> { // Scene

                        }
                        "show" -> { // Show list
                            context.startActivity(context.intentFor<MainActivity>(
                                Pair("EXTRA_KEY_PAGE", 3)
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        "drama" -> { // Drama list
                            context.startActivity(context.intentFor<MainActivity>(
                                Pair("EXTRA_KEY_PAGE", 2)
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                    }
                } else if (segments.size == 3) {
                    when (segments[0]) {
                        "scene" -> { // Scene

                        }
                        "show" -> { // Play a show
                            // The show and drama branches differ only in EXTRA_KEY_VOD_TYPE, "02"
                            // for a show and "01" for a drama. The web "show_sub" and "drama_sub"
                            // pages use the same codes.
                            context.startActivity(context.intentFor<VodSubActivity>(
                                Pair("EXTRA_KEY_FROM_BACKGROUND", fromBackground),
                                Pair("EXTRA_KEY_VOD_NO", segments[1]),
                                Pair("EXTRA_KEY_SEQ", segments[2].toInt()),
                                Pair("EXTRA_KEY_VOD_TYPE", "02")
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        "drama" -> { // Play a drama
                            context.startActivity(context.intentFor<VodSubActivity>(
                                Pair("EXTRA_KEY_FROM_BACKGROUND", fromBackground),
                                Pair("EXTRA_KEY_VOD_NO", segments[1]),
                                Pair("EXTRA_KEY_SEQ", segments[2].toInt()),
                                Pair("EXTRA_KEY_VOD_TYPE", "01")
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                    }
                }
            }
        } else { // Url for website page
            // indexOf(...) == 0 is a prefix test: the URL must begin with siteUrl, not merely
            // contain it.
            if (url.indexOf(AppConfig.siteUrl) == 0) {
                // The test looks at the whole URL, so ".html" inside the query also passes.
                // getPageName then returns "", which falls through to browse.
                if (url.indexOf(".html") != -1) { // Website page
                    DebugLog.logVerbose("Alex", "url:$url")
                    // The page name is the path text between the leading "/" and ".html":
                    // "/drama_sub.html" gives "drama_sub". A nested path such as
                    // "/a/drama_sub.html" gives "a/drama_sub" and opens in the browser.
                    val page = UriParser.getPageName(url)
                    // A missing parameter comes back as "-1", so without a SEQ parameter the later
                    // toInt() yields -1. A present but empty parameter gives "", and toInt() then
                    // throws.
                    val channelId = UriParser.getQueryParameter(url, "channel_id")
                    val vodNo = UriParser.getQueryParameter(url, "fsVOD_NO")
                    val seq = UriParser.getQueryParameter(url, "SEQ")    // Slice sequence
                    when {
                        page.equals("scene") -> { // Scene show

                        }
                        page.equals("scene_sub") -> { // Scene show - Play

                        }
                        page.equals("drama") -> { // Drama list
                            context.startActivity(context.intentFor<MainActivity>(
                                Pair("EXTRA_KEY_PAGE", 2)
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        page.equals("drama_sub") -> { // Play a drama
                            context.startActivity(context.intentFor<VodSubActivity>(
                                Pair("EXTRA_KEY_FROM_BACKGROUND", fromBackground),
                                Pair("EXTRA_KEY_VOD_NO", vodNo),
                                Pair("EXTRA_KEY_SEQ", seq.toInt()),
                                Pair("EXTRA_KEY_VOD_TYPE", "01")
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        page.equals("show") -> { // Show list
                            context.startActivity(context.intentFor<MainActivity>(
                                Pair("EXTRA_KEY_PAGE", 3)
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        page.equals("show_sub") -> { // Play a show
                            context.startActivity(context.intentFor<VodSubActivity>(
                                Pair("EXTRA_KEY_FROM_BACKGROUND", fromBackground),
                                Pair("EXTRA_KEY_VOD_NO", vodNo),
                                Pair("EXTRA_KEY_SEQ", seq.toInt()),
                                Pair("EXTRA_KEY_VOD_TYPE", "02")
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        page.equals("channel") -> { // Channel list
                            context.startActivity(context.intentFor<MainActivity>(
                                Pair("EXTRA_KEY_PAGE", 1)
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        page.equals("channel_sub") -> { // Play a live
                            context.startActivity(context.intentFor<LiveActivity>(
                                Pair("EXTRA_KEY_FROM_BACKGROUND", fromBackground),
                                Pair("EXTRA_KEY_CHANNEL_ID", channelId.toInt())
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            })
                        }
                        else -> context.browse(url)
                    }
                } else {    // Website link
                    context.browse(url)
                }
            } else {    // Website link
                context.browse(url)
            }
        }
    }
}
