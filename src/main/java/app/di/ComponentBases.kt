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
    abstract fun inject(baseApplication: BaseApplication)
}

abstract class ActivityRetainedComponentBase : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint

abstract class ViewModelComponentBase : ViewModelComponent, GeneratedComponent,
    CombinedViewModelFactory.FactoryMapProvider

abstract class ActivityComponentBase : ActivityComponent, GeneratedComponent,
    LowAlarmActivityInjector, FullAlarmInjector, MainActivityInjector, LoadingActivityInjector,
    SplashScreenActivityInjector, ViewModelFactories.FactoryEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint

abstract class FragmentComponentBase : FragmentComponent, GeneratedComponent,
    SettingResetListener, SettingWhitelistInjector, LowAlarmListener,
    SettingLowAlarmDurationInjector, DoNotDisturbFragmentInjector, LanguageFragmentConsumer,
    CustomSaverModeVisitor, SettingAlarmCallback, SilentModeVisitor, SettingAppearanceFragmentInjector,
    ResultListener, SettingFullAlarmInjector, SettingHibernationInjector,
    SettingIndicatorFragmentInjector, AnalyzeFragmentInjector, NotificationFragmentInjector,
    FragmentInjector, ActionCallback, SettingLowAlarmRingtoneFragmentInjector, SettingsFragmentInjector,
    AlarmDurationVisitor, AboutFragmentInjector, TemperatureVisitor, MainFragmentInjector

abstract class ServiceComponentBase : ServiceComponent, GeneratedComponent, AlarmServiceInjector,
    BatteryServiceInjector

// Dagger's private-constructor markers of the generated component classes.
class AppComponentToken private constructor()
class ActivityRetainedBuilderToken private constructor()
class ActivityRetainedToken private constructor()
class ViewModelBuilderToken private constructor()
class ViewModelToken private constructor()
class ActivityBuilderToken private constructor()
class FragmentBuilderToken private constructor()
class ServiceBuilderToken private constructor()
