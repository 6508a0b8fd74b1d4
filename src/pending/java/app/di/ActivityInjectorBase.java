package app.di;

import app.di2.ServiceProvider;

import push.AppUpdateActivityInjector;
import push.BarcodeViewActivityInjector;
import push.ErrorShowActivityInjector;
import push.ImageEditActivityInjector;
import push.NewGenieWebActivityInjector;
import push.OutboundWebViewActivityInjector;
import push.PIPWebViewActivityInjector;
import push.PermissionNoticeActivityInjector;
import push.SplashActivityInjector;
import push.WebViewActivityInjector;
import push.WebViewTestActivityInjector;

/**
 * One activity component type serves every listed activity; each injector interface adds a single
 * inject method that the generated component implements.
 */
public abstract class ActivityInjectorBase implements AppUpdateActivityInjector, BarcodeViewActivityInjector, ErrorShowActivityInjector, ImageEditActivityInjector, NewGenieWebActivityInjector, OutboundWebViewActivityInjector, PIPWebViewActivityInjector, PermissionNoticeActivityInjector, SplashActivityInjector, WebViewActivityInjector, WebViewTestActivityInjector, ServiceProvider, lc.a_2, pc.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, rc.a_2 {}
