/*
 * Holds the SDK's dependency graph as one process-wide object, split into nested groups for
 * config, device, core, tracking, preferences, network, crash, analytics, media, init and
 * rendering. Most members are Kotlin `lazy` values, built on first access and then shared for the
 * life of the process. The other members are getters that build a fresh instance on every read.
 * Groups reach into each other from inside their initializers, so the first read of a member such
 * as the media cache also builds config, persistence, the error handler and the HTTP client. Every
 * service that needs a Context gets it through `applicationContext()` at build time, so that
 * context must be available before any member is first read.
 */
package com.moloco.sdk.service_locator

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.init.InitResponse
import com.moloco.sdk.internal.SdkInstance
import com.moloco.sdk.internal.SdkInstanceImpl
import com.moloco.sdk.internal.SdkLogger
import com.moloco.sdk.internal.SdkLoggerImpl
import com.moloco.sdk.internal.android_context.applicationContext
import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.internal.error.ErrorReportingServiceImpl
import com.moloco.sdk.internal.error.api.ErrorReportingApiService
import com.moloco.sdk.internal.error.crash.CrashHandler
import com.moloco.sdk.internal.error.crash.CrashHandlerService
import com.moloco.sdk.internal.error.crash.CrashHandlerServiceImpl
import com.moloco.sdk.internal.error.crash.filters.DefaultCrashFilter
import com.moloco.sdk.internal.http.buildHttpClient
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AppInfoServiceImpl
import com.moloco.sdk.internal.services.ClockProvider
import com.moloco.sdk.internal.services.ClockProviderImpl
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.DeviceInfoServiceImpl
import com.moloco.sdk.internal.services.EventSink
import com.moloco.sdk.internal.services.EventSinkImpl
import com.moloco.sdk.internal.services.IdentifierService
import com.moloco.sdk.internal.services.IdentifierServiceImpl
import com.moloco.sdk.internal.services.LifecycleService
import com.moloco.sdk.internal.services.LifecycleServiceImpl
import com.moloco.sdk.internal.services.NetworkConfigService
import com.moloco.sdk.internal.services.NetworkConfigServiceImpl
import com.moloco.sdk.internal.services.NetworkMonitorService
import com.moloco.sdk.internal.services.NetworkMonitorServiceImpl
import com.moloco.sdk.internal.services.PersistenceService
import com.moloco.sdk.internal.services.PersistenceServiceImpl
import com.moloco.sdk.internal.services.PlatformInfoService
import com.moloco.sdk.internal.services.PlatformInfoServiceImpl
import com.moloco.sdk.internal.services.PreferencesService
import com.moloco.sdk.internal.services.PreferencesServiceImpl
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.StorageService
import com.moloco.sdk.internal.services.StorageServiceImpl
import com.moloco.sdk.internal.services.ThreadPoolService
import com.moloco.sdk.internal.services.ThreadPoolServiceImpl
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl
import com.moloco.sdk.internal.services.config.ConfigService
import com.moloco.sdk.internal.services.config.ConfigServiceImpl
import com.moloco.sdk.internal.services.events.EventBufferImpl
import com.moloco.sdk.internal.services.events.EventsServiceImpl
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.InitTracker
import com.moloco.sdk.internal.services.init.InitTrackerImpl
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.init.InitTrackingApiImpl
import com.moloco.sdk.internal.services.proto.ProtoEncoder
import com.moloco.sdk.internal.services.proto.ProtoEncoderImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerSource
import com.moloco.sdk.internal.services.usertracker.UserTrackerSourceImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerStore
import com.moloco.sdk.internal.services.usertracker.UserTrackerStoreImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.CodecProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.CodecProviderImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.NetworkStatusProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.NetworkStatusProviderImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.createAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheLocationProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepositoryImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.defaultMediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventBuffer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventsService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestQueue
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestStorage
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestStorageImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.persistentHttpRequest
import io.ktor.client.HttpClient

/**
 * The lint warning about Context held in static fields is suppressed for the whole object:
 * `context` itself is a getter, but several lazy members keep instances that were built from it.
 */
@SuppressLint("StaticFieldLeak")
object ServiceLocator {

    /**
     * Provides the application [Context] used by the SDK.
     */
    val context: Context
        get() =
            applicationContext()

    /**
     * Provides access to the SDK configuration.
     */
    object ConfigServices {
        /**
         * Configuration service shared across services; created once per process.
         */
        val config: ConfigService by lazy {
            // `lazy` defaults to synchronized mode, so threads racing on the first read still get
            // a single instance; the same holds for every `by lazy` member here.
            ConfigServiceImpl()
        }
    }

    /**
     * Provides device-level services.
     */
    object DeviceServices {
        /**
         * Provides current device info, built from the application context.
         */
        val deviceInfo: DeviceInfoService by lazy {
            // The context is read when this runs, and the resulting instance is kept for the rest
            // of the process.
            DeviceInfoServiceImpl(context)
        }

        /**
         * Provides the protobuf encoder used inside the SDK.
         */
        val protoCodec: ProtoEncoder by lazy {
            ProtoEncoderImpl()
        }

        /**
         * Provides platform information.
         */
        val platformInfo: PlatformInfoService by lazy {
            PlatformInfoServiceImpl()
        }

        /**
         * Default SDK logger.
         */
        val logger: SdkLogger by lazy {
            // Built once and shared by every caller that reads this logger.
            SdkLoggerImpl()
        }

        /**
         * Creates a new event sink on every access, wired to [networkMonitor] and a new
         * events service.
         */
        val eventSink: EventSink
            get() = EventSinkImpl(networkMonitor, TrackingServices.eventsService)

        /**
         * Creates a new network status provider on every access.
         */
        val networkMonitor: NetworkStatusProvider
            get() =
                NetworkStatusProviderImpl(context)

        /**
         * The system [ActivityManager].
         */
        val activityManager: ActivityManager by lazy {
            // The cast has no null check, so a null from `getSystemService` throws here; `lazy`
            // does not cache a thrown exception, so the next read runs the initializer again.
            context.getSystemService(Context.ACTIVITY_SERVICE)
                    as ActivityManager
        }

        /**
         * Creates a new codec provider on every access.
         */
        val protoCodecProvider: CodecProvider
            get() = CodecProviderImpl()
    }

    /**
     * Provides core services like thread pools, connectivity, storage and identity.
     */
    object CoreServices {
        /**
         * All members of this group take the application context, are built once, and are shared
         * across the groups below.
         */
        val threadPool: ThreadPoolService by lazy {
            ThreadPoolServiceImpl(context)
        }

        /**
         * This is a different type from `DeviceServices.networkMonitor`, which is a
         * `NetworkStatusProvider` rebuilt on every read; the events service and the initializer
         * receive this shared one.
         */
        val networkMonitor: NetworkMonitorService by lazy {
            NetworkMonitorServiceImpl(context)
        }

        val storage: StorageService by lazy {
            StorageServiceImpl(context)
        }

        /**
         * Both media downloaders in `MediaServices` receive this same persistence instance.
         */
        val persistence: PersistenceService by lazy {
            PersistenceServiceImpl(context)
        }

        val identifiers: IdentifierService by lazy {
            IdentifierServiceImpl(context)
        }

        /**
         * Built from the application context like the rest of this group.
         */
        val clock: ClockProvider by lazy {
            ClockProviderImpl(context)
        }

        val appInfo: AppInfoService by lazy {
            AppInfoServiceImpl(context)
        }
    }

    /**
     * Provides instances that support tracking data.
     */
    object TrackingServices {
        /**
         * Shared event buffer.
         */
        val eventBuffer: EventBuffer by lazy {
            // This single buffer is handed to every events service built by `eventsService` and
            // also to `analytics`, so all of them share buffered events.
            EventBufferImpl()
        }

        /**
         * Persists user tracking data in the shared preferences service.
         */
        val userDataStore: UserTrackerStore by lazy {
            // The first read here also builds `PreferencesServices.preferences`, which opens the
            // shared preferences file.
            UserTrackerStoreImpl(
                PreferencesServices.preferences
            )
        }

        /**
         * Creates a new user tracker source on every access.
         */
        val userTrackerSource: UserTrackerSource
            get() = UserTrackerSourceImpl()

        /**
         * Shared user tracker built from [userTrackerSource] and [userDataStore].
         */
        val userTrackerCache: UserTrackerService by
            lazy {
                // `userTrackerSource` makes a new object on each read, but because this block runs
                // only once, the cache holds just the one source taken at that moment.
                UserTrackerServiceImpl(
                    userTrackerSource,
                    userDataStore
                )
            }

        /**
         * Creates a new events service on every access.
         */
        val eventsService: EventsService
            get() = EventsServiceImpl(
                CoreServices.networkMonitor,
                NetworkServices.networkConfig,
                CoreServices.threadPool,
                CoreServices.identifiers,
                userTrackerCache,
                DeviceServices.deviceInfo,
                DeviceServices.protoCodec,
                eventBuffer,
                "3.7.2"
            )
    }

    /**
     * Provides the preferences service backed by `moloco_sdk_preferences`.
     */
    object PreferencesServices {
        val preferences: PreferencesService by lazy {
            // `MODE_PRIVATE` limits the preferences file to the calling app.
            val sharedPreferences = context.getSharedPreferences(
                /* name = */ "moloco_sdk_preferences",
                /* mode = */ Context.MODE_PRIVATE
            )
            // Wraps the single `SharedPreferences` handle, which every user of `preferences` then
            // shares.
            PreferencesServiceImpl(sharedPreferences)
        }
    }

    /**
     * Groups networking services.
     */
    object NetworkServices {
        /**
         * Ktor client shared across outbound requests.
         */
        val httpClient: HttpClient by lazy {
            // The client is built once, so the values obtained from the core network monitor and
            // thread pool at this moment stay fixed for every request it sends.
            buildHttpClient(
                CoreServices.networkMonitor.invoke(),
                CoreServices.threadPool.invoke()
            )
        }

        /**
         * Every new events service is passed this same instance.
         */
        val networkConfig: NetworkConfigService by lazy {
            NetworkConfigServiceImpl(
                context,
                CoreServices.threadPool
            )
        }

        val persistentTransport: PersistentRequestStorage by lazy {
            PersistentRequestStorageImpl(
                context
            )
        }

        /**
         * Reading the queue builds `persistentTransport` first, so both share one storage
         * instance.
         */
        val persistentStore: PersistentRequestQueue by lazy {
            PersistentRequestQueue.create(
                persistentTransport
            )
        }
    }

    /**
     * Groups crash reporting dependencies.
     */
    object CrashServices {
        /**
         * The crash handler gets a one-element filter list and its own error-reporting API object,
         * separate from the one built for `errorHandler`.
         */
        val crashReporter: CrashHandlerService by lazy {
            CrashHandlerServiceImpl(
                CrashHandler(
                    listOf(DefaultCrashFilter()),
                    ErrorReportingApiService(
                        DeviceServices.platformInfo,
                        persistentHttpRequest()
                    )
                )
            )
        }
    }

    /**
     * Groups analytics and error reporting services.
     */
    object AnalyticsServices {
        /**
         * The events service is read from its getter only once, at build time, so analytics keeps
         * that one instance while it shares the event buffer with every other events service.
         */
        val analytics: AnalyticsService by lazy {
            AnalyticsServiceImpl(
                NetworkServices.persistentStore,
                TrackingServices.eventsService,
                TrackingServices.eventBuffer
            )
        }

        /**
         * Reporting goes through the shared config service plus an error-reporting API object of
         * its own, built with platform info and a persistent HTTP request.
         */
        val errorHandler: ErrorReportingService by lazy {
            ErrorReportingServiceImpl(
                ConfigServices.config,
                ErrorReportingApiService(
                    DeviceServices.platformInfo,
                    persistentHttpRequest()
                )
            )
        }

        /**
         * Observes the process lifecycle and forwards it to [analyticsListener].
         */
        val lifecycleObserver: LifecycleService by lazy {
            // Reading this builds the whole chain behind it: `analyticsListener`, then
            // `analytics`, then the persistent queue and an events service.
            LifecycleServiceImpl(
                ProcessLifecycleOwner.get().lifecycle,
                analyticsListener
            )
        }

        val analyticsListener: SingleObserverBackgroundThenForegroundAnalyticsListener by
            lazy {
                // Needs `analytics` and platform info, so its first read builds both.
                SingleObserverBackgroundThenForegroundAnalyticsListener(
                    analytics,
                    DeviceServices.platformInfo
                )
            }
    }

    /**
     * Groups media dependencies so rendering uses the same cache.
     */
    object MediaServices {
        /**
         * Media configuration read from the config service, falling back to the default one.
         */
        val mediaLoaderDefaults: MediaConfig by lazy {
            // `getConfig` receives the class and the default, so the default from
            // `defaultMediaConfig()` is what callers get whenever the config service does not
            // supply a value; the result is fixed after the first read.
            ConfigServices.config.getConfig(MediaConfig::class.java, defaultMediaConfig())
        }

        /**
         * Media cache stored under `com.moloco.sdk.xenoss.sdkdevkit.android.cache`.
         */
        val mediaLoader: MediaCacheRepository by lazy {
            // The chunked downloader and the plain `MediaDownloader` below share the same
            // persistence, error handler and HTTP client; the chunked one also takes the media
            // config, and it is passed as the third constructor argument.
            val analyticsEventReporter = ChunkedMediaDownloader(
                mediaLoaderDefaults,
                CoreServices.persistence,
                AnalyticsServices.errorHandler,
                NetworkServices.httpClient
            )

            // The cache location is resolved under the application context using the given
            // directory name, and every renderer from `AdRendererProvider` reuses this one
            // repository.
            MediaCacheRepositoryImpl(
                mediaLoaderDefaults,
                MediaDownloader(
                    CoreServices.persistence,
                    AnalyticsServices.errorHandler,
                    NetworkServices.httpClient
                ),
                analyticsEventReporter,
                MediaCacheLocationProvider(
                    context,
                    "com.moloco.sdk.xenoss.sdkdevkit.android.cache"
                )
            )
        }
    }

    /**
     * Bundles init-time dependencies.
     */
    object InitServices {
        val initializer: InitService by lazy {
            // The timeout is passed as a Long literal; the shared user tracker cache and the HTTP
            // client are the same instances used elsewhere.
            InitServiceImpl(
                CoreServices.threadPool,
                CoreServices.networkMonitor,
                TrackingServices.userTrackerCache,
                "3.7.2",
                "https://sdkapi.example/v2/init",
                3_000L, // 3 seconds
                NetworkServices.httpClient
            )
        }

        /**
         * Wraps the single shared `initializer`, so tracking observes the same init service that
         * the rest of the SDK uses.
         */
        val initTracker: InitTracker by lazy { InitTrackerImpl(initializer) }

        val initRequestBuilder: InitTrackingApi by lazy {
            // Requests go through `persistentHttpRequest()` together with a fixed endpoint string.
            InitTrackingApiImpl(
                "https://sdkopmetrics.example/v1/tracking/init",
                persistentHttpRequest()
            )
        }

        @Volatile
        private var sdkInstance: SdkInstance? = null

        // Double-checked locking so that only one SDK instance is created.
        fun getOrCreateSdk(initResponse: InitResponse): SdkInstance {
            // Copying to a local means the fast path costs one volatile read when the instance
            // already exists.
            var instance = sdkInstance
            if (instance == null) {
                synchronized(this) {
                    // A second read under the lock catches an instance that another thread created
                    // between the first check and taking the lock.
                    instance = sdkInstance
                    if (instance == null) {
                        // Only the first successful call uses its `initResponse`: if call A passes
                        // response R1 and a later call B passes R2, B still gets the instance
                        // built from R1. The instance gets a new events service and a new event
                        // sink, each built at this point.
                        instance =
                            SdkInstanceImpl(
                                initResponse,
                                TrackingServices.eventsService,
                                DeviceServices.eventSink
                            )
                        // The field is written only after construction finishes, so fast-path
                        // readers never see a half-built instance.
                        sdkInstance = instance
                    }
                }
            }
            // Every path has assigned `instance` before this line; the assertion only narrows the
            // nullable type of a local that was assigned inside the `synchronized` block.
            return instance!!
        }
    }

    /**
     * Ad rendering components built on the shared media cache and error handler.
     */
    object AdRendererProvider {
        /**
         * Creates a new ad renderer on every access.
         */
        val adRenderer: AdRenderer
            get() = createAdRenderer(
                MediaServices.mediaLoader,
                AnalyticsServices.errorHandler
            )
    }
}
