/*
 * Builds the dependency graph in three nested tiers: an application tier made by
 * AppComponentBuilder, an activity-retained tier that hands out the retained lifecycle and
 * activity builders, and an activity tier that fills the dependencies of MainActivity,
 * SettingsActivity and TimezoneActivity. Each tier keeps a reference to its parent tier and reads
 * the parent's provider fields and create methods directly. Every tier resolves its bindings
 * through its own SwitchingProvider, which picks what to build from an integer id. The calls run
 * in order builder().setAppModule(m).build(), retainedComponentBuilder().build(),
 * activityComponentBuilder().activity(a).build(), then inject.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.ActivityLauncherFactory;
import di.ActivityScopeModule;
import di.BillingManagerFactory;
import di.CalendarDataSourceFactory;
import di.DayDataSourceFactory;
import di.DayResolverFactory;
import di.ItemProviderFactory;
import di.InteractorFactory;
import di.SettingsInteractorFactory;
import di.SettingsRepositoryFactory;
import di.SingletonModule;
import di.TimezoneInteractorFactory;
import di.WineDataSourceFactory;
import javax.inject.Provider;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsActivity;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsActivityFieldInjector;
import uk.co.fenmezo.whenwinetastesbest.settings.SettingsViewModel;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezoneActivity;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezoneActivityFieldInjector;
import uk.co.fenmezo.whenwinetastesbest.settings.TimezonePresenter;

public final class AppComponent {
    public AppComponent() {
    }

    /**
     * Returns a new builder on each call; the builder's constructor is private, so outside
     * AppComponent this is the only way to obtain one.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        private ApplicationContextModule appModule;
        private SingletonModule singletonModule;

        private AppComponentBuilder() {
        }

        /**
         * Rejects null through Preconditions.checkNotNull and returns this builder so the call can
         * be chained into build().
         */
        public AppComponentBuilder setAppModule(ApplicationContextModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public ApplicationComponentBase build() {
            // Fails with an exception from checkBuilderRequirement if setAppModule was never
            // called, since the graph takes the application from this module.
            Preconditions.checkBuilderRequirement(this.appModule, ApplicationContextModule.class);
            // No setter assigns singletonModule, so the first build always creates a new
            // SingletonModule; a second build on the same builder reuses that one.
            if(this.singletonModule == null) {
                this.singletonModule = new SingletonModule();
            }

            // Each build yields a separate graph, so two builds produce two separate
            // BillingManager, WineDataSource and SettingsStore instances.
            return new AppComponent.ApplicationComponentImpl(this.appModule, this.singletonModule);
        }
    }

    /**
     * Application-wide graph. BillingManager, WineDataSource and SettingsStore are single instances
     * per component, so every screen hears of a settings change; every other dependency here is
     * rebuilt on each request.
     */
    private static final class ApplicationComponentImpl extends ApplicationComponentBase {
        private final ApplicationContextModule appModule;
        private final SingletonModule singletonModule;
        /**
         * Self reference handed to every SwitchingProvider and to the retained builders, so they
         * can reach this tier's modules and provider fields.
         */
        private final ApplicationComponentImpl component;
        /**
         * Null until initialize runs; the constructor assigns the modules first and calls
         * initialize last, so the providers are set before any create method or injection can use
         * them.
         */
        private Provider<BillingManager> billingManagerProvider;
        private Provider<WineDataSource> wineDataSourceProvider;
        private Provider<SettingsStore> settingsRepoProvider;

        private ApplicationComponentImpl(ApplicationContextModule appModule, SingletonModule singletonModule) {
            this.component = this;
            this.singletonModule = singletonModule;
            this.appModule = appModule;
            this.initialize(appModule, singletonModule);
        }

        /**
         * Builds a new launcher on every call, passing the single cached BillingManager.
         */
        private ActivityLauncher createActivityLauncher() {
            return ActivityLauncherFactory.provide(this.singletonModule, this.billingManagerProvider.get());
        }

        /**
         * Builds a new calendar source each time: createDayDataSource in turn makes a fresh
         * ItemProvider, and a fresh DayResolver is added, while the WineDataSource comes from the
         * cached provider and is shared.
         */
        private CalendarDataSource createCalendarSource() {
            return CalendarDataSourceFactory.provide(this.singletonModule, this.createDayDataSource(), this.wineDataSourceProvider.get(), DayResolverFactory.provide(this.singletonModule));
        }

        /**
         * Every call returns the one settings repository of this component.
         */
        private SettingsStore createSettingsRepo() {
            return this.settingsRepoProvider.get();
        }

        /**
         * Returns a new ItemProvider per call, built from the Application held by appModule; each
         * calendar source and the BillingManager get their own.
         */
        private ItemProvider createItemSource() {
            return ItemProviderFactory.provide(this.singletonModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appModule));
        }

        private CalendarDataSource createDayDataSource() {
            return DayDataSourceFactory.provide(this.singletonModule, this.createItemSource());
        }

        /**
         * Wrapping each SwitchingProvider in DoubleCheck.provider makes the first get() build the
         * object and every later get() return that same one. The order of these three lines does
         * not matter, because nothing is built until get(); requesting the WineDataSource first
         * (id 0) builds the BillingManager through its provider before it.
         */
        private void initialize(ApplicationContextModule appModule, SingletonModule singletonModule) {
            this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.component, 1));
            this.wineDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this.component, 0));
            this.settingsRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(this.component, 2));
        }

        /**
         * The body is empty, so the injectOnce call in InjectableApplication only sets its flag
         * and fills nothing.
         */
        @Override
        public void injectApplication(WineApplication wineApplication) {
        }

        /**
         * Returns a new builder on each call; each of its build() calls makes a new retained
         * component bound to this application tier.
         */
        @Override
        public uk.co.fenmezo.whenwinetastesbest.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(this.component);
        }

        /**
         * Dispatches on id: 0 yields WineDataSource, 1 BillingManager and 2 SettingsStore. The unchecked
         * cast relies on each id being paired with the matching provider field.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl component;
            private final int id;

            SwitchingProvider(ApplicationComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @Override
            public T get() {
                switch (this.id) {
                    case 0:
                        // The WineDataSource depends on the BillingManager, so its first request
                        // also creates and caches the BillingManager.
                        return (T) WineDataSourceFactory.provide(this.component.singletonModule, this.component.billingManagerProvider.get());
                    case 1:
                        // The BillingManager gets its own new ItemProvider from createItemSource,
                        // not one shared with the calendar sources.
                        return (T) BillingManagerFactory.provide(this.component.singletonModule, this.component.createItemSource(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.appModule));
                    case 2:
                        return (T) SettingsRepositoryFactory.provide(this.component.singletonModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.component.appModule));
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Builds activity-tier components; it holds the application and retained tiers so the new
     * component can reach both, and activity() must be called before build().
     */
    private static final class ActivityRetainedBuilder implements ActivityComponentBuilder {
        private final ApplicationComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private Activity activity;

        private ActivityRetainedBuilder(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityRetainedBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Fails with an exception if activity() was never called.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            // Each activity component gets its own new ActivityScopeModule.
            return new ActivityComponentImpl(this.appComponent, this.retainedComponent, new ActivityScopeModule(), this.activity);
        }
    }

    /**
     * Implements the package-level ActivityRetainedComponentBuilder interface, written with its
     * full name because this nested class has the same simple name.
     */
    private static final class ActivityRetainedComponentBuilder implements uk.co.fenmezo.whenwinetastesbest.ActivityRetainedComponentBuilder {
        private final ApplicationComponentImpl appComponent;

        private ActivityRetainedComponentBuilder(ApplicationComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ComponentBuilderBase build() {
            return new ActivityRetainedComponentImpl(this.appComponent);
        }
    }

    /**
     * Middle tier: one exists per retainedComponentBuilder().build() call, and it shares its
     * application tier with every activity component it builds.
     */
    private static final class ActivityRetainedComponentImpl extends ComponentBuilderBase {
        private final ActivityRetainedComponentImpl component;
        private final ApplicationComponentImpl appComponent;
        private Provider<ActivityRetainedLifecycle> lifecycleProvider;

        private ActivityRetainedComponentImpl(ApplicationComponentImpl appComponent) {
            this.component = this;
            this.appComponent = appComponent;
            this.initialize();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityRetainedBuilder(this.appComponent, this.component);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // DoubleCheck caches the lifecycle, so repeated calls on one retained component return
            // the same ActivityRetainedLifecycle object.
            return this.lifecycleProvider.get();
        }

        private void initialize() {
            this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(this.appComponent, this.component, 0));
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl appComponent;
            private final ActivityRetainedComponentImpl component;
            private final int id;

            SwitchingProvider(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl component, int id) {
                this.appComponent = appComponent;
                this.component = component;
                this.id = id;
            }

            @Override
            public T get() {
                switch (this.id) {
                    case 0:
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    private static final class ActivityComponentImpl extends ActivityComponentBase {
        private final ActivityScopeModule activityModule;
        private final ActivityComponentImpl component;
        private final ApplicationComponentImpl appComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Unlike the application tier, these providers are not wrapped in DoubleCheck.provider, so
         * every get() builds a new object; the per-activity caching comes only from the
         * DoubleCheck.lazy wrapper made at injection.
         */
        private Provider<Interactor> interactorProvider;
        private Provider<SettingsViewModel> settingsInteractorProvider;
        private Provider<TimezonePresenter> timezoneInteractorProvider;

        private ActivityComponentImpl(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent, ActivityScopeModule activityModule, Activity activity) {
            this.component = this;
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityModule = activityModule;
            this.initialize(activityModule, activity);
        }

        @Override
        public void inject(MainActivity activity) {
            this.injectMainActivity(activity);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // DoubleCheck.lazy delays creating the Interactor until first use, then keeps that
            // instance for this activity.
            MainActivityBinder.setInteractor(instance, DoubleCheck.lazy(this.interactorProvider));
            return instance;
        }

        private void initialize(ActivityScopeModule activityModule, Activity activity) {
            this.interactorProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.component, 0);
            this.settingsInteractorProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.component, 1);
            this.timezoneInteractorProvider = new SwitchingProvider<>(this.appComponent, this.retainedComponent, this.component, 2);
        }

        @Override
        public void inject(SettingsActivity activity) {
            this.injectSettingsActivity(activity);
        }

        @Override
        public void inject(TimezoneActivity activity) {
            this.injectTimezoneActivity(activity);
        }

        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            SettingsActivityFieldInjector.setInteractor(instance, DoubleCheck.lazy(this.settingsInteractorProvider));
            // The interactor is handed over lazily, but the launcher is built at once, during
            // injection, around the shared BillingManager.
            SettingsActivityFieldInjector.setBillingFlowLauncher(instance, this.appComponent.createActivityLauncher());

            return instance;
        }

        private TimezoneActivity injectTimezoneActivity(TimezoneActivity instance) {
            // Each injection wraps a new DoubleCheck.lazy, so the TimezonePresenter is made on its
            // first get() and reused for that activity instance only.
            TimezoneActivityFieldInjector.setInteractor(instance, DoubleCheck.lazy(this.timezoneInteractorProvider));
            return instance;
        }

        /**
         * Ids are 0 for the Interactor, 1 for the settings interactor and 2 for the timezone
         * interactor; any other id throws AssertionError.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl appComponent;
            private final ActivityRetainedComponentImpl retainedComponent;
            private final ActivityComponentImpl component;
            private final int id;

            SwitchingProvider(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl component, int id) {
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
                this.component = component;
                this.id = id;
            }

            @Override
            public T get() {
                switch (this.id) {
                    case 0:
                        // Builds a new calendar source on each call, sharing the single
                        // WineDataSource and settings repository.
                        return (T) InteractorFactory.provide(this.component.activityModule, this.appComponent.createCalendarSource(), this.appComponent.createSettingsRepo(), this.appComponent.wineDataSourceProvider.get(), DayResolverFactory.provide(this.appComponent.singletonModule));
                    case 1:
                        // The settings screen receives the same SettingsStore and WineDataSource
                        // objects as the main screen, because both come from the cached
                        // application providers.
                        return (T) SettingsInteractorFactory.provide(this.component.activityModule, this.appComponent.createSettingsRepo(), this.appComponent.wineDataSourceProvider.get());
                    case 2:
                        // Needs only the settings repository, which is the one SettingsStore
                        // shared with the other screens.
                        return (T) TimezoneInteractorFactory.provide(this.component.activityModule, this.appComponent.createSettingsRepo());
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }
}
