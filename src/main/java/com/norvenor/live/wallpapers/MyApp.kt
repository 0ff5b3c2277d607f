/*
 * Sets up the app process: onCreate starts the ad networks, event tracking, push delivery and
 * install attribution in order, and measures the screen for getColumnWidth. Attribution ends up as
 * a status in AppFlags. A cached ad-channel flag sets it to 1 at once; otherwise a check 5 seconds
 * later starts a timer poll of BaseUtils.getAcquisitionSource, which runs until the source or the
 * status is decided. The companion instance is assigned at the start of onCreate, and the
 * companion helpers read it, so they must not run earlier.
 */
package com.norvenor.live.wallpapers

import ad.mobo.base.BaseUtils
import ad.mobo.base.adconfig.AdConfigManager
import ad.mobo.base.init.AdInitRegistry
import ad.mobo.base.init.AdInitializer
import ad.mobo.base.manager.AdManager
import ad.mobo.log.AdLogBroadcast
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.anythink.core.api.ATSDK
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.taldatec.firebase.FCMService
import com.taldatec.push.PushConfig
import com.taldatec.push.manager.TopicManager
import com.norvenor.live.wallpapers.external.AcquisitionSource
import com.norvenor.live.wallpapers.external.AppOpenManager
import com.norvenor.live.wallpapers.network.entity.GrayStatus
import com.norvenor.live.wallpapers.push.PushHelper
import com.norvenor.live.wallpapers.push.PushSetup
import com.norvenor.live.wallpapers.push.fcm.FcmPushListener
import com.norvenor.live.wallpapers.push.fcm.FcmTopic
import com.norvenor.live.wallpapers.utils.AppFlags
import com.norvenor.live.wallpapers.utils.AppInitializer
import com.norvenor.live.wallpapers.utils.tracker.EventTracker
import com.norvenor.live.wallpapers.utils.tracker.EventTrackerHolder
import com.pixel4d.wallpaper.background.hd.livewallpapers3d.R
import java.util.Timer
import java.util.TimerTask

class MyApp : MultiDexApplication() {

    companion object {
        lateinit var instance: MyApp

        var initialized = false
        /**
         * A network name equal to "Organic" in any letter case gives status 0; any other name,
         * null included, gives 1.
         */
        fun handleAttribution(app: MyApp, attribution: AdjustAttribution) {
            if ("Organic".equals(attribution.network, ignoreCase = true)) {
                AppFlags.getInstance().setAdjustStatus(0)
                Log.e("ad-request", "第一次，自然量什么都不做，nothing to do")
            } else {
                Log.e("ad-request", "happy lucky walk")
                AppFlags.getInstance().setAdjustStatus(1)
            }
        }

        /**
         * Converts 8 dp for the current density, e.g. 24 px at density 3. It reads instance, so
         * onCreate must have started.
         */
        fun getSpacingPx(): Int {
            return BaseUtils.dp2px(instance, 8f)
        }
    }

    /**
     * Full display size in pixels from getRealMetrics; both stay 0 until onCreate sets them.
     */
    var screenWidth = 0
    var screenHeight = 0

    /**
     * With screenWidth 1080 and 24 px spacing: (1080 - 96) / 3 = 328 px. Integer division drops
     * the remainder, and before onCreate measures the screen the result is negative.
     */
    fun getColumnWidth(): Int {
        val totalSpacing = getSpacingPx() * 4 // 左右+中间
        return (screenWidth - totalSpacing) / 3
    }

    /**
     * Runs before onCreate, so AppOpenManager is created while the companion instance and screen
     * size are still unset.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppOpenManager(this)
    }

    /**
     * Called 5 seconds after onCreate when no cached ad-channel flag exists. Polling starts only
     * if the status is still -1, meaning neither 0 nor 1 has been written by then.
     */
    fun scheduleAdjustCheck() {
        if (AppFlags.getInstance().getAdjustStatus() == -1) {
            // 开始轮询
            startAdjustPolling()
        } else {
            Log.e("ad-request","在5秒内已经判断出是什么量了，这里不做adjust轮询了，adjust:"+AppFlags.getInstance().getAdjustStatus())
        }
    }

    /**
     * Runs on a Timer thread, first at once and then every 5000 ms. A tick stops the timer when
     * the source is anything but Notsure or the status is already 0 or 1. Only Adcam and Organic
     * are then written, as their ordinal, so any other decided source stops polling without
     * changing the status.
     */
    fun startAdjustPolling() {
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val adjustResult: AcquisitionSource = BaseUtils.getAcquisitionSource()
                // 结果已确定或已有状态时停止轮询
                if (adjustResult != AcquisitionSource.Notsure ||
                    AppFlags.getInstance().getAdjustStatus() == 1 ||
                    AppFlags.getInstance().getAdjustStatus() == 0
                ) {
                    // 停止轮询
                    timer.purge()
                    // cancel lets the current tick finish, so the write and the log below still
                    // run this one last time.
                    timer.cancel()

                    // Adjust 返回了确定结果
                    if (adjustResult == AcquisitionSource.Adcam || adjustResult == AcquisitionSource.Organic) {
                        Log.e("ad-request", "setAdjust1:$adjustResult")
                        AppFlags.getInstance().setAdjustStatus(adjustResult.ordinal)
                        Log.e("ad-request", "轮询判断为:${if (adjustResult == AcquisitionSource.Organic) "自然量" else "非自然量"}")
                    }
                }

                Log.e("ad-request", "checkAdjustEvery5Seconds:$adjustResult, ${AppFlags.getInstance().getAdjustStatus()}")
            }
        }, 0, 5000) // 每5秒轮询一次（首次不延迟）
    }

    override fun onCreate() {
        super.onCreate()

        instance = this


        // 非主进程时为WebView设置独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Since API 28, processes cannot share a WebView data directory, so each non-main
            // process gets its own suffix. The suffix must be set before that process creates any
            // WebView.
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        ATSDK.setNetworkLogDebug(false)
        Log.i("MyApp", "TopOn SDK version: " + ATSDK.getSDKVersionName())
        ATSDK.integrationChecking(applicationContext)
        ATSDK.setChannel("googleplay")
        val appId = getString(R.string.topon_appid)
        val appKey = getString(R.string.topon_appkey)
        ATSDK.init(applicationContext, appId, appKey)

        EventTracker.applicationContext = this

        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner one keeps two racing threads from both creating it.
        if (EventTrackerHolder.instance == null) {
            synchronized(EventTrackerHolder::class.java) {
                if (EventTrackerHolder.instance == null) {
                    EventTrackerHolder.instance = EventTrackerHolder()
                }
            }
        }

// 初始化 Facebook SDK
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.newLogger(this)
        EventTracker.getInstance().logEvent("app_open")

        // The flag reads true when absent and is written false on the first launch, so later
        // launches see false.
        if (AppFlags.getInstance().prefs.getBoolean("key_is_new_user", true)) {
            // 修改偏好设置
            AppFlags.getInstance().prefs.edit().putBoolean("key_is_new_user", false).apply()
        }

        val displayMetrics = DisplayMetrics()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        PushHelper.subscribeFirebaseTopics(this)

        FacebookSdk.setAutoLogAppEventsEnabled(true)
        AppInitializer.initialize(this)
        PushSetup.instance.initialize(this)

        PushConfig.isDebug = true

        //初始化FCMService
        FCMService.initialize(this)
        //注册透传通知栏处理监听器
        val pushListener = FcmPushListener(this)
        val remoteRegistry = TopicManager.remoteRegistry
        // The map is created if missing; put replaces any listener already stored under "gcm".
        if (remoteRegistry.listeners == null) {
            remoteRegistry.listeners = HashMap()
        }
        remoteRegistry.listeners?.put("gcm", pushListener)
        //消费订阅广播
        TopicManager.subscribe(FcmTopic.ACTIVE.topicBean, null)


        //ad
        val adManager = AdManager.instance
        adManager.context = this
        // The registry and ad config are built only when AdManager has none yet; the initializer
        // loop below runs either way.
        if (adManager.initRegistry == null) {
            val registry = AdInitRegistry()
            adManager.initRegistry = registry
            var ai: ApplicationInfo? = null
            try {
                // If the package info can't be read, ai stays null and the registry stays empty,
                // so no initializer runs, though the ad config is still created.
                ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            val bundle = ai?.metaData
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    // The prefix "com.taldatec.ads.register." is 26 characters, so substring(26) keeps
                    // the suffix as the key. For example, "com.taldatec.ads.register.x" becomes "x".
                    // Entries whose class is missing or is not an AdInitializer are skipped
                    // silently.
                    if (key.startsWith("com.taldatec.ads.register.")) {
                        val className = bundle.getString(key)
                        try {
                            // A key whose value is null makes className!! throw, and the catch
                            // swallows that too.
                            val initializer = Class.forName(className!!).newInstance() as AdInitializer
                            registry.initializers.put(key.substring(26), initializer)
                        } catch (e: Throwable) {
                        }
                    }
                }
            }

            adManager.adConfig = AdConfigManager(adManager.adConfigSource)
        }
        val registry = adManager.initRegistry
        val debugAd = adManager.debug
        // For each initializer, test ids are added first when debug is on, then the SDK starts and
        // its component is registered.
        for (initializer in registry.initializers.values) {
            if (debugAd) {
                initializer.addTestId()
            }
            initializer.initAd(this)
            initializer.registerComponent()
        }

        AdLogBroadcast.environment = 2


        val appToken = getString(R.string.adjust_token)
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)
        config.setLogLevel(LogLevel.VERBOSE)
        config.setOnAttributionChangedListener(AttributionListener(this))
        Adjust.onCreate(config)

        // 缓存之中，如果是缓存的，不用轮询
        //非首次登陆，据此，不继续轮询
        if (GrayStatus.isAdChannel()) {
            Log.e("ad-request", "非首次登陆，根据缓存确定为非自然量")
            AppFlags.getInstance().setAdjustStatus(1)
        } else {
            //5秒后检查adjust结果
            Handler(Looper.myLooper()!!).postDelayed({
                scheduleAdjustCheck()
            }, 5000)
        }
    }


}
