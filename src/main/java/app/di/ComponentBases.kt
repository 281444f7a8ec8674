/*
 * Declares the abstract bases of the component classes for the application, activity-retained,
 * view model, activity, fragment and service scopes. Each base joins its Hilt component interface
 * and GeneratedComponent with the entry points that are looked up on that component. These include
 * the builder entry points by which a parent hands out its child's builder: the application for
 * the retained and service components, the retained component for activities, and an activity for
 * its fragments. The activity and fragment bases declare one abstract inject<Class> per injected
 * class and forward each injector interface method to it. The token classes at the end are empty
 * marker types.
 */
package app.di

import app.battery2.FullAlarmInjector
import app.battery2.LoadingActivityInjector
import app.battery2.LowAlarmActivityInjector
import app.battery2.MainActivityInjector
import app.battery2.SplashScreenActivityInjector
import app.ui.handler.AboutFragmentInjector
import app.ui.handler.ActionCallback
import app.ui.handler.AlarmDurationVisitor
import app.ui.handler.AnalyzeFragmentInjector
import app.ui.handler.SettingAppearanceFragmentInjector
import app.ui.handler.CustomSaverModeVisitor
import app.ui.handler.DoNotDisturbFragmentInjector
import app.ui.handler.FragmentInjector
import app.ui.handler.LanguageFragmentConsumer
import app.ui.handler.MainFragmentInjector
import app.ui.handler.LowAlarmListener
import app.ui.handler.NotificationFragmentInjector
import app.ui.handler.ResultListener
import app.ui.handler.SettingLowAlarmRingtoneFragmentInjector
import app.ui.handler.SettingAlarmCallback
import app.ui.handler.SettingFullAlarmInjector
import app.ui.handler.SettingHibernationInjector
import app.ui.handler.SettingIndicatorFragmentInjector
import app.ui.handler.SettingLowAlarmDurationInjector
import app.ui.handler.SettingResetListener
import app.ui.handler.SettingWhitelistInjector
import app.ui.handler.SettingsFragmentInjector
import app.ui.handler.SilentModeVisitor
import app.ui.handler.TemperatureVisitor
import battery.notification.AlarmServiceInjector
import battery.notification.BatteryServiceInjector
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import me.melmera.batterymaster.BaseApplication
import app.ui.handler.HistoryFragment
import app.ui.handler.MonitorFragment
import app.ui.handler.SaverModeFragment2
import app.ui.handler.SettingFragment
import me.melmera.batterymaster.ui.activity.FullAlarmActivity
import me.melmera.batterymaster.ui.activity.LoadingActivity
import me.melmera.batterymaster.ui.activity.LowAlarmActivity
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import me.melmera.batterymaster.ui.fragment.SettingResetFragment
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmFragment
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmDurationFragment
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment
import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment
import me.melmera.batterymaster.ui.fragment.SettingSilentModeFragment
import me.melmera.batterymaster.ui.fragment.SettingAppearanceFragment
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmFragment
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment
import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment
import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment
import me.melmera.batterymaster.ui.fragment.AboutFragment
import me.melmera.batterymaster.ui.fragment.SettingTemperatureFragment
import me.melmera.batterymaster.ui.fragment.MainFragment
import viewmodel.CombinedViewModelFactory
import viewmodel.ViewModelFactories

/*
 * The component classes Hilt generates as BaseApplication_HiltComponents: each names the entry
 * points that Hilt's runtime managers and the project's Hilt bases look up on its component
 * (EntryPoints.get casts the component to them). AppComponent implements them.
 */

abstract class AppComponentBase : SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * Member injection of the application instance. Being the root, this component also carries
     * the builder entry points for the retained and service components beneath it.
     */
    abstract fun inject(baseApplication: BaseApplication)
}

/**
 * Hilt keeps this component across an activity's configuration changes. ActivityComponentManager
 * reads ActivityComponentBuilderEntryPoint from it to build each activity's component, and the
 * lifecycle entry point exposes the retained lifecycle.
 */
abstract class ActivityRetainedComponentBase : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint

/**
 * Adds only CombinedViewModelFactory.FactoryMapProvider, whose members stay abstract here and are
 * left to the concrete component.
 */
abstract class ViewModelComponentBase : ViewModelComponent, GeneratedComponent,
    CombinedViewModelFactory.FactoryMapProvider

/**
 * Supplies FragmentComponentBuilderEntryPoint, so FragmentComponentManager can build fragment
 * components under each activity. It also supplies the entry point named
 * ViewModelFactories.FactoryEntryPoint, alongside the five activity injectors.
 */
abstract class ActivityComponentBase : ActivityComponent, GeneratedComponent,
    LowAlarmActivityInjector, FullAlarmInjector, MainActivityInjector, LoadingActivityInjector,
    SplashScreenActivityInjector, ViewModelFactories.FactoryEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    // AppComponent names its members as Hilt generates them (inject<Class>); the injector
    // interfaces the Hilt bases call name them otherwise, so each forwards to its inject<Class>.
    abstract fun injectLowAlarmActivity(activity: LowAlarmActivity)
    /**
     * These inject<Class> methods stay abstract; only the concrete component supplies their
     * bodies.
     */
    abstract fun injectFullAlarmActivity(activity: FullAlarmActivity)
    abstract fun injectMainActivity(activity: MainActivity)
    abstract fun injectLoadingActivity(activity: LoadingActivity)
    abstract fun injectSplashScreenActivity(activity: SplashScreenActivity)

    /**
     * Each override matches its interface method by parameter type, and the compiler checks that
     * the argument fits the inject<Class> it calls. The expression body returns that call's Unit.
     */
    override fun inject(activity: LowAlarmActivity) = injectLowAlarmActivity(activity)
    override fun inject(activity: FullAlarmActivity) = injectFullAlarmActivity(activity)
    override fun inject(activity: MainActivity) = injectMainActivity(activity)
    override fun inject(activity: LoadingActivity) = injectLoadingActivity(activity)
    override fun inject(activity: SplashScreenActivity) = injectSplashScreenActivity(activity)
}

/**
 * Joins FragmentComponent with the fragment injector interfaces listed here. Their methods carry
 * varied names such as onSettingReset, accept or applyTemperature, and every override below
 * implements them the same way, by one forwarding call.
 */
abstract class FragmentComponentBase : FragmentComponent, GeneratedComponent,
    SettingResetListener, SettingWhitelistInjector, LowAlarmListener,
    SettingLowAlarmDurationInjector, DoNotDisturbFragmentInjector, LanguageFragmentConsumer,
    CustomSaverModeVisitor, SettingAlarmCallback, SilentModeVisitor, SettingAppearanceFragmentInjector,
    ResultListener, SettingFullAlarmInjector, SettingHibernationInjector,
    SettingIndicatorFragmentInjector, AnalyzeFragmentInjector, NotificationFragmentInjector,
    FragmentInjector, ActionCallback, SettingLowAlarmRingtoneFragmentInjector, SettingsFragmentInjector,
    AlarmDurationVisitor, AboutFragmentInjector, TemperatureVisitor, MainFragmentInjector {
    // AppComponent names its members as Hilt generates them (inject<Class>); the injector
    // interfaces the Hilt bases call name them otherwise, so each forwards to its inject<Class>.
    abstract fun injectSettingResetFragment(fragment: SettingResetFragment)
    abstract fun injectSettingWhitelistFragment(fragment: SettingWhitelistFragment)
    abstract fun injectSettingLowAlarmFragment(fragment: SettingLowAlarmFragment)
    abstract fun injectSettingLowAlarmDurationFragment(fragment: SettingLowAlarmDurationFragment)
    abstract fun injectSettingDoNotDisturbFragment(fragment: SettingDoNotDisturbFragment)
    abstract fun injectSettingLanguageFragment(fragment: SettingLanguageFragment)
    abstract fun injectCustomSaverModeFragment(fragment: CustomSaverModeFragment)
    abstract fun injectSettingFullAlarmRingtoneFragment(fragment: SettingFullAlarmRingtoneFragment)
    abstract fun injectSettingSilentModeFragment(fragment: SettingSilentModeFragment)
    abstract fun injectSettingAppearanceFragment(fragment: SettingAppearanceFragment)
    /**
     * SettingFragment, HistoryFragment, MonitorFragment and SaverModeFragment2 come from
     * app.ui.handler, while the other fragments here come from a separate fragment package, so
     * check imports when adding one.
     */
    abstract fun injectSettingFragment(fragment: SettingFragment)
    abstract fun injectSettingFullAlarmFragment(fragment: SettingFullAlarmFragment)
    abstract fun injectSettingHibernationFragment(fragment: SettingHibernationFragment)
    abstract fun injectSettingIndicatorFragment(fragment: SettingIndicatorFragment)
    abstract fun injectAnalyzeFragment(fragment: AnalyzeFragment)
    abstract fun injectSettingNotificationFragment(fragment: SettingNotificationFragment)
    abstract fun injectHistoryFragment(fragment: HistoryFragment)
    abstract fun injectSaverModeFragment2(fragment: SaverModeFragment2)
    abstract fun injectSettingLowAlarmRingtoneFragment(fragment: SettingLowAlarmRingtoneFragment)
    abstract fun injectMonitorFragment(fragment: MonitorFragment)
    abstract fun injectSettingFullAlarmDurationFragment(fragment: SettingFullAlarmDurationFragment)
    abstract fun injectAboutFragment(fragment: AboutFragment)
    abstract fun injectSettingTemperatureFragment(fragment: SettingTemperatureFragment)
    abstract fun injectMainFragment(fragment: MainFragment)

    /**
     * Despite its listener-style name, onSettingReset only forwards the fragment to
     * injectSettingResetFragment. The same holds for onLowAlarmReady, onResult and the apply
     * methods below: none does anything beyond that call.
     */
    override fun onSettingReset(fragment: SettingResetFragment) = injectSettingResetFragment(fragment)
    override fun inject(fragment: SettingWhitelistFragment) = injectSettingWhitelistFragment(fragment)
    override fun onLowAlarmReady(fragment: SettingLowAlarmFragment) = injectSettingLowAlarmFragment(fragment)
    override fun inject(fragment: SettingLowAlarmDurationFragment) = injectSettingLowAlarmDurationFragment(fragment)
    override fun inject(fragment: SettingDoNotDisturbFragment) = injectSettingDoNotDisturbFragment(fragment)
    /**
     * accept is overloaded three times, for SettingLanguageFragment,
     * SettingFullAlarmRingtoneFragment and SaverModeFragment2, and Kotlin tells the overloads
     * apart by parameter type.
     */
    override fun accept(fragment: SettingLanguageFragment) = injectSettingLanguageFragment(fragment)
    override fun applyCustomSaverMode(fragment: CustomSaverModeFragment) = injectCustomSaverModeFragment(fragment)
    override fun accept(fragment: SettingFullAlarmRingtoneFragment) = injectSettingFullAlarmRingtoneFragment(fragment)
    override fun applySilentMode(fragment: SettingSilentModeFragment) = injectSettingSilentModeFragment(fragment)
    override fun inject(fragment: SettingAppearanceFragment) = injectSettingAppearanceFragment(fragment)
    override fun onResult(fragment: SettingFragment) = injectSettingFragment(fragment)
    override fun inject(fragment: SettingFullAlarmFragment) = injectSettingFullAlarmFragment(fragment)
    override fun inject(fragment: SettingHibernationFragment) = injectSettingHibernationFragment(fragment)
    override fun inject(fragment: SettingIndicatorFragment) = injectSettingIndicatorFragment(fragment)
    override fun inject(fragment: AnalyzeFragment) = injectAnalyzeFragment(fragment)
    override fun inject(fragment: SettingNotificationFragment) = injectSettingNotificationFragment(fragment)
    override fun inject(fragment: HistoryFragment) = injectHistoryFragment(fragment)
    override fun accept(fragment: SaverModeFragment2) = injectSaverModeFragment2(fragment)
    override fun inject(fragment: SettingLowAlarmRingtoneFragment) = injectSettingLowAlarmRingtoneFragment(fragment)
    override fun inject(fragment: MonitorFragment) = injectMonitorFragment(fragment)
    /**
     * applyAlarmDuration takes the full alarm duration fragment, while
     * SettingLowAlarmDurationFragment goes through its own inject overload instead.
     */
    override fun applyAlarmDuration(fragment: SettingFullAlarmDurationFragment) = injectSettingFullAlarmDurationFragment(fragment)
    override fun inject(fragment: AboutFragment) = injectAboutFragment(fragment)
    override fun applyTemperature(fragment: SettingTemperatureFragment) = injectSettingTemperatureFragment(fragment)
    override fun inject(fragment: MainFragment) = injectMainFragment(fragment)
}

/**
 * Lists AlarmServiceInjector and BatteryServiceInjector without forwarding methods, so their
 * members stay abstract here and are implemented directly by the concrete service component.
 * ServiceComponentManager gets this component's builder through the entry point on
 * AppComponentBase.
 */
abstract class ServiceComponentBase : ServiceComponent, GeneratedComponent, AlarmServiceInjector,
    BatteryServiceInjector

// Dagger's private-constructor markers of the generated component classes.
class AppComponentToken private constructor()
/**
 * Each token has a private constructor and no members, so nothing outside its own class can create
 * one; it serves only as a type.
 */
class ActivityRetainedBuilderToken private constructor()
class ActivityRetainedToken private constructor()
class ViewModelBuilderToken private constructor()
class ViewModelToken private constructor()
class ActivityBuilderToken private constructor()
class FragmentBuilderToken private constructor()
class ServiceBuilderToken private constructor()
