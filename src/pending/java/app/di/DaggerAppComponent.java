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
import fragment.TestPanelFragmentMembersInjector;

import app.bridge.ScreenHost;
import modules.ApiClientModule;
import modules.DaoModule;
import modules.DatabaseModule;
import modules.DispatcherProvider;
import modules.Feature0Module;
import modules.Feature10Module;
import modules.Feature11Module;
import modules.Feature3Module;
import modules.Feature4Module;
import modules.Feature5Module;
import modules.Feature6Module;
import modules.Feature7Module;
import modules.Feature8Module;
import modules.Feature9Module;
import modules.NavigatorModule;
import app.di2.PermissionHelperModule;
import app.di2.PermissionRequestModule;
import modules.RepositoryFactory;
import modules.StateHolderModule;
import app.di2.UiInteractionModule;
import app.network.ApiClient;
import app.network.AuthAuthenticator;
import network.AuthAuthenticatorFactory;
import network.AuthAuthenticatorInjector;
import app.network.AuthInterceptor;
import network.AuthInterceptorFactory;
import network.AuthInterceptorInjector;
import app.permission.ActivityPermissionHelper;
import app.permission.PermissionRequest;
import app.permission.PermissionUiInteraction;
import push.PermissionNoticeActivityMembersInjector;
import push.SplashActivityMembersInjector;
import push.SplashScreenHostInjector;
import push.WebViewActivityMembersInjector;
import app.repository.ApiService;
import app.secure.storage.AdIdProvider;
import app.secure.storage.CipherStore;
import storage.CipherStoreImpl;
import app.secure.storage.DataStoreStorage;
import storage.SessionStoreImpl;
import app.secure.storage.UserPreferenceStore;

import viewmodel.BarcodeViewViewModelCreator;
import viewmodel.BarcodeViewViewModelInjector;
import viewmodel.BarcodeViewViewModelKey;
import viewmodel.CustomWebViewModelCreator;
import viewmodel.CustomWebViewModelInjector;
import viewmodel.CustomWebViewModelKey;
import viewmodel.LoginViewModelCreator;
import viewmodel.LoginViewModelInjector;
import viewmodel.LoginViewModelKey;
import viewmodel.MainViewModelCreator;
import viewmodel.MainViewModelInjector;
import viewmodel.MainViewModelKey;
import viewmodel.SplashViewModelCreator;
import viewmodel.SplashViewModelInjector;
import viewmodel.SplashViewModelKey;
import viewmodel.TokenViewModelKey;
import viewmodel.WebDataViewModelKey;

import info.AppInfo2;

import device.DeviceAuthInterceptor;
import device.DeviceInfoSource;

import local.LocalDataSource;

import token.TokenManager;
import token.TokenManagerImpl;

import weburl.WebUrls;
import weburl.WebUrlsImpl;

import java.util.Map;
import java.util.Set;

/**
 * Root of the component graph: application, retained, activity, fragment and view-model components
 * are nested classes that reach their parents through held references.
 */
public abstract class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module instance the application component needs; build() refuses to proceed
   * without it.
   */
  public static final class Builder {
    private qc.a_2 module;

    private Builder() {
    }

    public Builder setModule(qc.a_2 module) {
      // The argument goes through sc.b_2.b before storing and the return is cast back, so the
      // setter keeps the module type.
      this.module = (qc.a_2) sc.b_2.b(module);
      return this;
    }

    public ApplicationComponentBase build() {
      // Checked at build time so a missing module fails here rather than at the first provider
      // call.
      sc.b_2.a(module, qc.a_2.class);
      return new ApplicationComponentImpl(module);
    }
  }

  /**
   * Builds one view-model component; both the saved-state handle and the retained lifecycle must
   * be set before build().
   */
  private static final class ViewModelComponentBuilder implements oc.d_2 {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private kc.c_2 activityRetainedLifecycle;

    private ViewModelComponentBuilder(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) sc.b_2.b(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder b(kc.c_2 lifecycleProvider) {
      this.activityRetainedLifecycle = (kc.c_2) sc.b_2.b(lifecycleProvider);
      return this;
    }

    @Override
    public ViewModelInjectorBase build() {
      // Each required input is checked in turn, so whichever of the two was not set is the one
      // reported.
      sc.b_2.a(savedStateHandle, SavedStateHandle.class);
      sc.b_2.a(activityRetainedLifecycle, kc.c_2.class);
      return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle, activityRetainedLifecycle);
    }
  }

  /**
   * Holds one provider per view model; none are scoped, so every get() builds a new instance.
   */
  private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private tc.a_2 barcodeViewViewModelProvider;

    private tc.a_2 customWebViewModelProvider;

    private tc.a_2 loginViewModelProvider;

    private tc.a_2 mainViewModelProvider;

    private tc.a_2 splashViewModelProvider;

    private tc.a_2 tokenViewModelProvider;

    private tc.a_2 webDataViewModelProvider;

    private ViewModelComponentImpl(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam,
        kc.c_2 activityRetainedLifecycleProvider) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, activityRetainedLifecycleProvider);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final kc.c_2 activityRetainedLifecycleProvider) {
      // Ids 0 to 6 must match the case numbers in SwitchingProvider.get below; renumbering one
      // side alone returns the wrong view model.
      this.barcodeViewViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 0);
      this.customWebViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 1);
      this.loginViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 2);
      this.mainViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 3);
      this.splashViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 4);
      this.tokenViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 5);
      this.webDataViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, viewModelComponentImpl, 6);
    }

    /**
     * Field injection after construction: the creator builds an empty instance and the fields are
     * filled here before it is handed out.
     */
    private BarcodeViewViewModel injectBarcodeViewViewModel(
        BarcodeViewViewModel instance) {
      BarcodeViewViewModelInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      return instance;
    }

    private CustomWebViewModel injectCustomWebViewModel(
        CustomWebViewModel instance) {
      CustomWebViewModelInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      CustomWebViewModelInjector.injectAdIdProvider(instance, (AdIdProvider) applicationComponent.preferencesProvider.get());
      // The DeviceInfoSource comes from the provider named authInterceptorProvider, which builds a
      // DeviceAuthInterceptor (case 6 of the application provider).
      CustomWebViewModelInjector.injectDeviceInfoSource(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      CustomWebViewModelInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModelInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      LoginViewModelInjector.injectDeviceInfoSource(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      return instance;
    }

    private MainViewModel injectMainViewModel(MainViewModel instance) {
      MainViewModelInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      return instance;
    }

    private SplashViewModel injectSplashViewModel(SplashViewModel instance) {
      SplashViewModelInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      SplashViewModelInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      SplashViewModelInjector.injectDeviceInfoSource(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      return instance;
    }

    /**
     * Keys are fully qualified class names; each must equal the name in the matching ViewModelKey
     * set, or the view model is not found.
     */
    @Override
    public Map a() {
      // Capacity 7 matches the seven entries added; a new view model needs a new entry here and a
      // raised count.
      return w7.o_2.a(7).f("com.f1.shinSG.viewmodel.BarcodeViewViewModel", barcodeViewViewModelProvider).f("com.f1.shinSG.viewmodel.CustomWebViewModel", customWebViewModelProvider).f("com.f1.shinSG.viewmodel.LoginViewModel", loginViewModelProvider).f("com.f1.shinSG.viewmodel.MainViewModel", mainViewModelProvider).f("com.f1.shinSG.viewmodel.SplashViewModel", splashViewModelProvider).f("com.f1.shinSG.viewmodel.TokenViewModel", tokenViewModelProvider).f("com.f1.shinSG.viewmodel.WebDataViewModel", webDataViewModelProvider).a();
    }

    /**
     * One class serves all view models and picks the construction by id, which avoids a separate
     * provider class per binding.
     */
    private static final class SwitchingProvider implements tc.a_2 {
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
        switch (id) {
          case 0: // com.f1.shinSG.viewmodel.BarcodeViewViewModel 
          return viewModelComponentImpl.injectBarcodeViewViewModel(BarcodeViewViewModelCreator.newInstance());

          case 1: // com.f1.shinSG.viewmodel.CustomWebViewModel 
          return viewModelComponentImpl.injectCustomWebViewModel(CustomWebViewModelCreator.newInstance());

          case 2: // com.f1.shinSG.viewmodel.LoginViewModel 
          return viewModelComponentImpl.injectLoginViewModel(LoginViewModelCreator.newInstance());

          case 3: // com.f1.shinSG.viewmodel.MainViewModel 
          return viewModelComponentImpl.injectMainViewModel(MainViewModelCreator.newInstance());

          case 4: // com.f1.shinSG.viewmodel.SplashViewModel 
          return viewModelComponentImpl.injectSplashViewModel(SplashViewModelCreator.newInstance());

          case 5: // com.f1.shinSG.viewmodel.TokenViewModel 
          // TokenViewModel takes its dependency through the constructor rather than field
          // injection.
          return new TokenViewModel((AdIdProvider) applicationComponent.preferencesProvider.get());

          case 6: // com.f1.shinSG.viewmodel.WebDataViewModel 
          return new WebDataViewModel();

          // Reached only if an id is used that has no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds one activity component from the given Activity; the three helper modules are created
   * fresh for each activity.
   */
  private static final class ActivityComponentBuilder implements oc.a_2 {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(ApplicationComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder a(Activity activity) {
      this.activity = (Activity) sc.b_2.b(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      sc.b_2.a(activity, Activity.class);
      // The constructor takes the modules in helper, ui, request order, which differs from the
      // field declaration order in the component.
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, new PermissionHelperModule(), new UiInteractionModule(), new PermissionRequestModule(), activity);
    }
  }

  /**
   * Per-activity component: every provider is wrapped by sc.a_2.a, so each binding is built once
   * per activity and then shared.
   */
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    /**
     * Field names do not match their types: serviceModule is the PermissionRequestModule,
     * navigationModule the PermissionHelperModule, and repositoryModule the UiInteractionModule.
     */
    private final PermissionRequestModule serviceModule;

    private final PermissionHelperModule navigationModule;

    private final Activity activity;

    private final UiInteractionModule repositoryModule;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    private tc.a_2 provideFeature0Provider;

    private tc.a_2 navigatorProvider;

    private tc.a_2 provideFeature3Provider;

    private tc.a_2 provideFeature4Provider;

    private tc.a_2 provideFeature5Provider;

    private tc.a_2 provideFeature6Provider;

    private tc.a_2 provideFeature7Provider;

    private tc.a_2 provideFeature8Provider;

    private tc.a_2 provideFeature9Provider;

    private tc.a_2 provideFeature10Provider;

    private tc.a_2 provideFeature11Provider;

    private tc.a_2 stateHolderProvider;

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
	 * Assignment order does not matter because providers resolve lazily; the feature providers
	 * call navigatorProvider and stateHolderProvider only when get() runs.
	 */
	private void initialize(final PermissionHelperModule navigationModule,
        final UiInteractionModule repositoryModule, final PermissionRequestModule serviceModule,
        final Activity activityParam) {
      this.provideFeature0Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 0));
      this.navigatorProvider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 1));
      this.stateHolderProvider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 2));
      this.provideFeature3Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 3));
      this.provideFeature4Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 4));
      this.provideFeature5Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 5));
      this.provideFeature6Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 6));
      this.provideFeature7Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 7));
      this.provideFeature8Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 8));
      this.provideFeature9Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 9));
      this.provideFeature10Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 10));
      this.provideFeature11Provider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponent, activityComponentImpl, 11));
    }

    @Override
    public pc.a_2.c_2 a() {
      // Each call gets a new ViewModelComponentBuilder; the key set limits which view models this
      // factory serves.
      return pc.b_2.a(getViewModelKeys(), new ViewModelComponentBuilder(applicationComponent, activityRetainedComponent));
    }

    /**
     * createWebSettings is called on each injection, so each activity receives its own ScreenHost;
     * the permission objects inside it are still the shared per-activity ones.
     */
    private WebViewActivity injectWebViewActivityMembers(WebViewActivity instance) {
      WebViewActivityMembersInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      WebViewActivityMembersInjector.injectScreenHost(instance, createWebSettings());
      WebViewActivityMembersInjector.injectAdIdProvider(instance, (AdIdProvider) applicationComponent.preferencesProvider.get());
      WebViewActivityMembersInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      WebViewActivityMembersInjector.injectDeviceInfoSource(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      // The helper is the same instance used inside the ScreenHost's permission requests, because
      // navigatorProvider is cached.
      WebViewActivityMembersInjector.injectActivityPermissionHelper(instance, ((ActivityPermissionHelper) navigatorProvider.get()));
      return instance;
    }

    /**
     * Has no injected fields, so it is left empty; adding a field means adding an inject call
     * here.
     */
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

    @Override
    public AppInfo2 getService() {
      // The CipherStore comes from gsonProvider, which builds a CipherStoreImpl (case 9).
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

    @Override
    public oc.c_2 n() {
      return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, activityComponentImpl);
    }

    /**
     * Six keys are passed directly and the seventh in the trailing array; together they must match
     * the seven map keys in ViewModelComponentImpl.a().
     */
    public Set getViewModelKeys() {
      return w7.q_2.K(BarcodeViewViewModelKey.provide(), CustomWebViewModelKey.provide(), LoginViewModelKey.provide(), MainViewModelKey.provide(), SplashViewModelKey.provide(), TokenViewModelKey.provide(), new String[]{WebDataViewModelKey.provide()});
    }

    /**
     * Ten permission requests in a fixed positional order; ScreenHost's constructor order must
     * match, and feature ids 1 and 2 are skipped because those are the navigator and the state
     * holder.
     */
    private ScreenHost createWebSettings() {
      return new ScreenHost((PermissionRequest) provideFeature0Provider.get(), (PermissionRequest) provideFeature3Provider.get(), (PermissionRequest) provideFeature4Provider.get(), (PermissionRequest) provideFeature5Provider.get(), (PermissionRequest) provideFeature6Provider.get(), (PermissionRequest) provideFeature7Provider.get(), (PermissionRequest) provideFeature8Provider.get(), (PermissionRequest) provideFeature9Provider.get(), (PermissionRequest) provideFeature10Provider.get(), (PermissionRequest) provideFeature11Provider.get());
    }

    private PermissionNoticeActivity injectPermissionNoticeActivityMembers(
        PermissionNoticeActivity instance) {
      PermissionNoticeActivityMembersInjector.injectAdIdProvider(instance, (AdIdProvider) applicationComponent.preferencesProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivityMembers(SplashActivity instance) {
      // SplashActivity gets its ScreenHost through a separate injector class, unlike the web view
      // activities.
      SplashScreenHostInjector.injectScreenHost(instance, createWebSettings());
      SplashActivityMembersInjector.injectAdIdProvider(instance, (AdIdProvider) applicationComponent.preferencesProvider.get());
      SplashActivityMembersInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      SplashActivityMembersInjector.injectDeviceInfoSource(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      return instance;
    }

    private OutboundWebViewActivity injectOutboundWebViewActivityMembers(
        OutboundWebViewActivity instance) {
      // Outbound and PIP activities reuse the WebViewActivity injector, so they are set up with
      // the same six fields.
      WebViewActivityMembersInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      WebViewActivityMembersInjector.injectScreenHost(instance, createWebSettings());
      WebViewActivityMembersInjector.injectAdIdProvider(instance, (AdIdProvider) applicationComponent.preferencesProvider.get());
      WebViewActivityMembersInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      WebViewActivityMembersInjector.injectDeviceInfoSource(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      WebViewActivityMembersInjector.injectActivityPermissionHelper(instance, ((ActivityPermissionHelper) navigatorProvider.get()));
      return instance;
    }

    private PIPWebViewActivity injectPIPWebViewActivityMembers(PIPWebViewActivity instance) {
      WebViewActivityMembersInjector.injectApiService(instance, (ApiService) applicationComponent.repositoryProvider.get());
      WebViewActivityMembersInjector.injectScreenHost(instance, createWebSettings());
      WebViewActivityMembersInjector.injectAdIdProvider(instance, (AdIdProvider) applicationComponent.preferencesProvider.get());
      WebViewActivityMembersInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) applicationComponent.sessionStoreProvider.get());
      WebViewActivityMembersInjector.injectDeviceInfoSource(instance, (DeviceInfoSource) applicationComponent.authInterceptorProvider.get());
      WebViewActivityMembersInjector.injectActivityPermissionHelper(instance, ((ActivityPermissionHelper) navigatorProvider.get()));
      return instance;
    }

    private static final class SwitchingProvider implements tc.a_2 {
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
          case 0:
          // Every feature request shares the per-activity helper and state holder, so all of them
          // act on the same activity.
          return Feature0Module.provideFeature0(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 1:
          // Cases 1 and 2 hold the activity itself, so they live no longer than this component.
          return NavigatorModule.provideNavigator(activityComponentImpl.navigationModule, activityComponentImpl.activity);

          case 2:
          return StateHolderModule.provideStateHolder(activityComponentImpl.repositoryModule, activityComponentImpl.activity);

          case 3:
          return Feature3Module.provideFeature3(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 4:
          return Feature4Module.provideFeature4(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 5:
          return Feature5Module.provideFeature5(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 6:
          return Feature6Module.provideFeature6(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 7:
          return Feature7Module.provideFeature7(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 8:
          return Feature8Module.provideFeature8(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 9:
          return Feature9Module.provideFeature9(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 10:
          return Feature10Module.provideFeature10(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          case 11:
          return Feature11Module.provideFeature11(activityComponentImpl.serviceModule, (ActivityPermissionHelper) activityComponentImpl.navigatorProvider.get(), (PermissionUiInteraction) activityComponentImpl.stateHolderProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a fragment component; a fragment must be set before build().
   */
  private static final class FragmentComponentBuilder implements oc.c_2 {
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
    public FragmentComponentBuilder a(Fragment frag) {
      this.fragment = (Fragment) sc.b_2.b(frag);
      return this;
    }

    @Override
    public FragmentInjectorBase build() {
      sc.b_2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  private static final class FragmentComponentImpl extends FragmentInjectorBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * The fragment is checked by the builder but not stored, since no binding here needs it.
     */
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

    @Override
    public pc.a_2.c_2 a() {
      // Delegates to the activity, so fragments see the same view-model factory and keys as their
      // host activity.
      return activityComponent.a();
    }

    private TestPanelFragment injectFragmentMembers(TestPanelFragment instance) {
      TestPanelFragmentMembersInjector.injectAdIdProvider(instance, (AdIdProvider) applicationComponent.preferencesProvider.get());
      return instance;
    }
  }

  /**
   * The name says service, but build() returns a retained component; no service component is built
   * here.
   */
  private static final class ServiceComponentBuilder implements oc.b_2 {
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
   * Lives across configuration changes; new activity components created from it share its single
   * cached lifecycle object.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedInjectorBase {
    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private tc.a_2 componentManagerProvider;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;

      initialize();

    }

	private void initialize() {
      this.componentManagerProvider = sc.a_2.a(new SwitchingProvider(applicationComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public kc.a_2 b() {
      return (kc.a_2) componentManagerProvider.get();
    }

    @Override
    public oc.a_2 a() {
      return new ActivityComponentBuilder(applicationComponent, activityRetainedComponentImpl);
    }

    private static final class SwitchingProvider implements tc.a_2 {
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
          // Wrapped in sc.a_2.a, so b() returns the same object for the whole retained lifetime.
          return dagger.hilt.android.internal.managers.c_2.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Application-wide singletons: every provider is cached, so each binding is built once per
   * application.
   */
  private static final class ApplicationComponentImpl extends ApplicationComponentBase {
    private final qc.a_2 module;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    private tc.a_2 gsonSwitchingProvider;

    private tc.a_2 gsonProvider;

    private tc.a_2 webUrlsSwitchingProvider;

    private tc.a_2 webUrlsProvider;

    private tc.a_2 tokenManagerSwitchingProvider;

    private tc.a_2 tokenManagerProvider;

    private tc.a_2 preferencesSwitchingProvider;

    private tc.a_2 preferencesProvider;

    private tc.a_2 sessionStoreSwitchingProvider;

    private tc.a_2 sessionStoreProvider;

    private tc.a_2 apiClientProvider;

    private tc.a_2 databaseProvider;

    private tc.a_2 daoProvider;

    private tc.a_2 repositoryProvider;

    private tc.a_2 authInterceptorSwitchingProvider;

    private tc.a_2 authInterceptorProvider;

    private ApplicationComponentImpl(qc.a_2 module) {
      this.module = module;

      initialize(module);

    }

	private void initialize(final qc.a_2 module) {
      // Case ids are not in assignment order (0, 3, 2, 5, 4, 1, ...); each field must keep the id
      // of its type as labeled in get().
      this.preferencesProvider = sc.a_2.a(this.preferencesSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 0));
      this.sessionStoreProvider = sc.a_2.a(this.sessionStoreSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 3));
      this.apiClientProvider = sc.a_2.a(new SwitchingProvider(applicationComponentImpl, 2));
      this.databaseProvider = sc.a_2.a(new SwitchingProvider(applicationComponentImpl, 5));
      this.daoProvider = sc.a_2.a(new SwitchingProvider(applicationComponentImpl, 4));
      this.repositoryProvider = sc.a_2.a(new SwitchingProvider(applicationComponentImpl, 1));
      // authInterceptorProvider holds the DeviceInfoSource binding; the real AuthInterceptor is
      // built fresh by createAuthInterceptor and is not cached.
      this.authInterceptorProvider = sc.a_2.a(this.authInterceptorSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 6));
      this.tokenManagerProvider = sc.a_2.a(this.tokenManagerSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 7));
      this.webUrlsProvider = sc.a_2.a(this.webUrlsSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 8));
      this.gsonProvider = sc.a_2.a(this.gsonSwitchingProvider = new SwitchingProvider(applicationComponentImpl, 9));
    }

    /**
     * Not cached; only the ApiClient provider calls this, and that provider is cached, so one
     * interceptor exists in practice.
     */
    private AuthInterceptor createAuthInterceptor() {
      return injectAuthInterceptor(AuthInterceptorFactory.newInstance());
    }

    private AuthAuthenticator createAuthAuthenticator() {
      return injectAuthAuthenticator(AuthAuthenticatorFactory.newInstance());
    }

    private AuthInterceptor injectAuthInterceptor(AuthInterceptor instance) {
      AuthInterceptorInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) sessionStoreProvider.get());
      AuthInterceptorInjector.injectAdIdProvider(instance, (AdIdProvider) preferencesProvider.get());
      return instance;
    }

    private AuthAuthenticator injectAuthAuthenticator(AuthAuthenticator instance) {
      AuthAuthenticatorInjector.injectUserPreferenceStore(instance, (UserPreferenceStore) sessionStoreProvider.get());
      return instance;
    }

    @Override
    public void injectApplication(ShinSGApplication shinSGApplication) {
      injectShinSGApplication(shinSGApplication);
    }

    @Override
    public oc.b_2 c() {
      return new ServiceComponentBuilder(applicationComponentImpl);
    }

    @Override
    public Set a() {
      // Returns an empty set, so this component declares no extra entries.
      return w7.q_2.H();
    }

    private ShinSGApplication injectShinSGApplication(ShinSGApplication instance) {
      ShinSGApplication_MembersInjector.injectAdIdProvider(instance, (AdIdProvider) preferencesProvider.get());
      return instance;
    }

    private static final class SwitchingProvider implements tc.a_2 {
      private final ApplicationComponentImpl applicationComponent;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // app.secure.storage.AdIdProvider 
          return new DataStoreStorage(qc.b_2.a(applicationComponent.module));

          case 1: // app.repository.ApiService 
          // Pulls the client and the DAO through their cached providers; the dispatcher is fetched
          // again on each call, but this case runs once.
          return RepositoryFactory.provideRepository((ApiClient) applicationComponent.apiClientProvider.get(), (LocalDataSource) applicationComponent.daoProvider.get(), DispatcherProvider.provideDispatcher());

          case 2: // app.network.ApiClient 
          // The authenticator and interceptor both read the cached session store, so they share
          // state with the rest of the app.
          return ApiClientModule.provideApiClient(applicationComponent.createAuthAuthenticator(), applicationComponent.createAuthInterceptor());

          case 3: // app.secure.storage.UserPreferenceStore 
          return new SessionStoreImpl(qc.b_2.a(applicationComponent.module));

          case 4: // local.LocalDataSource 
          return DaoModule.provideDao((ShinSGDatabase) applicationComponent.databaseProvider.get(), DispatcherProvider.provideDispatcher());

          case 5: // com.f1.shinSG.data.repository.local.ShinSGDatabase 
          return DatabaseModule.provideDatabase(qc.b_2.a(applicationComponent.module));

          case 6: // device.DeviceInfoSource 
          return new DeviceAuthInterceptor(qc.b_2.a(applicationComponent.module));

          case 7: // token.TokenManager 
          return new TokenManagerImpl(qc.b_2.a(applicationComponent.module));

          case 8: // weburl.WebUrls 
          return new WebUrlsImpl(qc.b_2.a(applicationComponent.module));

          case 9: // app.secure.storage.CipherStore 
          return new CipherStoreImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
