/*
 * Runs the app's startup sequence behind the splash layout. It records a URL to open later, taken
 * from the launch intent's "uri" extra, its data URI or a Firebase dynamic link. It then copies
 * Firebase Remote Config values into the shared preferences and walks a fixed chain of steps:
 * local database seeding, channel, VOD and index refreshes, a version gate, the daily program
 * refresh and a login check. Each step starts the next one from a LiveData observer or callback,
 * so the order comes from the callbacks and not from sequential calls. Failed network steps mostly
 * end in a dialog that restarts the process, and the chain finishes by opening the pending URL,
 * MainActivity or ConsentActivity.
 */
package tv.cybenex.cybenex.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.system.exitProcess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.browse
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.BuildConfig
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.ads.InterstitialAdManager
import tv.cybenex.cybenex.base.BaseActivity
import tv.cybenex.cybenex.binding.ImageBindingBase
import tv.cybenex.cybenex.config.AppConfig
import tv.cybenex.cybenex.data.local.LocalData
import tv.cybenex.cybenex.data.model.Channel
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.data.model.UpdateContentResult
import tv.cybenex.cybenex.data.model.VodIndexResult
import tv.cybenex.cybenex.data.room.dao.ChannelDao
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao
import tv.cybenex.cybenex.data.room.dao.DramaCategoryDao
import tv.cybenex.cybenex.data.room.dao.EpisodeDao
import tv.cybenex.cybenex.data.room.dao.ProgramDao
import tv.cybenex.cybenex.data.room.dao.VodDao
import tv.cybenex.cybenex.data.room.entity.ChannelEntity
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.utils.DeepLinkRouter
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.viewmodel.SplashViewModel

class SplashActivity : BaseActivity() {

    private val logTag = javaClass.simpleName

    private lateinit var binding: ImageBindingBase

    private val handler = Handler()

    private val splashViewModel: SplashViewModel by viewModel()

    /**
     * Set only in initAd. onStart calls initAd before fetchRemoteConfig, and openMainActivity is
     * reached only through the remote-config callback, so the manager exists by the time showAd
     * runs.
     */
    private lateinit var adManager: InterstitialAdManager

    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * An empty value means there is no link to open, and routing falls back to MainActivity. A
     * non-empty value is passed to DeepLinkRouter or handed to ConsentActivity.
     */
    private var pushUrl: String = ""

    /**
     * Captured when the activity object is constructed, so initFinished logs the elapsed
     * milliseconds of the whole startup chain from that point.
     */
    private val startTimeMillis = Date().time

    /**
     * A running total for the two parallel channel requests: each success adds 1 and each error
     * adds -2. onLoadedCountChanged acts when the total reaches 2 or drops below 0.
     */
    private var loadedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // already fullscreen when the layout first appears.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // Runs in onCreate and not in onStart, so pushUrl is read once per activity instance even
        // though onStart may repeat.
        handleIntent()
        DebugLog.logVerbose(logTag, "onCreateTimestamp: $startTimeMillis")
    }

    /**
     * Later sources overwrite earlier ones, so a dynamic link wins over the intent data, which
     * wins over the "uri" extra. An empty "uri" extra leaves pushUrl unchanged.
     */
    private fun handleIntent() {
        val intent = this.intent
        val bundle = intent.extras
        if (bundle != null) {
            val uri = bundle.getString("uri")
            if (uri != null && uri.isNotEmpty()) {
                pushUrl = uri
            }
        }

        // The intent data is kept only when its text contains "cybenex" or AppConfig.siteUrl; any
        // other URI is ignored.
        intent.data?.run {
            val url = toString()
            if (url.contains("cybenex")) {
                pushUrl = url
            } else if (url.contains(AppConfig.siteUrl)) {
                pushUrl = url
            }
        }

        // The success listener is tied to this activity and fires asynchronously. pushUrl may
        // therefore change after this method returns, and later reads see the link only if it has
        // arrived by then. A null result leaves pushUrl as it was.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this, OnSuccessListener<PendingDynamicLinkData> { pendingDynamicLinkData ->
                pendingDynamicLinkData?.run {
                    pushUrl = link.toString()
                }
            })
        // Logs the value before any dynamic link has been delivered.
        DebugLog.logVerbose(logTag, "PushPageUrl:$pushUrl")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning from the system Settings screen checks the network
        // again and, once it is available, starts the whole chain.
        if (NetworkUtils.isNetworkAvailable(this, false)) {
            initAd()
            fetchRemoteConfig()
        } else {
            // Skipped while finishing, because showing a dialog on a finishing activity's window
            // can fail.
            if (!isFinishing) {
                val builder: MaterialDialog = MaterialDialog(this).apply {
                    cancelable(false)
                    title(R.string.dialog_title_no_network)
                    message(R.string.dialog_content_no_network)
                    // OK only dismisses the dialog, which leaves the splash screen idle until the
                    // next onStart.
                    positiveButton(R.string.dialog_button_ok) {
                        it.dismiss()
                    }
                    negativeButton(R.string.dialog_button_setting) {
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                }
                builder.show()
            }
        }
    }

    /**
     * A new manager replaces any earlier one on each onStart, and the listener is attached before
     * any ad can be shown.
     */
    private fun initAd() {
        adManager = InterstitialAdManager(this)
        adManager.setAdListener(AdDismissListener())
    }

    /**
     * Has no body, so it relies entirely on the interface's default member implementations.
     */
    private class AdDismissListener : InterstitialAdManager.AdListener

    /**
     * Config settings and defaults are applied before fetch. If the fetch succeeds but a key is
     * absent, the getters return the values from remote_config_defaults.
     */
    private fun fetchRemoteConfig() {
        val configSetting = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(BuildConfig.DEBUG)
            .build()
        firebaseRemoteConfig.setConfigSettings(configSetting)
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
        // Developer mode uses a cache expiration of 0 seconds, so every fetch goes to the server.
        // Otherwise fetched values are reused for 300 seconds.
        @Suppress("DEPRECATION")
        val cacheExpiration: Long = if (firebaseRemoteConfig.info.configSettings.isDeveloperModeEnabled) {
            0
        } else {
            300
        }
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(OnCompleteListener<Void> { task ->
            if (task.isSuccessful) {
                // Makes the fetched values active; without this the getters below would still
                // return the previously active values.
                firebaseRemoteConfig.activateFetched()
                splashViewModel.sharedPreferenceManager.apply {
                    // Welcome
                    setWelcomeVersion(firebaseRemoteConfig.getLong("WELCOME_VERSION").toInt())

                    // Ad
                    setAdPause(firebaseRemoteConfig.getBoolean("AD_PAUSE"))
                    adDelay = firebaseRemoteConfig.getLong("AD_DELAY").toInt()
                    setAdChannelMid(firebaseRemoteConfig.getLong("AD_CHANNEL_MID").toInt())

                    // Version
                    finalVersion = firebaseRemoteConfig.getLong("ANDROID_FINAL_VERSION")
                    leastVersion = firebaseRemoteConfig.getLong("ANDROID_LEAST_VERSION")

                    // ChannelAuth
                    setHeaderKey(firebaseRemoteConfig.getString("HEADER_KEY"))
                    promoChannel = firebaseRemoteConfig.getString("PROMO_CHANNEL")
                    // PROMO_TIME is read as a string and converted with toInt, so a non-numeric
                    // value throws inside this callback.
                    promoTime = firebaseRemoteConfig.getString("PROMO_TIME").toInt()

                    // Chat
                    chatLevel = firebaseRemoteConfig.getString("CHAT_LEVEL")

                    // Store and news
                    setStoreUrl(firebaseRemoteConfig.getString("store_url"))
                    newsLink = firebaseRemoteConfig.getString("news_link")
                    newsImage = firebaseRemoteConfig.getString("news_image")
                }
                DebugLog.logError(logTag, "RemoteIsSuccessful")

                // 進行脫逃判斷
                val escape = firebaseRemoteConfig.getString("escape").toInt()
                val storeUrl = firebaseRemoteConfig.getString("store_url")
                if (escape == 0) {
                    // 正常狀況
                    initUuid()
                } else {
                    // 更新公告
                    val dialog: MaterialDialog = MaterialDialog(this)
                    dialog.customView(R.layout.layout_custom_dialog)
                    dialog.show()
                    val customView: View? = dialog.getCustomView()
                    customView?.run {
                        val tvTitle: TextView = findViewById(R.id.tv_title)
                        val tvContent: TextView = findViewById(R.id.tv_content)
                        tvTitle.text = "應用程式更換公告"
                        tvContent.text = "請下載新版本程式繼續使用此服務"

                        findViewById<Button>(R.id.btn_close).setOnClickListener {
                            dialog.dismiss()
                            finish()
                        }
                        // Opens the store_url read from the same config fetch, then dismisses the
                        // dialog and closes the splash screen.
                        findViewById<Button>(R.id.btn_open).setOnClickListener {
                            DeepLinkRouter.routeUrl(this@SplashActivity, storeUrl, true)
                            dialog.dismiss()
                            finish()
                        }
                    }
                    dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    // Not cancelable, so the back key cannot dismiss it and the only ways out are
                    // the two buttons.
                    dialog.setCancelable(false)
                }
            } else {
                val toast = Toast.makeText(this, "抱歉，網路連線失敗，請稍後再試。", Toast.LENGTH_SHORT)
                toast.show()
                // A failed fetch never reaches initUuid. The toast is shown first, and the restart
                // dialog then offers the only way forward.
                showRestartDialog()
            }
        })
    }

    /**
     * Creates the device UUID only when none is stored, so the same value persists across
     * launches.
     */
    private fun initUuid() {
        DebugLog.logVerbose(logTag, "initUUID")
        if (splashViewModel.sharedPreferenceManager.uuid.isEmpty()) {
            splashViewModel.sharedPreferenceManager.uuid = UUID.randomUUID().toString()
        }
        checkDatabaseInit()
    }

    private fun checkDatabaseInit() {
        DebugLog.logVerbose(logTag, "checkDatabaseInit")
        // The DAO counts and inserts run in a coroutine off the main thread. The result is handed
        // back with runOnUiThread, because checkChannelUpdate registers a LiveData observer and
        // that registration has to happen on the main thread.
        GlobalScope.launch {
            val vodDao = this@SplashActivity.inject<VodDao>().value
            val dramaCategoryDao = this@SplashActivity.inject<DramaCategoryDao>().value
            val localData = this@SplashActivity.inject<LocalData>().value
            // An empty VOD table is seeded from LocalData, and vodUpdateTime is set to
            // AppConfig.cutoffTimestamp. Later updates then start from that time rather than from
            // zero.
            if (vodDao.vodCount() == 0) {
                DebugLog.logVerbose("Dev", "Count=0")
                vodDao.insertAll(localData.getVods())
                dramaCategoryDao.insertAll(localData.getDramaCategorys())
                splashViewModel.sharedPreferenceManager.vodUpdateTime = AppConfig.cutoffTimestamp
            }

            val channelSetDao = this@SplashActivity.inject<ChannelSetDao>().value
            // Resetting channelUpdateTime to 0 when either channel table is empty makes the next
            // comparison in checkChannelUpdate pick updateChannel for any positive server
            // timestamp, so empty tables get refilled.
            if (channelSetDao.getCount() == 0) {
                splashViewModel.sharedPreferenceManager.channelUpdateTime = 0
            }

            val channelDao = this@SplashActivity.inject<ChannelDao>().value
            if (channelDao.getCount() == 0) {
                splashViewModel.sharedPreferenceManager.channelUpdateTime = 0
            }

            val programDao = this@SplashActivity.inject<ProgramDao>().value
            if (programDao.getCount() == 0) {
                // A zero programUpdateTime makes checkProgram fetch programs regardless of the
                // date.
                splashViewModel.sharedPreferenceManager.programUpdateTime = 0
            }
            this@SplashActivity.runOnUiThread { checkChannelUpdate() }
        }
    }

    private fun checkChannelUpdate() {
        DebugLog.logVerbose(logTag, "checkChannelUpdate")
        splashViewModel.getUpdateContentResult().observe(this, Observer { resource ->
            if (isResultSuccess(resource)) {
                resource.data?.run {
                    // channel is the server's channel timestamp as a string. For example, a server
                    // value of "100" against a stored 0 triggers updateChannel, while "100"
                    // against a stored 100 goes straight to checkVodUpdate.
                    if (channel.toLong() > splashViewModel.sharedPreferenceManager.channelUpdateTime) {
                        // 新的channel
                        updateChannel(channel)
                    } else {
                        // 都不需要進行更新
                        checkVodUpdate()
                    }
                }
            }

            // Only ERROR shows the restart dialog, and LOADING emissions fall through without
            // action.
            if (resource.status == Status.ERROR) {
                showRestartDialog()
            }
        })
    }

    /**
     * A static nested class, so it reaches the activity only through the passed reference, using
     * Koin's get for the DAO.
     */
    private class ChannelSetObserver(private val context: SplashActivity, private val channelTime: String) :
        Observer<Resource<List<ChannelSetEntity>>> {
        override fun onChanged(resource: Resource<List<ChannelSetEntity>>) {
            if (context.isResultSuccess(resource)) {
                resource.data?.run {
                    // The database write happens inside onChanged, and the count of 1 is reported
                    // even when data is null.
                    context.get<ChannelSetDao>().updateData(this)
                }
                context.onLoadedCountChanged(channelTime, 1)
            }
            // LOADING is ignored; an error reports -2, as ChannelUpdateObserver does.
            if (resource.status == Status.ERROR) {
                context.onLoadedCountChanged(channelTime, -2)
            }
        }
    }

    /**
     * Reports one loaded count for the channel list: 1 after the database write finishes, -2 when
     * the resource reports an error.
     */
    private inner class ChannelUpdateObserver internal constructor(private val channelTime: String) : Observer<Resource<List<Channel>>> {

        /**
         * Inner class, so it uses the activity's members and logTag directly.
         */
        override fun onChanged(resource: Resource<List<Channel>>) {
            if (isResultSuccess(resource)) {
                val data = resource.data
                if (data != null) {
                    // Store one entity per channel set in the database off the main thread
                    GlobalScope.launch {
                        val channelDao = get<ChannelDao>()

                        val entities = ArrayList<ChannelEntity>()
                        // Flattens channels into one entity per channel and set pair. For example,
                        // two channels with 3 and 1 sets produce 4 entities.
                        for (c in data) {
                            for (s in c.lstSets) {
                                entities.add(ChannelEntity(c, s))
                            }
                        }
                        channelDao.updateData(entities)

                        // The count is reported on the main thread because onLoadedCountChanged
                        // may show a dialog or register further observers.
                        runOnUiThread { onLoadedCountChanged(channelTime, 1) }
                        DebugLog.logVerbose(
                            logTag, "Update Channel End. Count:" + channelDao.getCount()
                        )
                    }
                }
            }
            if (resource.status == Status.ERROR) {
                // Reported directly, because onChanged already runs on the main thread.
                onLoadedCountChanged(channelTime, -2)
            }
        }
    }

    /**
     * Both requests run in parallel and report to the same loadedCount with the same channelTime.
     * Whichever finishes second decides whether startup continues.
     */
    private fun updateChannel(channelTime: String) {
        DebugLog.logVerbose(logTag, "updateChannel")
        splashViewModel.getChannelSetData().observe(this, ChannelSetObserver(this, channelTime))
        splashViewModel.getChannelData().observe(this, ChannelUpdateObserver(channelTime))
    }

    // Both channel requests must succeed before the update time is stored; any failure shows the restart dialog
    private fun onLoadedCountChanged(channelTime: String, count: Int) {
        // Worked cases from a start of 0: two successes give 1 then 2, which stores the time and
        // continues. An error first gives -2. A success followed by an error gives 1 then -1. Both
        // failure cases go below 0 and show the restart dialog.
        loadedCount += count
        if (loadedCount >= 2) {
            // channelTime is the channel timestamp string from UpdateContentResult; toLong throws
            // if it is not numeric.
            splashViewModel.sharedPreferenceManager.channelUpdateTime = channelTime.toLong()
            checkVodUpdate()
        }
        if (loadedCount < 0) {
            showRestartDialog()
        }
    }

    private fun checkVodUpdate() {
        DebugLog.logVerbose(logTag, "checkVodUpdate")
        // Registers a fresh observer on getUpdateContentResult, this time handled by
        // VodUpdateObserver.
        splashViewModel.getUpdateContentResult().observe(this, VodUpdateObserver(this))
    }

    private class VodUpdateObserver(private val context: SplashActivity) : Observer<Resource<UpdateContentResult>> {
        override fun onChanged(resource: Resource<UpdateContentResult>) {
            if (context.isResultSuccess(resource)) {
                resource.data?.run {
                    // vodList holds the VODs changed since the stored time (seconds); the time of
                    // this update is stored with them.
                    val vodTime = Date().time / 1000
                    if (vodTime > context.splashViewModel.sharedPreferenceManager.vodUpdateTime) {
                        context.splashViewModel.apply {
                            sharedPreferenceManager.vodUpdateTime = vodTime
                            context.get<VodDao>().updateData(vodList)
                            context.get<DramaCategoryDao>().updateData(vodList)
                            context.get<EpisodeDao>().deleteEpisode(vodList)
                        }
                    }
                }
            }

            // Called on every emission, whatever its status, so the chain continues even when the
            // VOD update result is not a success.
            context.checkDramaIndex()
        }
    }

    private fun checkDramaIndex() {
        DebugLog.logVerbose(logTag, "checkDramaIndex")
        val vodDao = this.inject<VodDao>().value
        // The drama index is fetched only when at least one VOD has index "01"; otherwise the step
        // is skipped.
        if (vodDao.vodIndexCount("01") > 0) {
            splashViewModel.getDramaIndex().observe(this, DramaIndexObserver(this, vodDao))
        } else {
            checkShowIndex()
        }
    }

    private class DramaIndexObserver(private val context: SplashActivity, private val vodDao: VodDao) :
        Observer<Resource<VodIndexResult>> {
        override fun onChanged(resource: Resource<VodIndexResult>) {
            if (context.isResultSuccess(resource)) {
                resource.data?.run {
                    // fsNEW and fsHOT are written through updateIndex. Only a successful result
                    // moves on to checkShowIndex.
                    vodDao.updateIndex(fsNEW, fsHOT)
                }
                context.checkShowIndex()
            }
        }
    }

    private fun checkShowIndex() {
        DebugLog.logVerbose(logTag, "checkShowIndex")
        val vodDao = this.inject<VodDao>().value
        // Same pattern as checkDramaIndex, but for index "02", leading to checkVersion.
        if (vodDao.vodIndexCount("02") > 0) {
            splashViewModel.getShowIndex().observe(this, ShowIndexObserver(this, vodDao))
        } else {
            checkVersion()
        }
    }

    private class ShowIndexObserver(private val context: SplashActivity, private val vodDao: VodDao) :
        Observer<Resource<VodIndexResult>> {
        override fun onChanged(resource: Resource<VodIndexResult>) {
            if (context.isResultSuccess(resource)) {
                resource.data?.run {
                    vodDao.updateIndex(fsNEW, fsHOT)
                }
                context.checkVersion()
            }
        }
    }

    private fun checkVersion() {
        DebugLog.logVerbose(logTag, "checkVersion")
        // The app's build number used in both comparisons below. For example, a leastVersion of
        // 20104 forces the blocking upgrade dialog. With leastVersion at or below 20103, a
        // finalVersion of 20104 shows the optional dialog.
        val build = 20103L
        if (splashViewModel.sharedPreferenceManager.leastVersion > build) {
            // 強制更新
            if (!isFinishing) {
                val builder: MaterialDialog = MaterialDialog(this).apply {
                    cancelable(false)
                    title(R.string.dialog_title_force_upgrade)
                    message(R.string.dialog_content_force_upgrade)
                    positiveButton(R.string.dialog_button_upgrade) {
                        try {
                            // The Play Store app link is tried first. If no activity handles it,
                            // the browse call throws ActivityNotFoundException and the web store
                            // page is opened instead.
                            this@SplashActivity.browse("market://details?id=$packageName", false)
                        } catch (e: ActivityNotFoundException) {
                            this@SplashActivity.browse(
                                "http://play.google.com/store/apps/details?id=$packageName",
                                false
                            )
                        }
                    }
                    negativeButton(R.string.dialog_button_leave) {
                        // Leaving closes this activity and every activity below it in the same
                        // task, so a required upgrade cannot be bypassed.
                        ActivityCompat.finishAffinity(this@SplashActivity)
                    }
                }
                builder.show()
            }
        } else if (splashViewModel.sharedPreferenceManager.finalVersion > build) {
            // 建議更新
            if (!isFinishing) {
                val builder: MaterialDialog = MaterialDialog(this).apply {
                    cancelable(false)
                    title(R.string.dialog_title_new_version)
                    message(R.string.dialog_content_new_version)
                    positiveButton(R.string.dialog_button_upgrade) {
                        try {
                            this@SplashActivity.browse("market://details?id=$packageName", false)
                        } catch (e: ActivityNotFoundException) {
                            this@SplashActivity.browse(
                                "http://play.google.com/store/apps/details?id=$packageName",
                                false
                            )
                        }
                    }
                    negativeButton(R.string.dialog_button_close) {
                        // Only the close button continues startup; the upgrade button leaves the
                        // splash screen waiting behind the store.
                        checkProgram()
                    }
                }
                builder.show()
            }
        } else {
            // 版本正常
            checkProgram()
        }
    }

    private fun checkProgram() {
        DebugLog.logVerbose(logTag, "checkProgram")
        val programUpdateTime = splashViewModel.sharedPreferenceManager.programUpdateTime
        val date = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).run {
            timeZone = TimeZone.getTimeZone("GMT+8")
            Date()
        }
        // dt is today's date in the GMT+8 zone formatted as yyyyMMdd and read as a number. Because
        // the fields run from year down to day, a later day always gives a larger number.
        val dt = date.run {
            val current = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).run {
                timeZone = TimeZone.getTimeZone("GMT+8")
                format(date)
            }
            current.toLong()
        }

        val programDao = this.inject<ProgramDao>().value
        // Programs are fetched at most once per GMT+8 day: a stored value equal to today's dt
        // skips the fetch. A stored value of 0 always fetches.
        if (programUpdateTime != 0L && programUpdateTime >= dt) {
            checkLogin()
        } else {
            splashViewModel.getProgramData().observe(this, ProgramObserver(this, programDao, dt))
        }
    }

    private class ProgramObserver(
        private val context: SplashActivity,
        private val programDao: ProgramDao,
        private val dt: Long
    ) : Observer<Resource<List<Program>>> {
        override fun onChanged(resource: Resource<List<Program>>) {
            if (context.isResultSuccess(resource)) {
                resource.data?.run {
                    // dt is stored only after a successful update with data, so a failed fetch
                    // leaves the old day in place.
                    programDao.update(this)
                    context.splashViewModel.sharedPreferenceManager.programUpdateTime = dt
                }
            }
            // Login checking runs once the fetch has succeeded or failed (LOADING is waited out);
            // on failure programUpdateTime stays unchanged and the fetch is retried next launch.
            if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                context.checkLogin()
            }
        }
    }

    private fun checkLogin() {
        DebugLog.logVerbose(logTag, "checkLogin")
        // Login state is queried on the server only for a locally logged-in user; other users go
        // straight to routing.
        if (splashViewModel.isLoggedIn()) {
            // 狀態查詢.
            splashViewModel.getAccountIsLoginResult().observe(this, Observer { resource ->
                if (isResultSuccess(resource)) {
                    // Any response other than "Y" clears the local user data before continuing as
                    // a logged-out user.
                    if (resource.data != "Y") {
                        // 帳號失效.
                        splashViewModel.getUserDataManager().clear()
                        initFinished()
                    } else {
                        // For a valid account, the real name and image are refreshed. initFinished
                        // is reached only when this validation succeeds.
                        splashViewModel.validateAccount().observe(this, Observer { accountResource ->
                            if (isResultSuccess(accountResource)) {
                                accountResource.data?.run {
                                    splashViewModel.apply {
                                        saveUserName(realName)
                                        saveUserImage(image)
                                    }
                                }
                                initFinished()
                            }
                        })
                    }
                }
            })
        } else {
            initFinished()
        }
    }

    private fun initFinished() {
        // Logs the elapsed startup time in milliseconds, measured from startTimeMillis.
        val current = Date().time
        DebugLog.logVerbose(logTag, "initFinished: $current, time: ${current - startTimeMillis}")
        routeAfterInit()
    }

    private fun routeAfterInit() {
        // Unless consent was given, the user is sent to ConsentActivity with the pending URL so it
        // can be routed later.
        if (splashViewModel.isConsentGiven()) {
            openPushUrlOrMain()
        } else {
            openConsentActivity()
        }
    }

    private fun openPushUrlOrMain() {
        if (pushUrl.isEmpty()) {
            openMainActivity()
        } else {
            // The URL is routed by DeepLinkRouter and the splash screen is closed; MainActivity is
            // not started here.
            DeepLinkRouter.routeUrl(this, pushUrl, true)
            finish()
        }
    }

    private fun openMainActivity() {
        // SINGLE_TOP keeps an existing MainActivity at the top of the task from being recreated.
        val intent = intentFor<MainActivity>().apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
        startActivity(intent)
        finish()
        // The interstitial is requested after MainActivity has been started and this activity has
        // finished.
        adManager.showAd()
    }

    private fun openConsentActivity() {
        // Passes pushUrl under the same "uri" extra key that handleIntent reads.
        startActivity<ConsentActivity>("uri" to pushUrl)
        finish()
    }

    private fun showRestartDialog() {
        if (!isFinishing) {
            val builder: MaterialDialog = MaterialDialog(this).apply {
                cancelable(false)
                title(R.string.dialog_title_hint)
                message(R.string.dialog_content_data_on_error)
                positiveButton(R.string.dialog_button_ok_en) {
                    // Schedule a relaunch of this activity, then kill the process
                    val restartIntent = Intent(this@SplashActivity, SplashActivity::class.java)
                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code
                    // 123456, so at most one relaunch stays scheduled.
                    val pendingIntent = PendingIntent.getActivity(this@SplashActivity, 123456, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    val mgr = getSystemService(ALARM_SERVICE) as AlarmManager
                    // Kotlin's index-assignment form of AlarmManager.set(type, triggerAt,
                    // operation) schedules SplashActivity to start 100 ms later in wall-clock
                    // time.
                    mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = pendingIntent
                    // Ends the process immediately, so the relaunch starts a fresh process and the
                    // whole startup chain runs again from the beginning.
                    exitProcess(0)
                }
            }
            builder.show()
        }
    }
}
