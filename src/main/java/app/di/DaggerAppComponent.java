/*
 * Builds the app's dependency graph as five linked scopes: an application component holding
 * long-lived singletons, an activity-retained component, a per-activity component, and fragment
 * and ViewModel components that reach back to their parents. Each scope creates objects through an
 * int-keyed SwitchingProvider whose id selects a case in a switch. Every provider in the
 * application, retained and activity scopes is wrapped in DoubleCheck.provider, so each object is
 * made once per scope instance, while ViewModel providers make a fresh object on every get(). The
 * entry point is builder().setModule(...).build(), and each child scope comes from a builder
 * obtained from its parent, which hands down references to the parent components so child bindings
 * can read the parent's provider fields directly.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.f1.shinSG.ShinSGApplication;
import com.f1.shinSG.activity.AppUpdateActivity;
import com.f1.shinSG.activity.BarcodeViewActivity;
import com.f1.shinSG.activity.ErrorShowActivity;
import com.f1.shinSG.activity.ImageEditActivity;
import com.f1.shinSG.activity.NewGenieWebActivity;
import com.f1.shinSG.activity.OutboundWebViewActivity;
import com.f1.shinSG.activity.PIPWebViewActivity;
import com.f1.shinSG.activity.PermissionNoticeActivity;
import com.f1.shinSG.activity.SplashActivity;
import com.f1.shinSG.activity.WebViewActivity;
import com.f1.shinSG.activity.WebViewTestActivity;
import com.f1.shinSG.data.repository.local.ShinSGDatabase;
import com.f1.shinSG.viewmodel.BarcodeViewViewModel;
import com.f1.shinSG.viewmodel.CustomWebViewModel;
import com.f1.shinSG.viewmodel.LoginViewModel;
import com.f1.shinSG.viewmodel.MainViewModel;
import com.f1.shinSG.viewmodel.SplashViewModel;
import com.f1.shinSG.viewmodel.TokenViewModel;
import com.f1.shinSG.viewmodel.WebDataViewModel;

import fragment.TestPanelFragment;

import app.bridge.ScreenHost;
import app.di.module.PermissionHelperModule;
import app.di.module.PermissionRequestModule;
import app.di.module.UiInteractionModule;
import app.network.ApiClient;
import app.network.AuthAuthenticator;
import app.network.AuthInterceptor;
import app.permission.ActivityPermissionHelper;
import app.permission.PermissionRequest;
import app.permission.PermissionUiInteraction;
import app.repository.ApiService;
import app.secure.storage.AdIdProvider;
import app.secure.storage.DataStoreStorage;
import storage.SessionStoreImpl;
import app.secure.storage.UserPreferenceStore;







import app.device.DeviceIdentity;
import app.device.DeviceInfoSource;
import app.di.module.DataModule;
import app.di.module.RepositoryModule;
import app.storage.AppInfo2;
import app.secure.storage.CipherStore;
import storage.CipherStoreImpl;
import token.TokenManager;
import token.TokenManagerImpl;
import weburl.WebUrls;
import weburl.WebUrlsImpl;
import app.viewmodel.bridge.*;
import local.LocalDataSource;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.Dispatchers;
import java.util.Map;
import java.util.Set;

/**
 * Abstract, so it is never instantiated; only builder() is exposed, and the component it ends up
 * returning is an ApplicationComponentImpl typed as ApplicationComponentBase.
 */
public abstract class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder, so building twice gives two independent graphs whose
   * singletons are not shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the one required input, the ApplicationContextModule, which stays null until setModule
   * is called.
   */
  public static final class Builder {
    private ApplicationContextModule module;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here at once, rather than later in build().
     */
    public Builder setModule(ApplicationContextModule module) {
      // The argument goes through Preconditions.checkNotNull before storing and the return is cast back, so the
      // setter keeps the module type.
      this.module = (ApplicationContextModule) Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if setModule was never called; otherwise each call wraps the
     * same module in a new ApplicationComponentImpl, so repeated build() calls on one Builder
     * still produce separate singletons.
     */
    public ApplicationComponentBase build() {
      Preconditions.checkBuilderRequirement(module, ApplicationContextModule.class);
      return new ApplicationComponentImpl(module);
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle for one ViewModel component; its parent
   * application and retained components are fixed when
   * ActivityComponentImpl.getHiltInternalFactoryFactory creates it.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    /**
     * Holds the ViewModelLifecycle given to viewModelLifecycle().
     */
    private ViewModelLifecycle activityRetainedLifecycle;

    private ViewModelComponentBuilder(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Like the other setters, rejects null at once through checkNotNull and returns this so calls
     * can be chained.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycleProvider) {
      this.activityRetainedLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycleProvider);
      return this;
    }

    /**
     * Both setters must have been called first; a missing handle or lifecycle throws
     * IllegalStateException naming the missing class.
     */
    @Override
    public ViewModelInjectorBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(activityRetainedLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle, activityRetainedLifecycle);
    }
  }

  /**
   * Exposes a map from ViewModel class name to provider; no provider here is wrapped in
   * DoubleCheck, so every get() builds and injects a new ViewModel, while its dependencies still
   * come from the cached application singletons.
   */
  private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self-reference handed to each SwitchingProvider so its cases can call this component's
     * private inject methods.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private Provider barcodeViewViewModelProvider;

    private Provider customWebViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider mainViewModelProvider;

    private Provider splashViewModelProvider;

    private Provider tokenViewModelProvider;

    private Provider webDataViewModelProvider;

    private ViewModelComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle activityRetainedLifecycleProvider) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, activityRetainedLifecycleProvider);

    }

    /**
     * Ids 0 to 6 here must match the cases in SwitchingProvider.get(); a mismatched id yields the
     * wrong ViewModel type or an AssertionError on the first get(). Nothing is constructed at this
     * point, only the providers.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle activityRetainedLifecycleProvider) {
      this.barcodeViewViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 0);
      this.customWebViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 1);
      this.loginViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 2);
      this.mainViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 3);
      this.splashViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 4);
      this.tokenViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 5);
      this.webDataViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 6);
    }

    /**
     * Sets the application-wide ApiService on a ViewModel made by BarcodeViewModelFactory and
     * returns the same instance, so SwitchingProvider can create and inject in one expression.
     */
    private BarcodeViewViewModel injectBarcodeViewViewModel(
        BarcodeViewViewModel instance) {
      BarcodeViewModelInjector.injectRepository(instance, (ApiService) applicationComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * Fills four dependencies, all application singletons: the SessionStoreImpl behind
     * sessionStoreProvider, the DataStoreStorage behind preferencesProvider through setWebStorage,
     * the DeviceIdentity behind authInterceptorProvider, and the shared ApiService.
     */
    private CustomWebViewModel injectCustomWebViewModel(
        CustomWebViewModel instance) {
      CustomWebViewModelInjector.injectWebDataStoreRepository(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      instance.setWebStorage((AdIdProvider) applicationComponent.preferencesProvider.get());
      // authInterceptorProvider is id 6 in the application SwitchingProvider, which builds a
      // DeviceIdentity, so the cast to DeviceInfoSource matches that object.
      CustomWebViewModelInjector.injectWebResourceStore(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      CustomWebViewModelInjector.injectRepository(instance, (ApiService) applicationComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * Needs the shared ApiService and the DeviceIdentity singleton, cast to DeviceInfoSource.
     */
    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.injectRepository(instance, (ApiService) applicationComponent.repositoryProvider.get());
      LoginViewModelInjector.injectDeviceRepository(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      return instance;
    }

    private MainViewModel injectMainViewModel(MainViewModel instance) {
      MainViewModelInjector.injectRepository(instance, (ApiService) applicationComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * Takes the same three singletons the web activities use: ApiService, SessionStoreImpl as
     * UserPreferenceStore and DeviceIdentity as DeviceInfoSource.
     */
    private SplashViewModel injectSplashViewModel(SplashViewModel instance) {
      SplashViewModelInjector.injectRepository(instance, (ApiService) applicationComponent.repositoryProvider.get());
      SplashViewModelInjector.injectWebDataStoreRepository(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      SplashViewModelInjector.injectDeviceRepository(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      return instance;
    }

    /**
     * Builds a new seven-entry map on each call, keyed by fully qualified class name; the capacity
     * 7 matches the seven put calls. Keys are plain strings, so moving or renaming a ViewModel
     * class means updating its string here as well.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(7).put("com.f1.shinSG.viewmodel.BarcodeViewViewModel", barcodeViewViewModelProvider).put("com.f1.shinSG.viewmodel.CustomWebViewModel", customWebViewModelProvider).put("com.f1.shinSG.viewmodel.LoginViewModel", loginViewModelProvider).put("com.f1.shinSG.viewmodel.MainViewModel", mainViewModelProvider).put("com.f1.shinSG.viewmodel.SplashViewModel", splashViewModelProvider).put("com.f1.shinSG.viewmodel.TokenViewModel", tokenViewModelProvider).put("com.f1.shinSG.viewmodel.WebDataViewModel", webDataViewModelProvider).build();
    }

    /**
     * One provider class serves all seven ViewModels; the id fixed at construction picks the
     * switch case in get().
     */
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponentImpl applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Cases 0 to 4 create through a factory and then run the matching inject method for member
        // setters; case 5 passes its only dependency, the DataStoreStorage singleton, to the
        // constructor; case 6 needs nothing. Any other id throws AssertionError carrying that id.
        switch (id) {
          case 0: // com.f1.shinSG.viewmodel.BarcodeViewViewModel 
          return viewModelComponentImpl.injectBarcodeViewViewModel(BarcodeViewModelFactory.createBarcodeViewModel());

          case 1: // com.f1.shinSG.viewmodel.CustomWebViewModel 
          return viewModelComponentImpl.injectCustomWebViewModel(CustomWebViewModelFactory.createCustomWebViewModel());

          case 2: // com.f1.shinSG.viewmodel.LoginViewModel 
          return viewModelComponentImpl.injectLoginViewModel(LoginViewModelFactory.createLoginViewModel());

          case 3: // com.f1.shinSG.viewmodel.MainViewModel 
          return viewModelComponentImpl.injectMainViewModel(MainViewModelFactory.createMainViewModel());

          case 4: // com.f1.shinSG.viewmodel.SplashViewModel 
          return viewModelComponentImpl.injectSplashViewModel(SplashViewModelFactory.createSplashViewModel());

          case 5: // com.f1.shinSG.viewmodel.TokenViewModel 
          return new TokenViewModel((AdIdProvider) applicationComponent.preferencesProvider.get());

          case 6: // com.f1.shinSG.viewmodel.WebDataViewModel 
          return new WebDataViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs only the Activity; the three modules are created fresh in build(), so each activity
   * component owns its own module instances.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Argument order is helper module, UI module, request module, which the constructor stores
      // in navigationModule, repositoryModule and serviceModule respectively.
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, new PermissionHelperModule(), new UiInteractionModule(), new PermissionRequestModule(), activity);
    }
  }

  /**
   * Per-activity component: every provider is wrapped by DoubleCheck.provider, so each binding is built once
   * per activity and then shared.
   */
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    /**
     * Holds the PermissionRequestModule; SwitchingProvider cases 0 and 3 to 11 call its
     * permission-request methods.
     */
    private final PermissionRequestModule serviceModule;

    /**
     * Holds the PermissionHelperModule, used only by case 1 to build the ActivityPermissionHelper.
     */
    private final PermissionHelperModule navigationModule;

    /**
     * The Activity from the builder; cases 1 and 2 pass it into their modules, so the helper and
     * UI interaction belong to this activity.
     */
    private final Activity activity;

    /**
     * Holds the UiInteractionModule, used only by case 2 to build the PermissionUiInteraction.
     */
    private final UiInteractionModule repositoryModule;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The ten PermissionRequest providers use ids 0 and 3 to 11; ids 1 and 2 belong to
     * navigatorProvider and stateHolderProvider.
     */
    private Provider provideFeature0Provider;

    /**
     * Yields the ActivityPermissionHelper (case 1); cached per activity, so every permission
     * request and each web activity's setFeaturePermissionHelper receive one shared helper.
     */
    private Provider navigatorProvider;

    private Provider provideFeature3Provider;

    private Provider provideFeature4Provider;

    private Provider provideFeature5Provider;

    private Provider provideFeature6Provider;

    private Provider provideFeature7Provider;

    private Provider provideFeature8Provider;

    private Provider provideFeature9Provider;

    private Provider provideFeature10Provider;

    private Provider provideFeature11Provider;

    /**
     * Yields the PermissionUiInteraction (case 2), shared by all ten permission requests of this
     * activity.
     */
    private Provider stateHolderProvider;

    private ActivityComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        PermissionHelperModule navigationModule, UiInteractionModule repositoryModule,
        PermissionRequestModule serviceModule, Activity activityParam) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.serviceModule = serviceModule;
      this.navigationModule = navigationModule;
      this.activity = activityParam;
      this.repositoryModule = repositoryModule;

      initialize(navigationModule, repositoryModule, serviceModule, activityParam);

    }

	/**
	 * Assignment order is free because DoubleCheck defers every build to the first get(); what
	 * matters is that all fields, including the modules and activity read by SwitchingProvider,
	 * are set before any get(), which holds since the constructor assigns them before calling
	 * this.
	 */
	private void initialize(final PermissionHelperModule navigationModule,
        final UiInteractionModule repositoryModule, final PermissionRequestModule serviceModule,
        final Activity activityParam) {
      this.provideFeature0Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 0));
      this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 1));
      this.stateHolderProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 2));
      this.provideFeature3Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 3));
      this.provideFeature4Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 4));
      this.provideFeature5Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 5));
      this.provideFeature6Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 6));
      this.provideFeature7Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 7));
      this.provideFeature8Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 8));
      this.provideFeature9Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 9));
      this.provideFeature10Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 10));
      this.provideFeature11Provider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 11));
    }

    /**
     * Each call pairs the current ViewModel key set with a new ViewModelComponentBuilder bound to
     * this activity's parent components; fragments reach the same factory through
     * FragmentComponentImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(applicationComponent, activityRetainedComponent));
    }

    /**
     * Sets six members: ApiService, a new ScreenHost from createWebSettings, the DataStoreStorage
     * singleton, SessionStoreImpl, DeviceIdentity and the per-activity ActivityPermissionHelper.
     * PIPWebViewActivity and OutboundWebViewActivity receive the same six in the same order.
     */
    private WebViewActivity injectWebViewActivityMembers(WebViewActivity instance) {
      instance.setRepository((ApiService) applicationComponent.repositoryProvider.get());
      // createWebSettings returns a new ScreenHost on each call, but the ten PermissionRequest
      // objects inside it are the cached per-activity ones.
      instance.setPluginPermissions(createWebSettings());
      instance.setDataStoreRepository((AdIdProvider) applicationComponent.preferencesProvider.get());
      instance.setWebDataStoreRepository((UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      instance.setDeviceRepository((DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      instance.setFeaturePermissionHelper(((ActivityPermissionHelper) navigatorProvider.get()));
      return instance;
    }

    @Override
    public void injectBarcodeViewActivity(BarcodeViewActivity barcodeViewActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivityMembers(splashActivity);
    }

    @Override
    public void injectNewGenieWebActivity(NewGenieWebActivity newGenieWebActivity) {
    }

    @Override
    public void injectPIPWebViewActivity(PIPWebViewActivity pIPWebViewActivity) {
      injectPIPWebViewActivityMembers(pIPWebViewActivity);
    }

    @Override
    public void injectOutboundWebViewActivity(
        OutboundWebViewActivity outboundWebViewActivity) {
      injectOutboundWebViewActivityMembers(outboundWebViewActivity);
    }

    @Override
    public void injectImageEditActivity(ImageEditActivity imageEditActivity) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
      injectWebViewActivityMembers(webViewActivity);
    }

    @Override
    public void injectWebViewTestActivity(WebViewTestActivity webViewTestActivity) {
    }

    /**
     * Returns a new AppInfo2 on every call, built from six application singletons; only the
     * wrapper is new. The CipherStore argument comes from gsonProvider, id 9, which builds
     * CipherStoreImpl.
     */
    @Override
    public AppInfo2 getService() {
      return new AppInfo2((UserPreferenceStore) applicationComponent.sessionStoreProvider.get(), (TokenManager) applicationComponent.tokenManagerProvider.get(), (WebUrls) applicationComponent.webUrlsProvider.get(), (CipherStore) applicationComponent.gsonProvider.get(), (DeviceInfoSource) applicationComponent.authInterceptorProvider.get(), (AdIdProvider) applicationComponent.preferencesProvider.get());
    }

    @Override
    public void injectAppUpdateActivity(AppUpdateActivity appUpdateActivity) {
    }

    @Override
    public void injectPermissionNoticeActivity(
        PermissionNoticeActivity permissionNoticeActivity) {
      injectPermissionNoticeActivityMembers(permissionNoticeActivity);
    }

    @Override
    public void injectErrorShowActivity(ErrorShowActivity errorShowActivity) {
    }

    /**
     * Passes this activity component down so fragment components can delegate ViewModel factory
     * lookup to it.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, activityComponentImpl);
    }

    /**
     * Uses Guava's ImmutableSet.of overload of six values plus varargs, so the seventh key sits in
     * the trailing array; identical names would collapse into one entry.
     */
    public Set getViewModelKeys() {
      return ImmutableSet.of(BarcodeViewModelClassLookup.resolveBarcodeViewModelClass(), CustomWebViewModelClassLookup.resolveCustomWebViewModelClass(), LoginViewModelClassLookup.resolveLoginViewModelClass(), MainViewModelClassLookup.resolveMainViewModelClass(), SplashViewModelClassLookup.resolveSplashViewModelClass(), TokenViewModelClassLookup.resolveTokenViewModelClass(), new String[]{WebDataViewModelClassLookup.resolveWebDataViewModelClass()});
    }

    /**
     * Argument order is accounts, contacts, storage, location, phone numbers, audio, calendar,
     * camera, phone state and notification, following provider ids 0 and 3 to 11. Every argument
     * has the PermissionRequest type, so a swapped position still compiles; ScreenHost's parameter
     * order must stay in step with this list.
     */
    private ScreenHost createWebSettings() {
      return new ScreenHost((PermissionRequest) provideFeature0Provider.get(), (PermissionRequest) provideFeature3Provider.get(), (PermissionRequest) provideFeature4Provider.get(), (PermissionRequest) provideFeature5Provider.get(), (PermissionRequest) provideFeature6Provider.get(), (PermissionRequest) provideFeature7Provider.get(), (PermissionRequest) provideFeature8Provider.get(), (PermissionRequest) provideFeature9Provider.get(), (PermissionRequest) provideFeature10Provider.get(), (PermissionRequest) provideFeature11Provider.get());
    }

    /**
     * Needs only the DataStoreStorage singleton.
     */
    private PermissionNoticeActivity injectPermissionNoticeActivityMembers(
        PermissionNoticeActivity instance) {
      instance.setDataStoreRepository((AdIdProvider) applicationComponent.preferencesProvider.get());
      return instance;
    }

    /**
     * Gets its own ScreenHost through setScreen plus the DataStoreStorage, SessionStoreImpl and
     * DeviceIdentity singletons; no ApiService or permission helper is set on this activity.
     */
    private SplashActivity injectSplashActivityMembers(SplashActivity instance) {
      instance.setScreen(createWebSettings());
      instance.setDataStoreRepository((AdIdProvider) applicationComponent.preferencesProvider.get());
      instance.setRepository((UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      instance.setDeviceRepository((DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      return instance;
    }

    private OutboundWebViewActivity injectOutboundWebViewActivityMembers(
        OutboundWebViewActivity instance) {
      instance.setRepository((ApiService) applicationComponent.repositoryProvider.get());
      instance.setPluginPermissions(createWebSettings());
      instance.setDataStoreRepository((AdIdProvider) applicationComponent.preferencesProvider.get());
      instance.setWebDataStoreRepository((UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      instance.setDeviceRepository((DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      instance.setFeaturePermissionHelper(((ActivityPermissionHelper) navigatorProvider.get()));
      return instance;
    }

    private PIPWebViewActivity injectPIPWebViewActivityMembers(PIPWebViewActivity instance) {
      instance.setRepository((ApiService) applicationComponent.repositoryProvider.get());
      instance.setPluginPermissions(createWebSettings());
      instance.setDataStoreRepository((AdIdProvider) applicationComponent.preferencesProvider.get());
      instance.setWebDataStoreRepository((UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      instance.setDeviceRepository((DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      instance.setFeaturePermissionHelper(((ActivityPermissionHelper) navigatorProvider.get()));
      return instance;
    }

    /**
     * Reads the activity component's module fields and providers directly; because permission
     * requests ask for navigatorProvider and stateHolderProvider, the first get() on any request
     * also builds the helper and UI interaction if they are not yet cached.
     */
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponentImpl applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          // Every permission-request case passes the same two cached objects, so all ten requests
          // in one activity share one helper and one UI interaction.
          case 0:
          return activityComponentImpl.serviceModule.accountsPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          // Cases 1 and 2 call no other provider, so building them never recurses and the
          // permission cases that depend on them cannot form a cycle.
          case 1:
          return activityComponentImpl.navigationModule.providePermissionHelper(activityComponentImpl.activity);

          case 2:
          return activityComponentImpl.repositoryModule.provideUiInteraction(activityComponentImpl.activity);

          case 3:
          return activityComponentImpl.serviceModule.contactsPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 4:
          return activityComponentImpl.serviceModule.storagePermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 5:
          return activityComponentImpl.serviceModule.locationPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 6:
          return activityComponentImpl.serviceModule.phoneNumbersPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 7:
          return activityComponentImpl.serviceModule.audioPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 8:
          return activityComponentImpl.serviceModule.calendarPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 9:
          return activityComponentImpl.serviceModule.cameraPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 10:
          return activityComponentImpl.serviceModule.phoneStatePermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 11:
          return activityComponentImpl.serviceModule.notificationPermissionRequest((ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a non-null Fragment before build(); otherwise build() throws IllegalStateException.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment frag) {
      this.fragment = (Fragment) Preconditions.checkNotNull(frag);
      return this;
    }

    @Override
    public FragmentInjectorBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Holds references to all three parent components; its bindings use the application's
   * preferencesProvider and the activity's ViewModel factory.
   */
  private static final class FragmentComponentImpl extends FragmentInjectorBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    @Override
    public void injectFragment(TestPanelFragment testPanelFragment) {
      injectFragmentMembers(testPanelFragment);
    }

    /**
     * Delegates to the activity, so a fragment's ViewModels come from the same key set and a
     * ViewModel component with the same parents as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    private TestPanelFragment injectFragmentMembers(TestPanelFragment instance) {
      instance.setDataStoreRepository((AdIdProvider) applicationComponent.preferencesProvider.get());
      return instance;
    }
  }

  /**
   * Implements ActivityRetainedComponentBuilder and needs no inputs; each build() makes a new
   * ActivityRetainedComponentImpl with its own lifecycle object.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl applicationComponent;

    private ServiceComponentBuilder(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityRetainedInjectorBase build() {
      return new ActivityRetainedComponentImpl(applicationComponent);
    }
  }

  /**
   * Sits between the application and activity components; its only own binding is the
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedInjectorBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider componentManagerProvider;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;

      initialize();

    }

	private void initialize() {
      this.componentManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) componentManagerProvider.get();
    }

    /**
     * Passes this retained component as the parent, so every activity component built from it
     * shares the same lifecycle provider.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(applicationComponent, activityRetainedComponentImpl);
    }

    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponentImpl applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Wrapped in DoubleCheck.provider, so getActivityRetainedLifecycle() returns the same object for the whole retained lifetime.
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds the ten application-wide singletons; each is made on first get() and then reused by
   * every child component, which read these provider fields directly.
   */
  private static final class ApplicationComponentImpl extends ApplicationComponentBase {
    private final ApplicationContextModule module;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Each *SwitchingProvider field keeps the uncached provider that the matching *Provider field
     * wraps; calling get() on the uncached one would build a new object every time.
     */
    private Provider gsonSwitchingProvider;

    private Provider gsonProvider;

    private Provider webUrlsSwitchingProvider;

    private Provider webUrlsProvider;

    private Provider tokenManagerSwitchingProvider;

    private Provider tokenManagerProvider;

    private Provider preferencesSwitchingProvider;

    private Provider preferencesProvider;

    private Provider sessionStoreSwitchingProvider;

    private Provider sessionStoreProvider;

    private Provider apiClientProvider;

    private Provider databaseProvider;

    private Provider daoProvider;

    private Provider repositoryProvider;

    private Provider authInterceptorSwitchingProvider;

    private Provider authInterceptorProvider;

    private ApplicationComponentImpl(ApplicationContextModule module) {
      this.module = module;

      initialize(module);

    }

	/**
	 * Ids map as 0 DataStoreStorage, 1 ApiService, 2 ApiClient, 3 SessionStoreImpl, 4
	 * LocalDataSource, 5 database, 6 DeviceIdentity, 7 TokenManagerImpl, 8 WebUrlsImpl, 9
	 * CipherStoreImpl. Nothing is built here; each dependency is built the first time something
	 * asks for it.
	 */
	private void initialize(final ApplicationContextModule module) {
      this.preferencesProvider = DoubleCheck.provider(this.preferencesSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 0));
      this.sessionStoreProvider = DoubleCheck.provider(this.sessionStoreSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 3));
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 2));
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 5));
      this.daoProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 4));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 1));
      this.authInterceptorProvider = DoubleCheck.provider(this.authInterceptorSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 6));
      this.tokenManagerProvider = DoubleCheck.provider(this.tokenManagerSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 7));
      this.webUrlsProvider = DoubleCheck.provider(this.webUrlsSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 8));
      this.gsonProvider = DoubleCheck.provider(this.gsonSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 9));
    }

    /**
     * Not cached: each call makes a new interceptor that receives the shared SessionStoreImpl. It
     * is called only from case 2, and since apiClientProvider is cached, it runs once per
     * application component.
     */
    private AuthInterceptor createAuthInterceptor() {
      return injectAuthInterceptor(new AuthInterceptor());
    }

    private AuthAuthenticator createAuthAuthenticator() {
      return injectAuthAuthenticator(new AuthAuthenticator());
    }

    private AuthInterceptor injectAuthInterceptor(AuthInterceptor instance) {
      instance.setWebDataStoreRepository((UserPreferenceStore) sessionStoreProvider.get());
      return instance;
    }

    private AuthAuthenticator injectAuthAuthenticator(AuthAuthenticator instance) {
      instance.setWebDataStoreRepository((UserPreferenceStore) sessionStoreProvider.get());
      return instance;
    }

    /**
     * Called from HiltBaseApplication.inject(); sets only the DataStoreStorage singleton on the
     * application.
     */
    @Override
    public void injectApplication(ShinSGApplication shinSGApplication) {
      injectShinSGApplication(shinSGApplication);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ServiceComponentBuilder(applicationComponentImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    private ShinSGApplication injectShinSGApplication(ShinSGApplication instance) {
      instance.setDataStoreRepository((AdIdProvider) preferencesProvider.get());
      return instance;
    }

    /**
     * Single dispatch class for all ten application bindings; cases 0, 3, 5, 6, 7 and 8 receive
     * their Context from the ApplicationContextModule, which wraps the application, never an
     * activity.
     */
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponentImpl applicationComponent;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        // Build chain for ApiService (case 1): it asks apiClientProvider (case 2), which makes a
        // new AuthInterceptor and AuthAuthenticator, each given sessionStoreProvider (case 3), and
        // daoProvider (case 4), which asks databaseProvider (case 5). The repository and the local
        // data source both get Dispatchers.getIO(), so the first ApiService request builds the
        // client, session store, local data source and database together.
        switch (id) {
          case 0: // app.secure.storage.AdIdProvider 
          return new DataStoreStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module));

          case 1: // app.repository.ApiService 
          return RepositoryModule.INSTANCE.provideRepository((ApiClient) applicationComponent.apiClientProvider.get(), (LocalDataSource) applicationComponent.daoProvider.get(), Dispatchers.getIO());

          case 2: // app.network.ApiClient 
          return DataModule.INSTANCE.provideRemoteDataSource(applicationComponent.createAuthInterceptor(), applicationComponent.createAuthAuthenticator());

          case 3: // app.secure.storage.UserPreferenceStore 
          return new SessionStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module));

          case 4: // local.LocalDataSource 
          return DataModule.INSTANCE.provideLocalDataSource((ShinSGDatabase) applicationComponent.databaseProvider.get(), Dispatchers.getIO());

          case 5: // com.f1.shinSG.data.repository.local.ShinSGDatabase 
          return DataModule.INSTANCE.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module));

          case 6: // device.DeviceInfoSource 
          return new DeviceIdentity(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module));

          case 7: // token.TokenManager 
          return new TokenManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module));

          case 8: // weburl.WebUrls 
          return new WebUrlsImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.module));

          case 9: // app.secure.storage.CipherStore 
          return new CipherStoreImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
