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
import androidx.lifecycle.x_2
import b1.a0_2
import app.history.HistoryDao
import app.db.dao.WhitelistDao
import app.db.migrations.WhitelistMigrations
import app.helper.MainActivityHelper
import app.whitelist.WhitelistAdapter
import app.ui.handler.MonitorFragment
import app.ui.handler.HistoryFragment
import app.ui.handler.SaverModeFragment2
import app.ui.handler.SettingFragment
import app.repository.MainRepository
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

/**
 * Root component. Every context lookup in this file goes through
 * ya.b_2.a(applicationContextModule), so all injected system services come from that one context.
 */
class AppComponent(
    val applicationContextModule: ya.a_2,
    token: AppComponentToken?
) : AppComponentBase() {
    val self: AppComponent = this

    /**
     * Builds a fresh database object on every call. BatteryService and each MainViewModel get
     * their own instance from this method.
     */
    fun provideAppDatabase(): AppDatabase {
        val context = ya.b_2.a(applicationContextModule)
        val builder = a0_2.a(context, AppDatabase::class.java, "app_db")
        builder.h = false
        builder.i = true
        builder.g = true
        // Migrations are passed in the order FIRST, SECOND, THIRD.
        builder.a(WhitelistMigrations.MIGRATION_1_2, WhitelistMigrations.MIGRATION_2_3, WhitelistMigrations.MIGRATION_3_4)
        return builder.b() as AppDatabase
    }

    /**
     * BaseApplication receives no fields from this component.
     */
    override fun inject(baseApplication: BaseApplication) {
    }

    override fun serviceComponentBuilder(): wa.d_2 {
        return ServiceBuilder(self, null)
    }

    override fun activityRetainedComponentBuilder(): wa.b_2 {
        return ActivityRetainedBuilder(self, null)
    }

    companion object {
        @JvmStatic
        fun provideUsageStatsManager(appComponent: AppComponent): UsageStatsManager {
            val context = ya.b_2.a(appComponent.applicationContextModule)
            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            return usageStatsManager
        }

        @JvmStatic
        fun providePackageManager(appComponent: AppComponent): PackageManager {
            val context = ya.b_2.a(appComponent.applicationContextModule)
            val packageManager = context.packageManager

            return packageManager
        }

        @JvmStatic
        fun provideSharedPreferences(appComponent: AppComponent): SharedPreferences {
            val context = ya.b_2.a(appComponent.applicationContextModule)
            // Every injection site reads the same private "sharedPref" file, so activities,
            // fragments, services and the view model all see one settings store. Renaming the file
            // would leave previously saved settings behind.
            val sharedPreferences =
                context.getSharedPreferences(
                    "sharedPref",
                    Context.MODE_PRIVATE
                )

            return sharedPreferences
        }
    }

    class ActivityRetainedBuilder(
        val appComponent: AppComponent,
        token: ActivityRetainedBuilderToken?
    ) : wa.b_2

    /**
     * Scope held across activity recreation. Activity builders created here share this instance.
     */
    class ActivityRetainedImpl(
        val appComponent: AppComponent,
        token: ActivityRetainedToken?
    ) : ActivityRetainedComponentBase() {
        val self: ActivityRetainedImpl = this

        var retainedLifecycleProvider: bb.a_2<Any>

        init {
            val provider: bb.a_2<Any> = ActivityRetainedProvider(appComponent, this, 0)
            val uninitialized: Any? = ab.a_2.c
            // Wrap the provider in ab.a_2 unless it already is one
            this.retainedLifecycleProvider =
                if (provider !is ab.a_2<*>) ab.a_2(provider) else provider
        }

        override fun activityComponentBuilder(): wa.a_2 {
            return ActivityBuilder(appComponent, self, null)
        }

        override fun activityRetainedLifecycle(): ua.a_2 {
            return this.retainedLifecycleProvider.get() as ua.a_2
        }

        class ActivityRetainedProvider<T>(
            appComponent: AppComponent,
            activityRetainedImpl: ActivityRetainedImpl,
            id: Int
        ) : bb.a_2<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return dagger.hilt.android.internal.managers.c_2.d_2() as T
            }
        }
    }

    class ViewModelBuilder(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        token: ViewModelBuilderToken?
    ) : wa.e_2 {
        var handle: x_2? = null
    }

    /**
     * Exposes only MainViewModel. Any other view model class has no provider in this map.
     */
    class ViewModelImpl(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        handle: x_2?,
        token: ViewModelToken?
    ) : ViewModelComponentBase() {
        val self: ViewModelImpl = this

        var mainViewModelProvider: bb.a_2<MainViewModel>

        init {
            // Unlike retainedLifecycleProvider, this provider is not wrapped in ab.a_2. Every
            // get() builds a new MainRepository and a new MainViewModel.
            this.mainViewModelProvider = ViewModelProvider(appComponent, activityRetainedImpl, this, 0)
        }

        @Suppress("UNCHECKED_CAST")
        override fun viewModelProviders(): Map<String, bb.a_2<androidx.lifecycle.a0_2>> {
            // The key must equal the string in internalFactoryFactory's key set. Both name
            // MainViewModel by its fully qualified class name. If one is renamed and the other is
            // not, the factory and this map no longer agree.
            return Collections.singletonMap(
                "me.melmera.batterymaster.ui.viewmodel.MainViewModel",
                mainViewModelProvider as bb.a_2<androidx.lifecycle.a0_2>
            )
        }

        class ViewModelProvider<T>(
            appComponent: AppComponent,
            activityRetainedImpl: ActivityRetainedImpl,
            val viewModelImpl: ViewModelImpl,
            id: Int
        ) : bb.a_2<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                val viewModelImpl = this.viewModelImpl
                val appComponent = viewModelImpl.appComponent
                // Each call to provideAppDatabase runs the builder again, because AppComponent
                // keeps no database field. This repository's two DAOs therefore come from two
                // separate provideAppDatabase calls.
                val database = appComponent.provideAppDatabase()
                val historyDao: HistoryDao = database.historyDao()
                // Throws NullPointerException with this message if the DAO is null, so
                // MainRepository is never built with a null DAO.
                Objects.requireNonNull(historyDao, "Cannot return null from a non-@Nullable @Provides method")
                val database1 = appComponent.provideAppDatabase()
                val whitelistDao: WhitelistDao = database1.whitelistDao()
                Objects.requireNonNull(whitelistDao, "Cannot return null from a non-@Nullable @Provides method")
                val repository = MainRepository(historyDao, whitelistDao)
                val context = ya.b_2.a(viewModelImpl.appComponent.applicationContextModule)
                // The non-null cast throws if the service lookup returns null.
                val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val model = MainViewModel(repository, batteryManager)
                // Preferences are assigned after the constructor returns. MainViewModel cannot use
                // sharedPreferences during its own initialisation.
                model.sharedPreferences = AppComponent.provideSharedPreferences(viewModelImpl.appComponent)
                return model as T
            }
        }
    }

    class ActivityBuilder(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        token: ActivityBuilderToken?
    ) : wa.a_2 {
        var activity: Activity? = null
    }

    /**
     * Each inject method overwrites the given activity's fields. Repeated calls hand out fresh
     * helpers but the same preferences file.
     */
    class ActivityImpl(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        activity: Activity?
    ) : ActivityComponentBase() {
        val self: ActivityImpl = this

        override fun injectLowAlarmActivity(activity: LowAlarmActivity) {
            activity.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun internalFactoryFactory(): xa.a_2.b_2 {
            val application: Application? =
                androidx.appcompat.widget.n_2.e(appComponent.applicationContextModule.a)
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method")
            val viewModelKeys: Set<String> =
                Collections.singleton("me.melmera.batterymaster.ui.viewmodel.MainViewModel")
            // A new builder is made per call, and its handle stays null until it is set elsewhere.
            val viewModelBuilder = ViewModelBuilder(appComponent, activityRetainedImpl, null)
            return xa.a_2.b_2(application, viewModelKeys, viewModelBuilder)
        }

        override fun injectFullAlarmActivity(activity: FullAlarmActivity) {
            activity.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectMainActivity(activity: MainActivity) {
            activity.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
            // A new MainActivityHelper for every injection. Nothing is shared between activity
            // instances.
            activity.helper = MainActivityHelper()
        }

        override fun injectLoadingActivity(activity: LoadingActivity) {
            activity.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSplashScreenActivity(activity: SplashScreenActivity) {
            activity.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun fragmentComponentBuilder(): wa.c_2 {
            return FragmentBuilder(appComponent, activityRetainedImpl, self, null)
        }
    }

    /**
     * Fields are assigned after the fragment object exists, so they are unset inside fragment
     * constructors.
     */
    class FragmentImpl(
        val appComponent: AppComponent,
        activityRetainedImpl: ActivityRetainedImpl?,
        val activityImpl: ActivityImpl,
        fragment: Fragment?
    ) : FragmentComponentBase() {
        override fun injectSettingResetFragment(fragment: SettingResetFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingWhitelistFragment(fragment: SettingWhitelistFragment) {
            // Each injection gets its own adapter, so an adapter is never shared between fragment
            // instances.
            fragment.whitelistAdapter = WhitelistAdapter()
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLowAlarmFragment(fragment: SettingLowAlarmFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLowAlarmDurationFragment(fragment: SettingLowAlarmDurationFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingDoNotDisturbFragment(fragment: SettingDoNotDisturbFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLanguageFragment(fragment: SettingLanguageFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectCustomSaverModeFragment(fragment: CustomSaverModeFragment) {
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
        }

        override fun injectSettingFullAlarmRingtoneFragment(fragment: SettingFullAlarmRingtoneFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingSilentModeFragment(fragment: SettingSilentModeFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingAppearanceFragment(fragment: SettingAppearanceFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingFragment(fragment: SettingFragment) {
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingFullAlarmFragment(fragment: SettingFullAlarmFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingHibernationFragment(fragment: SettingHibernationFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingIndicatorFragment(fragment: SettingIndicatorFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectAnalyzeFragment(fragment: AnalyzeFragment) {
            AppComponent.provideSharedPreferences(appComponent)
            fragment.usageStatsManager = AppComponent.provideUsageStatsManager(appComponent)
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            val activityService =
                ya.b_2.a(appComponent.applicationContextModule).getSystemService(Context.ACTIVITY_SERVICE)
            // The non-null cast throws if ACTIVITY_SERVICE is unavailable.
            fragment.activityManager = activityService as ActivityManager
            val windowService =
                ya.b_2.a(appComponent.applicationContextModule).getSystemService(Context.WINDOW_SERVICE)
            // The WindowManager comes from the same context module as the other services, not from
            // the fragment's activity.
            fragment.windowManager = windowService as WindowManager
        }

        override fun injectSettingNotificationFragment(fragment: SettingNotificationFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectHistoryFragment(fragment: HistoryFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSaverModeFragment2(fragment: SaverModeFragment2) {
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingLowAlarmRingtoneFragment(fragment: SettingLowAlarmRingtoneFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectMonitorFragment(fragment: MonitorFragment) {
            fragment.packageManager = AppComponent.providePackageManager(appComponent)
            fragment.usageStatsManager = AppComponent.provideUsageStatsManager(appComponent)
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingFullAlarmDurationFragment(fragment: SettingFullAlarmDurationFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectAboutFragment(fragment: AboutFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectSettingTemperatureFragment(fragment: SettingTemperatureFragment) {
            fragment.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        /**
         * MainFragment receives no fields from this component.
         */
        override fun injectMainFragment(mainFragment: MainFragment) {
        }
    }

    class FragmentBuilder(
        val appComponent: AppComponent,
        val activityRetainedImpl: ActivityRetainedImpl,
        val activityImpl: ActivityImpl,
        token: FragmentBuilderToken?
    ) : wa.c_2 {
        var fragment: Fragment? = null
    }

    class ServiceBuilder(
        val appComponent: AppComponent,
        token: ServiceBuilderToken?
    ) : wa.d_2 {
        var service: Service? = null
    }

    /**
     * Service injection needs only the root component. It has no activity or fragment scope.
     */
    class ServiceImpl(
        val appComponent: AppComponent,
        service: Service?
    ) : ServiceComponentBase() {
        override fun injectAlarmService(service: AlarmService) {
            service.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }

        override fun injectBatteryService(service: BatteryService) {
            // The service keeps its own database object from provideAppDatabase, separate from any
            // used by MainViewModel.
            service.database = appComponent.provideAppDatabase()
            service.sharedPreferences = AppComponent.provideSharedPreferences(appComponent)
        }
    }
}
