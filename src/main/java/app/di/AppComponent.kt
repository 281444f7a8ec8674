/*
 * Hands out the app's dependencies through a tree of Hilt components. AppComponent is the root and
 * hands out service builders and activity-retained builders. The retained component builds
 * activity components, which in turn build fragment components and a view-model factory backed by
 * ViewModelBuilder. Every child keeps a reference to AppComponent and calls back into its
 * companion providers for SharedPreferences, PackageManager and UsageStatsManager, and into
 * provideAppDatabase for Room. Builders expect their setter (activity, fragment, service,
 * savedStateHandle) to be called before build(). Shared state held here is the lazily built
 * database and, per retained component, the memoized ActivityRetainedLifecycle.
 */
package app.di

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import app.history.HistoryDao
import app.db.dao.WhitelistDao
import app.db.migrations.WhitelistMigrations
import app.whitelist.WhitelistAdapter
import app.ui.handler.MonitorFragment
import app.ui.handler.HistoryFragment
import app.ui.handler.SaverModeFragment2
import app.ui.handler.SettingFragment
import app.repository.MainRepository
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import java.util.Collections
import java.util.Objects
import me.melmera.batterymaster.BaseApplication
import me.melmera.batterymaster.data.db.AppDatabase
import me.melmera.batterymaster.service.AlarmService
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.activity.FullAlarmActivity
import me.melmera.batterymaster.ui.activity.LoadingActivity
import me.melmera.batterymaster.ui.activity.LowAlarmActivity
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import me.melmera.batterymaster.ui.fragment.AboutFragment
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment
import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment
import me.melmera.batterymaster.ui.fragment.MainFragment
import me.melmera.batterymaster.ui.fragment.SettingAppearanceFragment
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmFragment
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment
import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmDurationFragment
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmFragment
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment
import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment
import me.melmera.batterymaster.ui.fragment.SettingResetFragment
import me.melmera.batterymaster.ui.fragment.SettingSilentModeFragment
import me.melmera.batterymaster.ui.fragment.SettingTemperatureFragment
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment
import me.melmera.batterymaster.ui.viewmodel.MainViewModel
import javax.inject.Provider
import viewmodel.ViewModelFactories

/**
 * Root component. Every context lookup in this file goes through
 * ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), so all
 * injected system services come from that one context.
 */
class AppComponent(
    val applicationContextModule: ApplicationContextModule,
    token: AppComponentToken?
) : AppComponentBase() {
    /**
     * Same object as this; it is what the service and retained builders receive, so their
     * components call back into this instance.
     */
    val self: AppComponent = this

    /**
     * Builds the database object once (as @Singleton would). BatteryService and each MainViewModel
     * share that instance, so the UI's LiveData queries see the service's writes.
     */
    private var appDatabase: AppDatabase? = null

    /**
     * The lock is this AppComponent instance, so two first calls racing here cannot each build a
     * database and leave callers holding different objects.
     */
    @Synchronized
    fun provideAppDatabase(): AppDatabase {
        // After the first build every caller returns here, which is why ServiceImpl and
        // ViewModelProvider end up with one shared object.
        appDatabase?.let { return it }
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
        // "app_db" is the file name Room opens under the app's database directory; a different
        // name would open a separate, empty database.
        val builder = Room.databaseBuilder(context, AppDatabase::class.java, "app_db")
        // When Room finds no migration path for a version change, this makes it drop and recreate
        // every table, so stored history and whitelist rows are lost rather than the app crashing.
        builder.fallbackToDestructiveMigration()
        // Room's default check throws when a query runs on the main thread; this switches that
        // check off for every DAO of this database.
        builder.allowMainThreadQueries()
        // Room chains these by version, so a version 1 file opening as version 4 runs 1_2, then
        // 2_3, then 3_4; a version jump with no chain here falls through to the destructive
        // fallback above.
        builder.addMigrations(WhitelistMigrations.MIGRATION_1_2, WhitelistMigrations.MIGRATION_2_3, WhitelistMigrations.MIGRATION_3_4)
        // Stored before returning so that the early return above serves every later call.
        appDatabase = builder.build() as AppDatabase
        return appDatabase!!
    }

    /**
     * Empty body: BaseApplication receives no fields from this component.
     */
    override fun inject(baseApplication: BaseApplication) {
    }

    /**
     * A new builder on each call; the resulting ServiceImpl keeps no state of its own, so every
     * service reaches the same AppComponent providers.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceBuilder(self, null)
    }

    /**
     * Each retained component built from here gets its own memoized ActivityRetainedLifecycle; the
     * builder takes no inputs.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedBuilder(self, null)
    }

    /**
     * These providers take the component as an argument so the nested component classes can call
     * them as AppComponent.provideX(appComponent) without holding a receiver.
     */
    companion object {
        @JvmStatic
        fun provideUsageStatsManager(appComponent: AppComponent): UsageStatsManager {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
            // The cast to a non-null type throws if getSystemService returns null, so injection
            // fails at once instead of leaving a null field.
            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            return usageStatsManager
        }

        @JvmStatic
        fun providePackageManager(appComponent: AppComponent): PackageManager {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
            // Always the application context's PackageManager, not an activity's.
            val packageManager = context.packageManager

            return packageManager
        }

        @JvmStatic
        fun provideSharedPreferences(appComponent: AppComponent): SharedPreferences {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
            // Every activity, fragment, service and MainViewModel injected here reads the
            // "sharedPref" file in private mode. Android caches one instance per name, so a value
            // a settings fragment writes is what the services read, and listeners registered on
            // one field hear changes made through another.
            val sharedPreferences =
                context.getSharedPreferences(
                    "sharedPref",
                    Context.MODE_PRIVATE
                )

            return sharedPreferences
        }
    }

    /**
     * Takes no inputs; build() can be called straight away.
     */
    class ActivityRetainedBuilder(
        val appComponent: AppComponent,
        token: ActivityRetainedBuilderToken?
    ) : ActivityRetainedComponentBuilder {
        override fun build(): ActivityRetainedComponent = ActivityRetainedImpl(appComponent, null)
    }

    /**
     * One per activity scope that Hilt keeps across configuration changes; it holds only the
     * lifecycle provider and hands itself to the activity components it builds.
     */
    class ActivityRetainedImpl(
        val appComponent: AppComponent,
        token: ActivityRetainedToken?
    ) : ActivityRetainedComponentBase() {
        val self: ActivityRetainedImpl = this

        /**
         * Holds the wrapped provider; it is only filled in by init and read by
         * getActivityRetainedLifecycle.
         */
        var retainedLifecycleProvider: Provider<Any>

        init {
            // Unwrapped, get() would create a new lifecycle object on every call; the DoubleCheck
            // below keeps the first one for the life of this retained component.
            val provider: Provider<Any> = ActivityRetainedProvider(appComponent, this, 0)
            // Wrap the provider in DoubleCheck unless it already is one
            this.retainedLifecycleProvider =
                if (provider !is DoubleCheck<*>) DoubleCheck.provider(provider) else provider
        }

        /**
         * Activities built from one retained component share it, and so share its lifecycle object
         * and the view models created through their factories.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityBuilder(appComponent, self, null)
        }

        /**
         * The first call creates the lifecycle through DoubleCheck, and every later call on this
         * component returns that same object.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return this.retainedLifecycleProvider.get() as ActivityRetainedLifecycle
        }

        /**
         * The constructor arguments are not kept; get() depends on none of them.
         */
        class ActivityRetainedProvider<T>(
            appComponent: AppComponent,
            activityRetainedImpl: ActivityRetainedImpl,
            id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                // The cast to T is unchecked; it holds only because this provider is created as
                // Provider<Any> in init.
                return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
            }
        }
    }

    /**
     * Used by the factory that getFactory returns; it carries the retained component so the view
     * models it builds are tied to the activity's retained scope.
     */
    class ViewModelBuilder(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        token: ViewModelBuilderToken?
    ) : ViewModelComponentBuilder {
        /**
         * Stays null until savedStateHandle is called; ViewModelImpl does not keep the handle, so
         * MainViewModel never receives it.
         */
        var handle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            // Preconditions.checkNotNull throws NullPointerException on a null handle; returning
            // this lets the caller chain build().
            this.handle = Preconditions.checkNotNull(handle)
            return this
        }

        override fun build(): ViewModelComponent = ViewModelImpl(appComponent, activityRetainedImpl, handle, null)
    }

    /**
     * Created once per build() of ViewModelBuilder, so each view model creation gets a new
     * component with its own provider.
     */
    class ViewModelImpl(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        handle: SavedStateHandle?,
        token: ViewModelToken?
    ) : ViewModelComponentBase() {
        val self: ViewModelImpl = this

        var mainViewModelProvider: Provider<MainViewModel>

        init {
            // Unlike retainedLifecycleProvider, this provider is not wrapped in DoubleCheck. Every
            // get() builds a new MainRepository and a new MainViewModel.
            this.mainViewModelProvider = ViewModelProvider(appComponent, activityRetainedImpl, this, 0)
        }

        @Suppress("UNCHECKED_CAST")
        override fun getFactoryMap(): Map<String, Provider<ViewModel>> {
            // The key is the view model's fully qualified class name, and MainViewModel is the
            // only entry. A request for any other class finds nothing here, and this string must
            // match the key set that getFactory passes.
            return Collections.singletonMap(
                "me.melmera.batterymaster.ui.viewmodel.MainViewModel",
                mainViewModelProvider as Provider<ViewModel>
            )
        }

        class ViewModelProvider<T>(
            appComponent: AppComponent,
            activityRetainedImpl: ActivityRetainedImpl,
            val viewModelImpl: ViewModelImpl,
            id: Int
        ) : Provider<T> {
            /**
             * Two DAOs come from the shared database, they build one repository, and that
             * repository plus a BatteryManager from the application context construct the view
             * model.
             */
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                val viewModelImpl = this.viewModelImpl
                val appComponent = viewModelImpl.appComponent
                // Both provideAppDatabase calls return the one database AppComponent keeps, so this
                // repository's two DAOs and BatteryService's writes share one Room instance.
                val database = appComponent.provideAppDatabase()
                val historyDao: HistoryDao = database.historyDao()
                // Throws NullPointerException with this message if the database returns a null
                // DAO.
                Objects.requireNonNull(historyDao, "Cannot return null from a non-@Nullable @Provides method")
                val database1 = appComponent.provideAppDatabase()
                val whitelistDao: WhitelistDao = database1.whitelistDao()
                Objects.requireNonNull(whitelistDao, "Cannot return null from a non-@Nullable @Provides method")
                val repository = MainRepository(historyDao, whitelistDao)
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelImpl.appComponent.applicationContextModule)
                val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val model = MainViewModel(repository, batteryManager)
                // Assigned after the constructor returns, so code in MainViewModel's constructor
                // or init blocks sees the field before it is set.
                model.sharedPreferences = AppComponent.provideSharedPreferences(viewModelImpl.appComponent)
                return model as T
            }
        }
    }

    /**
     * Takes the retained component so every activity component and its fragment components stay
     * tied to that scope.
     */
    class ActivityBuilder(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        token: ActivityBuilderToken?
    ) : ActivityComponentBuilder {
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            // Null is rejected at once with NullPointerException; ActivityImpl receives the
            // activity but does not store it.
            this.activity = Preconditions.checkNotNull(activity)
            return this
        }

        override fun build(): ActivityComponent = ActivityImpl(appComponent, activityRetainedImpl, activity)
    }

    /**
     * Created per activity injection. Activities get only SharedPreferences from it, plus the
     * view-model factory and fragment builders.
     */
    class ActivityImpl(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        activity: Activity?
    ) : ActivityComponentBase() {
        val self: ActivityImpl = this

        override fun injectLowAlarmActivity(activity: LowAlarmActivity) {
            activity.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun getFactory(): ViewModelFactories.ViewModelFactoryProvider {
            // Contexts.getApplication resolves the Application from the application context; if
            // that yields null, the check below throws instead of building a factory without one.
            val application: Application? =
                Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule))
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method")
            // Must list the same class name as ViewModelImpl.getFactoryMap; a name present in one
            // place but not the other leaves that view model unresolvable.
            val viewModelKeys: Set<String> =
                Collections.singleton("me.melmera.batterymaster.ui.viewmodel.MainViewModel")
            // A single builder goes to the factory provider, and because it keeps the last handle
            // set, each build() uses whichever handle was set most recently.
            val viewModelBuilder = ViewModelBuilder(appComponent, activityRetainedImpl, null)
            return ViewModelFactories.ViewModelFactoryProvider(application, viewModelKeys, viewModelBuilder)
        }

        override fun injectFullAlarmActivity(activity: FullAlarmActivity) {
            activity.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectMainActivity(activity: MainActivity) {
            activity.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectLoadingActivity(activity: LoadingActivity) {
            activity.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSplashScreenActivity(activity: SplashScreenActivity) {
            activity.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        /**
         * Passes this activity component down, so fragments of one activity share its parents.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentBuilder(appComponent, activityRetainedImpl, self, null)
        }
    }

    /**
     * Created per fragment injection. The fragment parameter is not kept; each method writes
     * fields on the fragment it is given.
     */
    class FragmentImpl(
        val appComponent: AppComponent,
        activityRetainedImpl: ActivityRetainedImpl?,
        val activityImpl: ActivityImpl,
        fragment: Fragment?
    ) : FragmentComponentBase() {
        override fun injectSettingResetFragment(fragment: SettingResetFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingWhitelistFragment(fragment: SettingWhitelistFragment) {
            // A new adapter on each injection, so two SettingWhitelistFragment instances never
            // share one adapter.
            fragment.whitelistAdapter = WhitelistAdapter()
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLowAlarmFragment(fragment: SettingLowAlarmFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLowAlarmDurationFragment(fragment: SettingLowAlarmDurationFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingDoNotDisturbFragment(fragment: SettingDoNotDisturbFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLanguageFragment(fragment: SettingLanguageFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectCustomSaverModeFragment(fragment: CustomSaverModeFragment) {
            // This fragment receives only PackageManager, not SharedPreferences.
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
        }

        override fun injectSettingFullAlarmRingtoneFragment(fragment: SettingFullAlarmRingtoneFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingSilentModeFragment(fragment: SettingSilentModeFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingAppearanceFragment(fragment: SettingAppearanceFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingFragment(fragment: SettingFragment) {
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingFullAlarmFragment(fragment: SettingFullAlarmFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingHibernationFragment(fragment: SettingHibernationFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingIndicatorFragment(fragment: SettingIndicatorFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectAnalyzeFragment(fragment: AnalyzeFragment) {
            AppComponent.provideSharedPreferences(appComponent)
            // AnalyzeFragment receives UsageStatsManager and PackageManager here, then
            // ActivityManager and WindowManager, each looked up on the application context.
            fragment.usageStatsManager = AppComponent.provideUsageStatsManager(appComponent)
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            val activityService =
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule).getSystemService(Context.ACTIVITY_SERVICE)
            // The cast to a non-null type throws if the context returns no ActivityManager.
            fragment.activityManager = activityService as ActivityManager
            val windowService =
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule).getSystemService(Context.WINDOW_SERVICE)
            fragment.windowManager = windowService as WindowManager
        }

        override fun injectSettingNotificationFragment(fragment: SettingNotificationFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectHistoryFragment(fragment: HistoryFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        /**
         * Both this fragment and MonitorFragment take PackageManager together with
         * SharedPreferences; MonitorFragment also takes UsageStatsManager.
         */
        override fun injectSaverModeFragment2(fragment: SaverModeFragment2) {
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLowAlarmRingtoneFragment(fragment: SettingLowAlarmRingtoneFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectMonitorFragment(fragment: MonitorFragment) {
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.usageStatsManager = AppComponent.provideUsageStatsManager(appComponent)
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingFullAlarmDurationFragment(fragment: SettingFullAlarmDurationFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectAboutFragment(fragment: AboutFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingTemperatureFragment(fragment: SettingTemperatureFragment) {
            fragment.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        /**
         * Empty body: MainFragment receives no fields from this component.
         */
        override fun injectMainFragment(mainFragment: MainFragment) {
        }
    }

    /**
     * Holds all three parent components so the FragmentImpl it builds can reach AppComponent's
     * providers.
     */
    class FragmentBuilder(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        val activityImpl: ActivityImpl,
        token: FragmentBuilderToken?
    ) : FragmentComponentBuilder {
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            // Null is rejected with NullPointerException before build() runs.
            this.fragment = Preconditions.checkNotNull(fragment)
            return this
        }

        override fun build(): FragmentComponent = FragmentImpl(appComponent, activityRetainedImpl, activityImpl, fragment)
    }

    /**
     * Holds only AppComponent; services are not tied to any activity scope.
     */
    class ServiceBuilder(
        val appComponent: AppComponent,
        token: ServiceBuilderToken?
    ) : ServiceComponentBuilder {
        var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder {
            // Null is rejected with NullPointerException; ServiceImpl does not store the service
            // passed to it.
            this.service = Preconditions.checkNotNull(service)
            return this
        }

        override fun build(): ServiceComponent = ServiceImpl(appComponent, service)
    }

    /**
     * One per service injection; it has no state of its own beyond the AppComponent reference.
     */
    class ServiceImpl(
        val appComponent: AppComponent,
        service: Service?
    ) : ServiceComponentBase() {
        /**
         * AlarmService receives only SharedPreferences, the same file the alarm activities read.
         */
        override fun injectAlarmService(service: AlarmService) {
            service.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectBatteryService(service: BatteryService) {
            // The service gets the one database object of provideAppDatabase, also used by MainViewModel.
            service.appDatabase = appComponent.provideAppDatabase()
            // BatteryService and the settings fragments read the same "sharedPref" instance, so a
            // changed setting is visible here without a restart.
            service.sharedPref = AppComponent.provideSharedPreferences(appComponent)
        }
    }
}
