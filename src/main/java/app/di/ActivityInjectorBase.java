/*
 * Gathers the activity-scope contract into one abstract type: the per-activity injector
 * interfaces, ServiceProvider, Hilt's activity component marker, the ViewModel factory entry point
 * and the fragment builder entry point. ActivityComponentImpl in DaggerAppComponent extends it and
 * supplies every method, so a new activity injector interface added here must also get an override
 * there.
 */
package app.di;

import app.di.module.ServiceProvider;

import common.AppUpdateActivityInjector;
import common.BarcodeViewActivityInjector;
import common.ErrorShowActivityInjector;
import common.ImageEditActivityInjector;
import common.NewGenieWebActivityInjector;
import common.OutboundWebViewActivityInjector;
import common.PIPWebViewActivityInjector;
import common.PermissionNoticeActivityInjector;
import common.SplashActivityInjector;
import common.WebViewActivityInjector;
import common.WebViewTestActivityInjector;

public abstract class ActivityInjectorBase implements AppUpdateActivityInjector, BarcodeViewActivityInjector, ErrorShowActivityInjector, ImageEditActivityInjector, NewGenieWebActivityInjector, OutboundWebViewActivityInjector, PIPWebViewActivityInjector, PermissionNoticeActivityInjector, SplashActivityInjector, WebViewActivityInjector, WebViewTestActivityInjector, ServiceProvider, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
