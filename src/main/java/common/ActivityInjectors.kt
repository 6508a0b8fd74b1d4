/*
 * Each interface declares one inject method that takes the activity whose members are to be
 * filled. A component that implements an interface can be cast to it and called with the activity,
 * the way TestPanelFragment uses FragmentInjector. Keeping one interface per activity lets a
 * component take on exactly the activities it serves, and a new activity needs its own interface
 * and method here.
 */
package common

import com.f1.shinSG.activity.AppUpdateActivity
import com.f1.shinSG.activity.BarcodeViewActivity
import com.f1.shinSG.activity.ErrorShowActivity
import com.f1.shinSG.activity.ImageEditActivity
import com.f1.shinSG.activity.NewGenieWebActivity
import com.f1.shinSG.activity.OutboundWebViewActivity
import com.f1.shinSG.activity.PIPWebViewActivity
import com.f1.shinSG.activity.PermissionNoticeActivity
import com.f1.shinSG.activity.SplashActivity
import com.f1.shinSG.activity.WebViewActivity
import com.f1.shinSG.activity.WebViewTestActivity

// One inject method per activity; the activity component (app.di.ActivityInjectorBase) implements them all.

interface AppUpdateActivityInjector { fun injectAppUpdateActivity(appUpdateActivity: AppUpdateActivity) }

interface BarcodeViewActivityInjector { fun injectBarcodeViewActivity(barcodeViewActivity: BarcodeViewActivity) }

interface ErrorShowActivityInjector { fun injectErrorShowActivity(errorShowActivity: ErrorShowActivity) }

interface ImageEditActivityInjector { fun injectImageEditActivity(imageEditActivity: ImageEditActivity) }

interface NewGenieWebActivityInjector { fun injectNewGenieWebActivity(newGenieWebActivity: NewGenieWebActivity) }

interface OutboundWebViewActivityInjector { fun injectOutboundWebViewActivity(outboundWebViewActivity: OutboundWebViewActivity) }

interface PIPWebViewActivityInjector { fun injectPIPWebViewActivity(pIPWebViewActivity: PIPWebViewActivity) }

interface PermissionNoticeActivityInjector { fun injectPermissionNoticeActivity(permissionNoticeActivity: PermissionNoticeActivity) }

interface SplashActivityInjector { fun injectSplashActivity(splashActivity: SplashActivity) }

/**
 * WebViewActivity is also the screen that TestPanelFragment opens with its "loadUrl" extra.
 */
interface WebViewActivityInjector { fun injectWebViewActivity(webViewActivity: WebViewActivity) }

interface WebViewTestActivityInjector { fun injectWebViewTestActivity(webViewTestActivity: WebViewTestActivity) }
