/*
 * Builds the app's dependency graph once and serves objects from it. The constructor stores the
 * shared module and the Context, then initialize creates every provider in dependency order. Most
 * providers are wrapped in Dagger's DoubleCheck, so each creates one instance on its first get()
 * and returns that same instance afterwards. Three chains feed one another: HTTP client, Moshi and
 * Retrofit feed the API providers; the database feeds the DAO providers; both feed repositories,
 * data sources and view models. The two interface methods build new objects on every call from
 * these shared instances.
 */
package app.di;

import android.content.Context;

import androidx.compose.runtime.f1_2;
import androidx.compose.ui.platform.r1_2;
import androidx.work.impl.v_2;

import accounts.AccountApiFactory;

import api.models.AccountApi;
import api.models.CommunityApi;
import api.models.HomeService;
import api.models.MeasurementApi;
import api.models.SubscriptionService;
import api.models.SystemApi;
import api.models.WorkoutRunApi;

import bindings.ApiViewModelFactory;

import com.devcycle.sdk.android.api.DVCClient;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.measurement.internal.j3_2;
import com.google.android.gms.measurement.internal.q6_2;
import com.google.android.play.core.assetpacks.k2_2;
import com.google.android.play.core.assetpacks.o2_2;
import com.google.android.play.core.assetpacks.w0_2;
import com.google.firebase.crashlytics.internal.common.z_2;
import com.onesignal.r_2;
import com.squareup.moshi.Moshi;

import conditions.OGConditionUtilFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import app.data.session.LocationDataPointDao;
import app.data.session.SessionDao;
import app.data.session.SessionDownloadDao;
import app.data.session.SyncDao;
import app.data.session.WorkoutDataDao;

import app.ui.OGComponent;

import storage.StorageModule;

import core.CoreModule;

import javax.inject.Provider;

import life.ongo.android.app.AppHelper;
import life.ongo.android.app.AppHelperFactory;
import life.ongo.android.app.datasources.community.CommunityEventsFactory;
import life.ongo.android.app.datasources.community.CommunityFeedDataSourceFactory;
import life.ongo.android.app.datasources.community.CommunityFeedFactory;
import life.ongo.android.app.datasources.community.CommunityMembersFactory;
import life.ongo.android.app.datasources.community.CommunityPostDetailDataSourceFactory;
import life.ongo.android.app.datasources.community.CommunityThreadFactory;
import life.ongo.android.app.datasources.home.HomeDataSourceFactory;
import life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory;
import life.ongo.android.app.datasources.library.LibraryCatalogFactory;
import life.ongo.android.app.datasources.library.LibraryDownloadsFactory;
import life.ongo.android.app.datasources.library.LibraryExpertTrackDataSourceFactory;
import life.ongo.android.app.datasources.library.LibraryFavoritesFactory;
import life.ongo.android.app.datasources.library.LibraryFilterFactory;
import life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory;
import life.ongo.android.app.datasources.profile.ProfileDataSourceFactory;
import life.ongo.android.app.downloads.DownloadManager;
import life.ongo.android.app.managers.OGCommunityManager;
import life.ongo.android.app.managers.CommunityManagerFactory;
import life.ongo.android.app.managers.OGPaymentManager;
import life.ongo.android.app.managers.OGSessionManager;
import life.ongo.android.app.managers.OGSyncManager;
import life.ongo.android.app.managers.SyncManagerFactory;
import life.ongo.android.app.managers.OGTrackEnrollmentManager;
import life.ongo.android.app.managers.TrackEnrollmentManagerFactory;
import life.ongo.android.app.managers.ReviewRequestManager;
import life.ongo.android.app.managers.ViewModelFactory;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.CatalogRepositoryFactory;
import life.ongo.android.app.repositories.OGCommunityRepository;
import life.ongo.android.app.repositories.CommunityRepositoryFactory;
import life.ongo.android.app.repositories.OGHealthDataRepository;
import life.ongo.android.app.repositories.HealthDataRepositoryFactory;
import life.ongo.android.app.repositories.OGHomeRepository;
import life.ongo.android.app.repositories.HomeRepositoryFactory;
import life.ongo.android.app.repositories.OGProfileRepository;
import life.ongo.android.app.repositories.ProfileRepositoryFactory;
import life.ongo.android.app.repositories.OGResourceFileRepository;
import life.ongo.android.app.repositories.ResourceFileRepositoryFactory;
import life.ongo.android.app.repositories.OGRunWorkoutDataRepository;
import life.ongo.android.app.repositories.OGTrackVariableRepository;
import life.ongo.android.app.repositories.TrackVariableRepositoryFactory;
import life.ongo.android.app.repositories.OGUserFavoritesRepository;
import life.ongo.android.app.repositories.UserFavoritesRepositoryFactory;
import life.ongo.android.app.repositories.SessionDataRepository;
import life.ongo.android.app.repositories.SessionDataRepositoryFactory;
import life.ongo.android.app.room.OGDatabase;
import life.ongo.android.app.utils.AuthUtil;
import life.ongo.android.app.utils.AuthUtilFactory;
import life.ongo.android.app.utils.OGConditionUtil;
import life.ongo.android.app.utils.WorkoutSaver;
import life.ongo.android.app.utils.file.ProviderFactory;
import life.ongo.android.app.utils.file.FileStorage;
import life.ongo.android.app.utils.file.FileStreamCopier;
import life.ongo.android.app.utils.file.OGFileUtilFactory;
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel;
import life.ongo.android.app.viewmodels.CommunitySearchViewModel;
import life.ongo.android.app.viewmodels.CommunityViewModel;
import life.ongo.android.app.viewmodels.CommunityViewModelFactory;
import life.ongo.android.app.viewmodels.FacebookMigrationViewModel;
import life.ongo.android.app.viewmodels.HomeViewModel;
import life.ongo.android.app.viewmodels.LibraryCatalogViewModelFactory;
import life.ongo.android.app.viewmodels.LibraryViewModel;
import life.ongo.android.app.viewmodels.LibraryViewModelFactory;
import life.ongo.android.app.viewmodels.MacroCalculatorViewModel;
import life.ongo.android.app.viewmodels.MaintenanceModeViewModel;
import life.ongo.android.app.viewmodels.MeasurementsInputViewModel;
import life.ongo.android.app.viewmodels.MediaPlayerViewModel;
import life.ongo.android.app.viewmodels.OnboardingV2ViewModel;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;
import life.ongo.android.app.viewmodels.ProfileSettingsViewModel;
import life.ongo.android.app.viewmodels.ProfileViewModel;
import life.ongo.android.app.viewmodels.DordaToViewModel;
import life.ongo.android.app.viewmodels.DordaToViewModelFactory;
import life.ongo.android.app.viewmodels.SessionPreviewViewModel;
import life.ongo.android.app.viewmodels.SessionSummaryViewModel;
import life.ongo.android.app.viewmodels.SettingDeleteAccountViewModel;
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel;
import life.ongo.android.app.viewmodels.TrackSearchViewModel;

import manager.MediaPlayerViewModelFactory;
import manager.MoshiProviderFactory;
import app.play.manager.UploadResponseCallback;

import com.google.android.exoplayer2.database.DatabaseProvider;

import billing.DatabaseProviderFactory;
import billing.ProviderFactoryOneArg;


import okhttp3.OkHttpClient;

import life.ongo.android.app.viewmodels.PaymentViewModel;

import persistence.WorkoutSaverFactory;

import preferences.PreferenceStoreFactory;
import preferences.PreferenceStore;

import app.callbacks3.DependencyProvider;

import retrofit2.Retrofit;

import app.di.factories.HomeViewModelFactory;
import data.DataModule;

import settings.SettingDeleteAccountViewModelFactory;

import startup.StartupHelperFactory;

import support.SupportProviderFactory;
import support.SupportUtil;

import app.process.CrossProcessLock;

import tracking.DownloadTrackerFactory;

/**
 * Implements OGComponent through two factory methods. The rest of the graph is exposed as public
 * provider fields, assigned once during construction. Apart from moduleProviders and context these
 * fields are not final, so whatever reads them must run after the constructor returns.
 */
public final class AppComponent implements OGComponent {

    /**
     * Read from the field, not passed as a parameter, by initialize. The constructor must
     * therefore assign it before calling initialize, or every factory built from it would capture
     * null. It feeds the factories for the preference store, file store, DVCClient, cache
     * database, media cache, download manager, user agent, app downloads and SupportUtil.
     */
    public final androidx.compose.foundation.layout.e_2 moduleProviders;
    /**
     * Must be non-null: initialize rejects a null Context before wrapping it in contextFactory.
     */
    public final Context context;
    /**
     * Memoized PreferenceStore, built first in initialize because the Retrofit, community manager,
     * DVCClient, sessionManager, AppHelper and maintenance view model factories all take it.
     */
    public Provider<PreferenceStore> configProvider;
    /**
     * Holds the existing Context and returns it from every get(), so it needs no DoubleCheck
     * wrapper. It is passed wherever a factory needs the Context.
     */
    public InstanceFactory contextFactory;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Moshi> moshiProvider;
    /**
     * The single Retrofit instance. Many API providers below are built as some factory of
     * (networkModule, retrofitProvider, n), so each of those APIs comes from this one client.
     */
    public Provider<Retrofit> retrofitProvider;
    public Provider<AccountApi> apiProvider;
    /**
     * One OGDatabase for the whole graph. The DAO providers for sync, downloads, sessions, track
     * variables, workout data and location points all derive from it.
     */
    public Provider<OGDatabase> databaseProvider;
    public Provider<SyncDao> localStoreProvider;
    public Provider<OGSyncManager> syncManagerProvider;
    public Provider<FileStorage> fileStoreProvider;
    public Provider<FileStreamCopier> fileManagerProvider;
    public Provider<SessionDownloadDao> downloadStoreProvider;
    /**
     * Kept as a plain factory object, not a DoubleCheck-wrapped Provider, and handed straight to
     * AuthUtilFactory.
     */
    public StartupHelperFactory startupHelper;
    public Provider<CommunityApi> userApiProvider;
    public Provider<OGCommunityManager> communityManagerProvider;
    public Provider<SubscriptionService> paymentApiProvider;
    public Provider<OGPaymentManager> paymentManagerProvider;
    public Provider<DVCClient> devCycleClientProvider;
    public Provider<OGCommunityRepository> communityRepositoryProvider;
    public Provider<CommunityFeedDataSourceFactory> communityDataSourceProvider;
    public Provider<OGCatalogRepository> catalogRepositoryProvider;
    public Provider<LibraryAllDataSourceFactory> libraryDataSourceProvider;
    public Provider<OGUserFavoritesRepository> favoritesRepositoryProvider;
    public Provider<DatabaseProvider> cacheDatabaseProvider;
    public Provider<com.google.android.exoplayer2.upstream.cache.SimpleCache> mediaCacheProvider;
    public Provider<com.google.android.exoplayer2.offline.DownloadManager> downloadServiceProvider;
    public Provider<DownloadManager> downloadsProvider;
    public Provider<LibraryFilteredDataSourceFactory> libraryRepositoryProvider;
    public Provider<SessionDao> sessionCacheProvider;
    public Provider<SessionDataRepository> sessionDataRepositoryProvider;
    public Provider<LibraryViewModel> libraryViewModelProvider;
    public Provider<HomeService> sessionServiceProvider;
    public Provider<OGHomeRepository> homeRepositoryProvider;
    public Provider<HomeViewModel> homeViewModelProvider;
    public Provider<OGProfileRepository> profileRepositoryProvider;
    public Provider<ProfileViewModel> profileViewModelProvider;
    public Provider<CommunityPermissionViewModel> communityPermissionViewModelProvider;
    /**
     * Typed SupportUtil despite its name. Its only consumer here is the subscription cancellation
     * view model factory.
     */
    public Provider<SupportUtil> subscriptionApiProvider;
    public Provider<SubscriptionCancellationViewModel> subscriptionCancellationViewModelProvider;
    public Provider<AuthUtil> authUtilProvider;
    public Provider<OGTrackVariableRepository> trackVariableRepositoryProvider;
    /**
     * Held as a plain k2_2, not a memoized Provider. It is built from the same ten dependencies,
     * in the same order, that sessionPreviewViewModel passes to OGSessionManager.
     * workSchedulerProvider and dordaToViewModelProvider take it.
     */
    public k2_2 sessionManager;
    /**
     * Typed PlaybackPositionViewModel. It is built from sessionManager and passed to
     * AppHelperFactory.
     */
    public Provider<PlaybackPositionViewModel> workSchedulerProvider;
    public Provider<AppHelper> appStateProvider;
    public Provider<SystemApi> assetPackApiProvider;
    public Provider<MaintenanceModeViewModel> maintenanceViewModelProvider;
    public Provider<SettingDeleteAccountViewModel> deleteAccountViewModelProvider;
    public Provider<WorkoutSaver> preferencesProvider;
    public Provider<FacebookMigrationViewModel> facebookMigrationViewModelProvider;
    public Provider<MacroCalculatorViewModel> macroCalculatorViewModelProvider;
    public Provider<OnboardingV2ViewModel> onboardingViewModelProvider;
    public Provider<OGTrackEnrollmentManager> trackEnrollmentManagerProvider;
    public Provider<DordaToViewModel> dordaToViewModelProvider;
    /**
     * Typed MediaPlayerViewModel, as is mediaProvider. The two come from different factories and
     * each has its own DoubleCheck, so they are memoized separately.
     */
    public Provider<MediaPlayerViewModel> schedulerProvider;
    public Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;
    public Provider<LibraryExpertTrackDataSourceFactory> libraryFilterProvider;
    public Provider<TrackSearchViewModel> resourceProvider;
    public Provider<MeasurementApi> healthServiceProvider;
    public Provider<OGResourceFileRepository> resourceFileRepositoryProvider;
    public Provider<OGHealthDataRepository> healthDataRepositoryProvider;
    public Provider<SessionSummaryViewModel> sessionSummaryProvider;
    public Provider<ReviewRequestManager> managerProvider;
    public Provider<MeasurementsInputViewModel> measurementsInputViewModelProvider;
    public Provider<CommunityPostDetailDataSourceFactory> communityDataSourceFactoryProvider;
    public Provider<CommunityViewModel> communityViewModelProvider;
    public Provider<CommunitySearchViewModel> communityFeedProvider;
    public Provider<WorkoutRunApi> workoutRepositoryProvider;
    public Provider<WorkoutDataDao> workoutDataProvider;
    public Provider<LocationDataPointDao> workoutSetProvider;
    /**
     * Typed PaymentViewModel, built from the payment manager provider.
     */
    public Provider<PaymentViewModel> sessionPreviewProvider;
    public Provider<MediaPlayerViewModel> mediaProvider;

    /**
     * The modules are used only inside initialize and are not stored. gesturesModule feeds only
     * mediaProvider.
     */
    public AppComponent(CoreModule module,
                        DataModule networkModule,
                        StorageModule databaseModule,
                        androidx.compose.foundation.gestures.s gesturesModule,
                        androidx.compose.foundation.layout.e_2 moduleProviders,
                        Context context) {
        // These two assignments must come before initialize, which reads both fields directly.
        this.moduleProviders = moduleProviders;
        this.context = context;
        initialize(module, networkModule, databaseModule, gesturesModule);
    }

    /**
     * The suppression covers the raw (Provider) casts below, where DoubleCheck.provider returns a
     * provider whose type parameter does not match the field's declared type. Order inside this
     * method is load-bearing: a factory captures a field's current value when it is constructed.
     * Moving a line above the provider it consumes would hand that factory null, and the failure
     * would surface only at the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreModule module,
                            final DataModule networkModule,
                            final StorageModule databaseModule,
                            final androidx.compose.foundation.gestures.s gesturesModule) {
        // Built before the Context null check. This is harmless because DoubleCheck.provider is
        // lazy and creates nothing until get() is first called.
        this.configProvider = (Provider) DoubleCheck.provider(new UploadResponseCallback(moduleProviders, PreferenceStoreFactory.InstanceHolder.INSTANCE, 2, 0));
        // The explicit check makes a null Context fail here with this message, at construction,
        // instead of inside a later get().
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.contextFactory = (InstanceFactory) InstanceFactory.create(context);
        // Needs contextFactory, so it must follow the line above.
        this.okHttpClientProvider =
                (Provider) DoubleCheck.provider(new ModuleFactory(
                        module, contextFactory, 0));
        this.moshiProvider =
                DoubleCheck.provider(new MoshiProviderFactory(module));
        // The Moshi-based provider built inline here has no field; only the Retrofit factory holds
        // it. Retrofit is combined from the HTTP client, that provider and configProvider, so all
        // three must already exist.
        this.retrofitProvider =
                DoubleCheck.provider(
                        new androidx.compose.foundation.lazy.layout.g_2(
                                module,
                                okHttpClientProvider,
                                DoubleCheck.provider(
                                        new androidx.appcompat.widget.j_2(
                                                module, moshiProvider, 3)),
                                configProvider));
        // AccountApi from Retrofit. It is shared by the auth util, community permission, delete
        // account, Facebook migration and onboarding view model factories.
        this.apiProvider =
                DoubleCheck.provider(
                        new AccountApiFactory(
                                networkModule, retrofitProvider, 3));
        this.databaseProvider =
                DoubleCheck.provider(
                        new q6_2(databaseModule, contextFactory));
        // SyncDao from the database. It is consumed by the sync manager, startup helper, auth
        // util, track variable repository, track enrollment manager and both session manager
        // constructions.
        this.localStoreProvider =
                DoubleCheck.provider(
                        new v_2(
                                databaseModule, databaseProvider, 4));
        // The CrossProcessLock provider is memoized inline and reachable only through the sync
        // manager. Along with it, the manager takes the SyncDao and Moshi providers.
        this.syncManagerProvider =
                DoubleCheck.provider(
                        new SyncManagerFactory(
                                localStoreProvider,
                                DoubleCheck.provider(new CrossProcessLock(networkModule, retrofitProvider)),
                                moshiProvider));
        // File storage is built from moduleProviders plus an inline memoized provider over the
        // OGFileUtilFactory holder instance.
        this.fileStoreProvider =
                DoubleCheck.provider(
                        new com.onesignal.i_2(
                                moduleProviders,
                                DoubleCheck.provider(OGFileUtilFactory.InstanceHolder.INSTANCE),
                                1));
        // FileStreamCopier from the file store. It is reused by the startup helper, the download
        // tracker and WorkoutSaverFactory.
        this.fileManagerProvider =
                DoubleCheck.provider(new ProviderFactory(fileStoreProvider, 0));
        this.downloadStoreProvider =
                DoubleCheck.provider(
                        new w0_2(databaseModule, databaseProvider, 1));
        // Needs the SyncDao, sync manager, file copier and download DAO providers, so it must sit
        // after all four.
        this.startupHelper =
                new StartupHelperFactory(
                        localStoreProvider,
                        syncManagerProvider,
                        fileManagerProvider,
                        downloadStoreProvider);
        // CommunityApi from Retrofit. The community manager, community repository and profile
        // repository all take this same provider.
        this.userApiProvider =
                (Provider) DoubleCheck.provider(
                        new UploadResponseCallback(
                                networkModule,
                                retrofitProvider,
                                3,
                                0));
        this.communityManagerProvider =
                DoubleCheck.provider(new CommunityManagerFactory(moshiProvider, userApiProvider, configProvider));
        this.paymentApiProvider =
                (Provider) DoubleCheck.provider(
                        new ModuleFactory(
                                networkModule,
                                retrofitProvider,
                                1));
        // The payment manager combines Context, file storage and the SubscriptionService API.
        this.paymentManagerProvider =
                (Provider) DoubleCheck.provider(
                        new ServiceFactory(
                                contextFactory, fileStoreProvider, paymentApiProvider));
        this.devCycleClientProvider =
                (Provider) DoubleCheck.provider(new ServiceFactory(moduleProviders, contextFactory, configProvider));
        // One community repository backs the feed, thread, members and events data sources built
        // further down.
        this.communityRepositoryProvider =
                DoubleCheck.provider(CommunityRepositoryFactory.create(userApiProvider));
        this.communityDataSourceProvider =
                DoubleCheck.provider(
                        CommunityFeedFactory.create(communityRepositoryProvider));
        // The catalog API provider is memoized inline, so the catalog repository is its only
        // holder. That repository is one of the most widely shared objects in the graph.
        this.catalogRepositoryProvider =
                DoubleCheck.provider(
                        CatalogRepositoryFactory.create(
                                DoubleCheck.provider(
                                        new com.onesignal.i_2(
                                                networkModule, retrofitProvider, 2))));
        this.libraryDataSourceProvider =
                DoubleCheck.provider(
                        LibraryCatalogFactory.create(catalogRepositoryProvider));
        this.favoritesRepositoryProvider =
                DoubleCheck.provider(
                        UserFavoritesRepositoryFactory.create(
                                (Provider) DoubleCheck.provider(
                                        new z_2(networkModule, retrofitProvider, 3))));
        // The media chain runs in order: cache database, then SimpleCache on top of it, then the
        // ExoPlayer download manager using both plus an inline user-agent provider, then the app
        // DownloadManager through a download tracker.
        this.cacheDatabaseProvider =
                DoubleCheck.provider(new r1_2(moduleProviders, contextFactory));
        this.mediaCacheProvider =
                DoubleCheck.provider(
                        new CacheFactory(
                                moduleProviders, contextFactory, cacheDatabaseProvider));
        this.downloadServiceProvider =
                DoubleCheck.provider(
                        new DownloadManagerFactory(
                                moduleProviders,
                                contextFactory,
                                cacheDatabaseProvider,
                                mediaCacheProvider,
                                DoubleCheck.provider(
                                        new UserAgentFactory(moduleProviders, contextFactory))));
        // The inline tracker joins the download DAO, the file copier and the ExoPlayer download
        // manager. The app DownloadManager receives it through ProviderFactoryOneArg.
        this.downloadsProvider =
                (Provider) DoubleCheck.provider(
                        new ProviderFactoryOneArg(
                                moduleProviders,
                                DoubleCheck.provider(
                                        new DownloadTrackerFactory(
                                                downloadStoreProvider, fileManagerProvider, downloadServiceProvider)),
                                2));
        // Typed LibraryFilteredDataSourceFactory. It is built from the catalog, favorites and
        // downloads providers, so it must follow all three.
        this.libraryRepositoryProvider =
                DoubleCheck.provider(
                        LibraryDownloadsFactory.create(
                                catalogRepositoryProvider,
                                favoritesRepositoryProvider,
                                downloadsProvider));
        // SessionDao from the database. It feeds the session data repository and both session
        // manager constructions.
        this.sessionCacheProvider =
                (Provider) DoubleCheck.provider(
                        new DatabaseProviderFactory(databaseModule, databaseProvider));
        // The session data repository joins the SessionDao, an inline memoized API provider, the
        // catalog repository and Moshi.
        this.sessionDataRepositoryProvider =
                DoubleCheck.provider(
                        SessionDataRepositoryFactory.create(
                                sessionCacheProvider,
                                (Provider) DoubleCheck.provider(
                                        new DependencyProvider(networkModule, retrofitProvider, 2)),
                                catalogRepositoryProvider,
                                moshiProvider));
        // The library view model takes seven providers, including devCycleClientProvider. It is
        // later passed into AuthUtilFactory.
        this.libraryViewModelProvider =
                DoubleCheck.provider(
                        new LibraryViewModelFactory(
                                libraryDataSourceProvider,
                                libraryRepositoryProvider,
                                downloadsProvider,
                                sessionDataRepositoryProvider,
                                favoritesRepositoryProvider,
                                catalogRepositoryProvider,
                                devCycleClientProvider));
        // HomeService from Retrofit. It is shared by the home repository and the macro calculator
        // view model.
        this.sessionServiceProvider =
                DoubleCheck.provider(
                        new j3_2(networkModule,
                                retrofitProvider, 4));
        this.homeRepositoryProvider =
                DoubleCheck.provider(
                        HomeRepositoryFactory.create(sessionServiceProvider));
        // The home data source is memoized inline and reachable only through this view model.
        // authUtilProvider and dordaToViewModelProvider receive this same HomeViewModel
        // instance.
        this.homeViewModelProvider =
                (Provider) DoubleCheck.provider(
                        new HomeViewModelFactory(
                                DoubleCheck.provider(HomeDataSourceFactory.create(homeRepositoryProvider)),
                                homeRepositoryProvider,
                                catalogRepositoryProvider));
        // The profile repository takes an inline memoized API provider plus the shared
        // CommunityApi provider.
        this.profileRepositoryProvider =
                DoubleCheck.provider(
                        ProfileRepositoryFactory.create(
                                DoubleCheck.provider(
                                        new androidx.room.m_2(
                                                networkModule, retrofitProvider, 4)),
                                userApiProvider));
        // ModuleFactory is constructed here from the profile repository and an inline memoized
        // profile data source, not from a module. The result is cast to
        // Provider<ProfileViewModel>.
        this.profileViewModelProvider =
                (Provider) DoubleCheck.provider(
                        new ModuleFactory(
                                profileRepositoryProvider,
                                DoubleCheck.provider(
                                        ProfileDataSourceFactory.create(profileRepositoryProvider))));
        this.communityPermissionViewModelProvider =
                DoubleCheck.provider(new androidx.compose.ui.platform.q0_2(apiProvider));
        this.subscriptionApiProvider =
                (Provider) DoubleCheck.provider(new z_2(moduleProviders, new SupportProviderFactory(contextFactory, 0), 2));
        this.subscriptionCancellationViewModelProvider =
                DoubleCheck.provider(
                        new w0_2(paymentApiProvider, subscriptionApiProvider, 2));
        // Takes thirteen providers, view model providers among them. It therefore has to come
        // after all of them, including the library, home, profile, permission and cancellation
        // view models.
        this.authUtilProvider =
                DoubleCheck.provider(
                        new AuthUtilFactory(
                                apiProvider,
                                localStoreProvider,
                                syncManagerProvider,
                                startupHelper,
                                communityManagerProvider,
                                paymentManagerProvider,
                                devCycleClientProvider,
                                communityDataSourceProvider,
                                libraryViewModelProvider,
                                homeViewModelProvider,
                                profileViewModelProvider,
                                communityPermissionViewModelProvider,
                                subscriptionCancellationViewModelProvider));
        // The track variable repository combines an inline DAO provider from the database with the
        // SyncDao. Its OGConditionUtilFactory below also depends on it.
        this.trackVariableRepositoryProvider =
                DoubleCheck.provider(
                        TrackVariableRepositoryFactory.create(
                                DoubleCheck.provider(
                                        new c0_2(databaseModule, databaseProvider, 2)),
                                localStoreProvider));
        // Must follow every provider it captures, including trackVariableRepositoryProvider and
        // downloadsProvider.
        this.sessionManager =
                new k2_2(
                        new OGConditionUtilFactory(trackVariableRepositoryProvider),
                        trackVariableRepositoryProvider,
                        catalogRepositoryProvider,
                        sessionDataRepositoryProvider,
                        syncManagerProvider,
                        localStoreProvider,
                        sessionCacheProvider,
                        configProvider,
                        downloadsProvider,
                        moshiProvider);
        // This depends on sessionManager, and AppHelperFactory depends on this and on
        // authUtilProvider. Those three steps have to stay in this order.
        this.workSchedulerProvider =
                DoubleCheck.provider(
                        new androidx.work.impl.c_2(sessionManager));
        // AppHelper also takes the media cache, so it holds the same SimpleCache instance as the
        // download manager.
        this.appStateProvider =
                DoubleCheck.provider(
                        new AppHelperFactory(
                                configProvider,
                                authUtilProvider,
                                communityManagerProvider,
                                workSchedulerProvider,
                                mediaCacheProvider));
        // The SystemApi provider is shared by the maintenance view model and the resource file
        // repository.
        this.assetPackApiProvider =
                DoubleCheck.provider(new o2_2(networkModule, retrofitProvider, 3));
        this.maintenanceViewModelProvider =
                DoubleCheck.provider(
                        new ApiViewModelFactory(assetPackApiProvider, configProvider, 2));
        this.deleteAccountViewModelProvider =
                DoubleCheck.provider(
                        new SettingDeleteAccountViewModelFactory(apiProvider));
        // Typed WorkoutSaver. It is built from the file copier.
        this.preferencesProvider =
                DoubleCheck.provider(new WorkoutSaverFactory(fileManagerProvider, 1));
        this.facebookMigrationViewModelProvider =
                DoubleCheck.provider(
                        new ViewModelFactory(apiProvider, 1));
        this.macroCalculatorViewModelProvider =
                DoubleCheck.provider(
                        new r_2(sessionServiceProvider, 1));
        // Onboarding needs both the AccountApi and the auth util, so it must follow
        // authUtilProvider.
        this.onboardingViewModelProvider =
                DoubleCheck.provider(
                        new androidx.room.m_2(apiProvider, authUtilProvider, 5));
        // Takes the SyncDao, catalog and sync manager providers. It feeds both
        // dordaToViewModelProvider and sessionPreviewViewModel.
        this.trackEnrollmentManagerProvider =
                DoubleCheck.provider(
                        new TrackEnrollmentManagerFactory(
                                localStoreProvider, catalogRepositoryProvider, syncManagerProvider));
        // Takes sessionManager, the enrollment manager and the home view model provider, so all
        // three must already exist.
        this.dordaToViewModelProvider =
                DoubleCheck.provider(
                        new DordaToViewModelFactory(
                                catalogRepositoryProvider,
                                favoritesRepositoryProvider,
                                sessionManager,
                                trackEnrollmentManagerProvider,
                                homeViewModelProvider));
        this.schedulerProvider =
                DoubleCheck.provider(
                        new MediaPlayerViewModelFactory(contextFactory));
        // Typed ProfileSettingsViewModel. It is built from the sync manager and profile view model
        // providers.
        this.profileSettingsViewModelProvider =
                (Provider) DoubleCheck.provider(
                        new DependencyProvider(syncManagerProvider, profileViewModelProvider, 3));
        this.libraryFilterProvider =
                DoubleCheck.provider(
                        LibraryFavoritesFactory.create(catalogRepositoryProvider));
        // Typed TrackSearchViewModel despite the field name. It combines the favorites data
        // source, an inline filter data source and the catalog repository.
        this.resourceProvider =
                DoubleCheck.provider(
                        new LibraryCatalogViewModelFactory(
                                libraryFilterProvider,
                                DoubleCheck.provider(
                                        LibraryFilterFactory.create(
                                                catalogRepositoryProvider)),
                                catalogRepositoryProvider));
        // MeasurementApi from Retrofit. It is used only by the health data repository.
        this.healthServiceProvider =
                DoubleCheck.provider(
                        new ApiViewModelFactory(networkModule, retrofitProvider, 1));
        // The resource file repository joins an inline API provider with the SystemApi provider.
        // The health data repository below needs it, so it must come first.
        this.resourceFileRepositoryProvider =
                DoubleCheck.provider(
                        ResourceFileRepositoryFactory.create(
                                DoubleCheck.provider(
                                        new androidx.appcompat.widget.j_2(
                                                networkModule, retrofitProvider, 4)),
                                assetPackApiProvider));
        this.healthDataRepositoryProvider =
                DoubleCheck.provider(
                        HealthDataRepositoryFactory.create(
                                healthServiceProvider, resourceFileRepositoryProvider));
        // The session summary view model combines session data with health data.
        this.sessionSummaryProvider =
                DoubleCheck.provider(
                        new androidx.compose.ui.input.pointer.f(sessionDataRepositoryProvider, healthDataRepositoryProvider, 4));
        // Typed ReviewRequestManager. It needs only the Context.
        this.managerProvider =
                DoubleCheck.provider(
                        new ViewModelFactory(contextFactory, 0));
        this.measurementsInputViewModelProvider =
                DoubleCheck.provider(
                        new ProviderFactory(healthDataRepositoryProvider, 1));
        this.communityDataSourceFactoryProvider =
                DoubleCheck.provider(
                        CommunityThreadFactory.create(communityRepositoryProvider));
        // The community view model reuses the feed data source and the thread data source. The
        // members data source is memoized inline for this view model alone.
        this.communityViewModelProvider =
                DoubleCheck.provider(
                        new CommunityViewModelFactory(
                                communityDataSourceProvider,
                                communityDataSourceFactoryProvider,
                                DoubleCheck.provider(
                                        CommunityMembersFactory.create(communityRepositoryProvider)),
                                communityRepositoryProvider));
        // The events data source is memoized inline and reachable only through this
        // CommunitySearchViewModel.
        this.communityFeedProvider =
                DoubleCheck.provider(
                        new c0_2(
                                DoubleCheck.provider(
                                        CommunityEventsFactory.create(communityRepositoryProvider)),
                                communityRepositoryProvider, 3));
        // WorkoutRunApi from Retrofit. Together with the two DAOs below, it feeds
        // runWorkoutDataRepository.
        this.workoutRepositoryProvider =
                (Provider) DoubleCheck.provider(
                        new ProviderFactoryOneArg(networkModule,
                                retrofitProvider, 3));
        // These two DAOs come from the same database. They must be assigned before
        // runWorkoutDataRepository is first called.
        this.workoutDataProvider =
                DoubleCheck.provider(new f1_2(databaseModule, databaseProvider, 2));
        this.workoutSetProvider =
                DoubleCheck.provider(
                        new androidx.compose.ui.input.pointer.f(databaseModule, databaseProvider, 3));
        this.sessionPreviewProvider =
                DoubleCheck.provider(
                        new SupportProviderFactory(paymentManagerProvider, 1));
        this.mediaProvider =
                DoubleCheck.provider(
                        new j3_2(gesturesModule, contextFactory, 3));
    }

    /**
     * Builds a new view model on every call, with a fresh OGSessionManager and OGConditionUtil.
     * Every dependency reached through get() is a DoubleCheck singleton, so successive view models
     * share those instances. For example, the two trackVariableRepositoryProvider.get() calls
     * return one repository, and both downloadsProvider.get() calls return one DownloadManager.
     */
    @Override
    public SessionPreviewViewModel sessionPreviewViewModel() {
        return new SessionPreviewViewModel(
                downloadsProvider.get(),
                favoritesRepositoryProvider.get(),
                catalogRepositoryProvider.get(),
                new OGSessionManager(
                        new OGConditionUtil(trackVariableRepositoryProvider.get()),
                        trackVariableRepositoryProvider.get(),
                        catalogRepositoryProvider.get(),
                        sessionDataRepositoryProvider.get(),
                        syncManagerProvider.get(),
                        localStoreProvider.get(),
                        sessionCacheProvider.get(),
                        configProvider.get(),
                        downloadsProvider.get(),
                        moshiProvider.get()),
                trackEnrollmentManagerProvider.get());
    }

    /**
     * Builds a new repository on every call. The WorkoutRunApi and both DAOs are memoized, so each
     * returned repository wraps the same three instances.
     */
    @Override
    public OGRunWorkoutDataRepository runWorkoutDataRepository() {
        return new OGRunWorkoutDataRepository(
                workoutRepositoryProvider.get(),
                workoutDataProvider.get(),
                workoutSetProvider.get());
    }
}
