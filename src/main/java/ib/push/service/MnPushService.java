/*
 * Runs push registration, unregistration and session start-up, and sends each result back by
 * broadcast to the app package named in the request's "pea_package_name" extra. onCreate registers
 * the broadcast receivers, and onDestroy unregisters them and may restart the service. Register
 * and unregister requests call PcClient with a ResultCallback. That callback copies the request's
 * extras into a result bundle, broadcasts it, then calls BasePushService.finishWork. The static
 * isRegistering flag blocks a second app registration until the pending callback clears it.
 * onFirstConnect2 decides whether this package or another SPC package should open the session, and
 * only then connects.
 */
package ib.push.service;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import lib.push.sdk.ResultCallback;
import lib.push.sdk.ResponseData;
import lib.push.sdk.constants.DebugConfig;
import lib.push.sdk.constants.TokenErrorCode;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.client.PcClient;
import lib.protocol.message.AppAccessToken;
import lib.protocol.message.PcToken;
import lib.protocol.message.SessionResponse;
import lib.protocol.message.TokenResponse;
import lib.push.sdk.util.IconUtils;
import lib.protocol.message.TokenException;
import lib.push.sdk.session.SessionManager;
import lib.push.sdk.util.IntentUtils;
import lib.logging.core.Logger;

import ib.mn.network.base.NetworkState;
import ib.ngm.report.ReportReceiver;
import ib.ngm.report.constants.ReportKeys;
import ib.push.helper.PushClientHelper;
import ib.push.helper.PushReceiver;
import ib.push.receiver.NegotiateSPCReceiver;
import ib.push.receiver.NetStateReceiver;
import ib.push.receiver.PackageChangeReceiver;
import ib.push.receiver.SMSReceiver;
import ib.push.receiver.ServiceRestartSignReceiver;

public class MnPushService extends BasePushService {
    /**
     * Each receiver reference is set by its register helper and reset to null once onDestroy
     * unregisters it, so a null check shows there is nothing left to unregister.
     */
    private ServiceRestartSignReceiver serviceRestartSignReceiver = null;
    private NegotiateSPCReceiver negotiateSPCReceiver = null;
    private SMSReceiver smsReceiver = null;
    private NetStateReceiver netStateReceiver = null;
    private ReportReceiver reportReceiver = null;
    private PackageChangeReceiver packageChangeReceiver = null;

    /**
     * Static, so every instance in the process sees it. It is set to true only just before
     * registerApp in onActionRegister2 and set back to false by onActionRegisterSuccess2 and
     * onActionRegisterFail2. onActionRegister2 and onFirstConnect2 both return early while it is
     * true.
     */
    private static boolean isRegistering = false;

    /**
     * Clears isRegistering and reuses the request's own extras as the result bundle. The bundle
     * therefore still holds pea_package_name, which sendBroadcastWithPackage uses as the target.
     * Receivers must read the error under the key "regErrorMessge", spelled exactly as written
     * here.
     */
    private void onActionRegisterFail2(final Intent intent, final String errorMessage) {
        if (DebugConfig.enabled)
            Logger.trace("onActionRegisterFail()");

        isRegistering = false;

        Bundle bundle = intent.getExtras();
        bundle.putInt("regType", PushReceiver.RegistrationType.REGISTER_ERROR.getCode());
        bundle.putString("regErrorMessge", errorMessage);

        onRegisterImpl2(bundle);
    }

    /**
     * The token parameter is not read here. The callback in onActionRegister2 has already put the
     * token bytes into the "appaccesstoken" extra, so they travel inside the bundle taken from
     * intent.getExtras().
     */
    private void onActionRegisterSuccess2(final Intent intent, final AppAccessToken token) {
        if (DebugConfig.enabled)
            Logger.trace("onActionRegisterSuccess()");

        isRegistering = false;

        Bundle bundle = intent.getExtras();
        bundle.putInt("regType", PushReceiver.RegistrationType.REGISTERED.getCode());

        onRegisterImpl2(bundle);
    }

    /**
     * Unlike the register helpers, this one leaves isRegistering untouched, because unregistering
     * never sets it.
     */
    private void onActionUnregisterFail2(final Intent intent, final String errorMessage) {
        if (DebugConfig.enabled)
            Logger.trace("onActionUnregisterFail()");

        Bundle bundle = intent.getExtras();
        bundle.putInt("regType", PushReceiver.RegistrationType.UNREGISTER_ERROR.getCode());
        bundle.putString("regErrorMessge", errorMessage);

        onRegisterImpl2(bundle);
    }

    private void onActionUnregisterSuccess2(final Intent intent) {
        if (DebugConfig.enabled)
            Logger.trace("onActionUnregisterSuccess()");

        Bundle bundle = intent.getExtras();
        bundle.putInt("regType", PushReceiver.RegistrationType.UNREGISTERED.getCode());

        onRegisterImpl2(bundle);
    }

    /**
     * Incoming message extras are rebroadcast unchanged under the MESSAGE action. If the bundle
     * has no pea_package_name, nothing is sent and only a debug line records the failure.
     */
    private void onMessageImpl2(final Bundle bundle) {
        final Intent intent = new Intent();
        intent.setAction("ib.push.receiver.MESSAGE");
        intent.putExtras(bundle);

        if (this.sendBroadcastWithPackage(intent)) {
            if (DebugConfig.enabled)
                Logger.debug("onMessageImpl(): broadcast success");
        } else {
            if (DebugConfig.enabled)
                Logger.debug("onMessageImpl(): broadcast fail");
        }
    }

    /**
     * Follows the same path as onMessageImpl2 but uses the delivery-report action, so the bundle
     * must also carry pea_package_name to be delivered.
     */
    private void onOrderImpl2(final Bundle bundle) {
        final Intent intent = new Intent();
        intent.setAction(ReportKeys.ACTION_REPORT_DELIVERY);
        intent.putExtras(bundle);

        if (this.sendBroadcastWithPackage(intent)) {
            if (DebugConfig.enabled)
                Logger.debug("onOrderImpl(): broadcast success");
        } else {
            if (DebugConfig.enabled)
                Logger.debug("onOrderImpl(): broadcast fail");
        }
    }

    /**
     * Only called when PushPrefs.isSpcEnabled() is true. If an SPC package name is stored, it is
     * added as a filter category, so intents tagged with that category also match. With a null
     * name the filter has no category.
     */
    private void registerSpcReceiver() {
        this.negotiateSPCReceiver = new NegotiateSPCReceiver();

        final String application_id = PushPrefs.getSpcPackageName();

        final IntentFilter categoryFilter = new IntentFilter();
        categoryFilter.addAction("ib.push.SET_REGISTERED_PCID");
        categoryFilter.addAction("ib.push.TRANSFER_SPC");
        if (application_id != null) {
            categoryFilter.addCategory(application_id);
        }
        this.registerReceiver(this.negotiateSPCReceiver, categoryFilter);
    }

    /**
     * CONNECTIVITY_ACTION is registered at runtime here, so network changes reach NetStateReceiver
     * only while this service is alive.
     */
    private void registerNetStateReceiver() {
        this.netStateReceiver = new NetStateReceiver();

        final IntentFilter conn = new IntentFilter();
        conn.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        this.registerReceiver(this.netStateReceiver, conn);
    }

    /**
     * Because the filter declares the "package" data scheme, an intent matches only if its data
     * URI uses that scheme. The system package broadcasts carry such a URI.
     */
    private void registerPackageChangeReceiver() {
        this.packageChangeReceiver = new PackageChangeReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED); // 특정 패키지 신규설치 수신할 수 있도록 필요
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL); // 특정 패키지 설치 시작됬을 때 수신할 수 있도록 필요
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED); // 패키지 상태가 변경되었을 때 수신할 수 있도록 필요
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);    // 패키지 삭제될 때 수신할 수 있도록 필요
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED); // 패키지 버전 업데이트 될 때 수신할 수 있도록 필요
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED); // 패키지 삭제될 때 수신할 수 있도록 필요
        filter.addAction(PushServiceActions.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");

        this.registerReceiver(packageChangeReceiver, filter);

        final Intent intent = new Intent(PushServiceActions.ACTION_PACKAGE_REPLACED);

        // Schedules the custom ACTION_PACKAGE_REPLACED intent to fire 120000 ms (two minutes)
        // after the receiver is registered.
        IntentUtils.scheduleAlarm(this.getBaseContext(), intent, 120000, true);
    }

    /**
     * ReportReceiver listens for both click and delivery report actions. onOrderImpl2 sends the
     * delivery action, scoped to the pea package.
     */
    private void registerReportReceiver() {
        this.reportReceiver = new ReportReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ReportKeys.ACTION_REPORT_CLICK);
        filter.addAction(ReportKeys.ACTION_REPORT_DELIVERY);

        this.registerReceiver(this.reportReceiver, filter);
    }

    /**
     * Screen, user-present, power and external-apps events are frequent system broadcasts, so
     * ServiceRestartSignReceiver gets called regularly while the service runs.
     */
    private void registerServiceRestartReceiver() {
        this.serviceRestartSignReceiver = new ServiceRestartSignReceiver();

        final IntentFilter conn = new IntentFilter();
        conn.addAction(Intent.ACTION_USER_PRESENT);
        conn.addAction(Intent.ACTION_SCREEN_ON);
        conn.addAction(Intent.ACTION_SCREEN_OFF);
        conn.addAction(Intent.ACTION_POWER_CONNECTED);
        conn.addAction(Intent.ACTION_POWER_DISCONNECTED);
        conn.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);

        this.registerReceiver(this.serviceRestartSignReceiver, conn);
    }

    private void registerSmsReceiver() {
        // No SMS receiver is registered.
    }

    /**
     * Returns false without sending when the intent has no pea_package_name. Otherwise it limits
     * delivery to that package and returns true. true means the broadcast was dispatched, not that
     * anyone received it.
     */
    private boolean sendBroadcastWithPackage(final Intent intent) {
        final String pea_package_name = intent.getStringExtra("pea_package_name");

        if (TextUtils.isEmpty(pea_package_name)) {
            return false;
        }

        intent.setPackage(pea_package_name);

        // The flag is added only on HONEYCOMB_MR1 (API 12) and later. Older devices get the same
        // scoped broadcast without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.addFlags(0x00000020); //FLAG_INCLUDE_STOPPED_PACKAGES = 0x00000020;
        }

        this.sendBroadcast(intent);

        return true;
    }

    /**
     * Synchronized on the instance, so two requests cannot run the checks at once. The order of
     * checks is: a registration already pending, the FORCEWAIT state, both tokens already stored,
     * credentials missing (register the PC only), a valid cached access token, and finally a
     * network registerApp. Only the last path sets isRegistering.
     */
    @Override
    protected synchronized void onActionRegister2(final Intent intent) {
        if (DebugConfig.enabled) {
            Logger.info("onActionRegister() - STT - " + this.getMind() + ", " + intent.toString());
            Logger.detail("                   - Host: " + PushPrefs.getBaseDomain() + ":" + PushPrefs.getPort());
        }

        // Returns without calling finishWork for this intent. The pending registration's callback
        // finishes only its own intent.
        if (isRegistering) {
            if (DebugConfig.enabled)
                Logger.debug("Already trying to register. End with no work..");
            return;
        }

        if (this.getMind() == MindService.ServiceMind.FORCEWAIT) {
            if (DebugConfig.enabled)
                Logger.logJoined("MnPushService is not active. Current mind = ", this.getMind());
            onActionRegisterFail2(intent, PushReceiver.ServiceErrorCode.DISABLE_SERVIVE_STATE.name());
        } else {

            final String pea_package_name = intent.getStringExtra("pea_package_name");
            String appid = intent.getStringExtra("appid");
            String appkey = intent.getStringExtra("appsecretkey");

            // Both the app access token and the PC token, each keyed by device id, must exist to
            // skip all work. If either is null, processing continues.
            if (TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(this.getApplicationContext())) != null &&
                    TokenStore.getPcToken(DeviceInfo.getDeviceId(this.getApplicationContext())
                    ) != null
                    ) {

                if (DebugConfig.enabled)
                    Logger.debug("Already registered...");
                BasePushService.finishWork(this.getApplicationContext(), intent);

                return;
            }

            // Credentials in the intent take priority over stored PushPrefs values.
            // TextUtils.isEmpty treats null and "" alike, so an empty extra falls back to the
            // stored value.
            if (TextUtils.isEmpty(appid)) {
                appid = PushPrefs.getAppId();
            }

            if (TextUtils.isEmpty(appkey)) {
                appkey = PushPrefs.getAppSecret();
            }

            // Example: an intent with appid "" and no stored app id leaves appid empty, so this
            // branch runs even when appkey is present.
            if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
                String emsg = "Invalid APP_ID (" + appid + ") or APP_SECRET (" + (TextUtils.isEmpty(appkey) ? appkey : "****") +
                        ") in the intent. Just try PCLogin. called by " + Logger.getCaller();

                // Logged at ERROR level whether or not DebugConfig is enabled.
                Logger.println(Log.ERROR, "onActionRegister", emsg);

                if (DebugConfig.enabled)
                    Logger.print(emsg);

                // PEA 식별 되었을 경우에
                if (pea_package_name != null) {
                    // Only an identified app gets a failure broadcast. Without pea_package_name,
                    // sendBroadcastWithPackage would have no target.
                    onActionRegisterFail2(intent, PushReceiver.ServiceErrorCode.INVALID_APP_INFO.name());
                }
                // No PC token yet: register the PC first.
                if (TokenStore.getPcToken(DeviceInfo.getDeviceId(this)) == null) {
                    final MnPushService service = this;

                    // finishWork runs only when PC registration succeeds. On failure the callback
                    // only logs, and the intent is not finished here.
                    PcClient.getInstance().registerPc(this, new ResultCallback(null) {
                        @Override
                        public void onResult(boolean result, ResponseData response, ResponseData response2) {
                            if (result) {
                                BasePushService.finishWork(service.getBaseContext(), intent);
                            } else {
                                Logger.print("onActionRegister() - pcRegister() result = " + result);
                            }
                        }
                    });
                } else {
                    BasePushService.finishWork(this.getBaseContext(), intent);

                }
                return;
            } else {
                AppAccessToken token = TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(this));

                // This branch is reached when either stored token was null. A non-null cached
                // access token whose payload is valid ends the request without any network call.
                if (token != null && token.getPayload().isValid()) {
                    BasePushService.finishWork(this.getBaseContext(), intent);
                } else {
                    // Set before the asynchronous call, because the synchronized lock is released
                    // when this method returns. Overlapping requests are rejected by the check
                    // above until the callback clears the flag.
                    isRegistering = true;

                    final MnPushService service = this;

                    PcClient.getInstance().registerApp(this, pea_package_name, appid, appkey, new ResultCallback(null) {
                        @Override
                        public void onResult(boolean result, ResponseData response, ResponseData response2) {
                            if (result) {
                                // On success the response2 body is expected to be a TokenResponse.
                                // If getBytes throws, the token extra is left out, but success is
                                // still broadcast.
                                AppAccessToken token = ((TokenResponse) response2.getBody()).getAccessToken();

                                try {
                                    intent.putExtra("appaccesstoken", token.getBytes());
                                } catch (TokenException e) {
                                    e.printStackTrace();
                                }
                                service.onActionRegisterSuccess2(intent, token);
                            } else {
                                // Every failure is reported as UNSTABLE_NETWORK_STATE, whatever
                                // caused it.
                                service.onActionRegisterFail2(intent, PushReceiver.ServiceErrorCode.UNSTABLE_NETWORK_STATE.name());
                            }

                            // Runs after the result broadcast in both outcomes, so the intent is
                            // finished only once the requester has been notified.
                            BasePushService.finishWork(service.getBaseContext(), intent);
                        }
                    });
                }
            }
        }

        if (DebugConfig.enabled)
            Logger.trace("onActionRegister() - END");
    }

    /**
     * Not synchronized and does not check isRegistering. The token to revoke comes from the
     * intent's "appaccesstoken" bytes, not from TokenStore.
     */
    @Override
    protected void onActionUnregister2(final Intent intent) {
        if (DebugConfig.enabled)
            Logger.trace("onActionUnregister() - STT");

        if (this.getMind() == MindService.ServiceMind.FORCEWAIT) {
            if (DebugConfig.enabled)
                Logger.logJoined("MnPushService is not active. Current mind = ", this.getMind());
            onActionUnregisterFail2(intent, PushReceiver.ServiceErrorCode.DISABLE_SERVIVE_STATE.name());
        } else {
            AppAccessToken accessToken = new AppAccessToken();

            try {
                // If load throws, the exception is logged only in debug mode. unregisterApp still
                // receives this AppAccessToken in whatever state the failed load left it.
                accessToken.load(intent.getByteArrayExtra("appaccesstoken"));
            } catch (TokenException e) {
                if (DebugConfig.enabled)
                    Logger.exception(e);
            }

            final MnPushService service = this;

            PcClient.getInstance().unregisterApp(this, accessToken, new ResultCallback(null) {
                @Override
                public void onResult(boolean result, ResponseData response, ResponseData response2) {
                    if (result) {
                        service.onActionUnregisterSuccess2(intent);
                    } else {
                        service.onActionUnregisterFail2(intent, PushReceiver.ServiceErrorCode.UNSTABLE_NETWORK_STATE.name());
                        Logger.print("onActionUnregister() - unregister result = " + result);
                    }

                    // finishWork runs after the success or failure broadcast in both outcomes.
                    BasePushService.finishWork(service.getBaseContext(), intent);
                }
            });
        }

        if (DebugConfig.enabled)
            Logger.trace("onActionUnregister() - END");
    }

    @Override
    protected void onMessage2(Intent intent) {
        if (DebugConfig.enabled)
            Logger.trace("onMessage() - STT");

        onMessageImpl2(intent.getExtras());

        if (DebugConfig.enabled)
            Logger.trace("onMessage() - END");
    }

    @Override
    protected void onOrder2(Intent intent) {
        if (DebugConfig.enabled)
            Logger.trace("onOrder() - STT");

        onOrderImpl2(intent.getExtras());

        if (DebugConfig.enabled)
            Logger.trace("onOrder() - END");
    }

    /**
     * This is the single broadcast sink for all four register and unregister result helpers.
     * Receivers tell the cases apart by the "regType" code.
     */
    protected void onRegisterImpl2(final Bundle bundle) {
        final Intent intent = new Intent();
        intent.setAction("ib.push.receiver.REGISTRATION");
        intent.putExtras(bundle);

        if (this.sendBroadcastWithPackage(intent)) {
            if (DebugConfig.enabled)
                Logger.debug("onRegisterImpl(): broadcast success");
        } else {
            if (DebugConfig.enabled)
                Logger.debug("onRegisterImpl(): broadcast fail");
        }
    }

    /**
     * PushInitializer.init runs before any PushPrefs value is read below, including the SPC flag
     * and package names.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Logger.print(" MnPushService - onCreate() ");

        PushInitializer.init(this);
        PcClient.getInstance();
        SessionManager.getInstance();

        registerNetStateReceiver();
        registerReportReceiver();
        registerPackageChangeReceiver();
        registerServiceRestartReceiver();

        //SPC hash전달 수신 등록
        if (PushPrefs.isSpcEnabled()) {
            registerSpcReceiver();
        }

        // The SMS helper is reached only when the RECEIVE_SMS permission is held.
        if (IntentUtils.hasPermission(this.getBaseContext(), Manifest.permission.RECEIVE_SMS)) {
            registerSmsReceiver();
        }

    }

    /**
     * Each unregister is in its own try block, so an exception from one receiver does not skip the
     * others.
     */
    @Override
    public void onDestroy() {
        try {
            if (this.serviceRestartSignReceiver != null) {
                this.unregisterReceiver(this.serviceRestartSignReceiver);
                this.serviceRestartSignReceiver = null;
            }
        } catch (Exception e) {
            if (DebugConfig.enabled)
                Logger.print(" MnPushService - onDestroy() " + e);
        }

        try {
            if (this.negotiateSPCReceiver != null) {
                this.unregisterReceiver(this.negotiateSPCReceiver);
                this.negotiateSPCReceiver = null;
            }
        } catch (Exception e) {
            if (DebugConfig.enabled)
                Logger.print(" MnPushService - onDestroy() " + e);
        }

        try {
            if (this.netStateReceiver != null) {
                this.unregisterReceiver(this.netStateReceiver);
                this.netStateReceiver = null;
            }
        } catch (Exception e) {
            if (DebugConfig.enabled)
                Logger.print(" MnPushService - onDestroy() " + e);
        }

        try {
            if (this.reportReceiver != null) {
                this.unregisterReceiver(this.reportReceiver);
                this.reportReceiver = null;
            }
        } catch (Exception e) {
            if (DebugConfig.enabled)
                Logger.print(" MnPushService - onDestroy() " + e);
        }

        try {
            if (this.smsReceiver != null) {
                this.unregisterReceiver(this.smsReceiver);
                this.smsReceiver = null;
            }
        } catch (Exception e) {
        }

        super.onDestroy();

        // Runs after super.onDestroy, so a sticky restart starts only once this instance's
        // teardown is complete.
        if (PushPrefs.isServiceSticky()) {
            BasePushService.restart(this);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.print(" MnPushService - onUnbind() ");
        return super.onUnbind(intent);
    }

    /**
     * Synchronized like onActionRegister2. The checks run in this order: network present, hand-off
     * to an installed SPC, no pending registration, hand-off to a forced SPC, not a very first
     * run, no existing session, no long wait, and the ACTIVE state can be entered. Each failed
     * check returns without connecting.
     */
    @Override
    protected synchronized void onFirstConnect2(final Intent intent) {
        if (DebugConfig.enabled)
            Logger.print("onFirstConnect() - STT");

        // With no active network the service stops itself instead of waiting.
        if (NetworkState.getActiveNetwork(this.getBaseContext()) == null) {
            if (DebugConfig.enabled) {
                Logger.print("onFirstConnect() - Netstate is disconnected. Stop service.");
                Logger.print("onFirstConnect() - END");
            }

            // 일단 중지한다.
            BasePushService.stop(this.getBaseContext());

            return;
        }

        String app_name = PushPrefs.getSpcPackageName();

        // Exist SPC is not me, so hand the register over to it and end with no work.
        if (IconUtils.isInstalled(this, app_name)) {
            if (!this.getPackageName().equals(app_name)) {
                if (DebugConfig.enabled) {
                    Logger.print("onFirstConnect() - I'm not S-PC. End with no work - " + app_name);
                    Logger.trace("onFirstConnect() - END");
                }

                IntentUtils.sendServiceIntent(this.getBaseContext(), "ib.push.service.REGISTER", app_name);
                return;
            }
        }

        if (isRegistering) {
            if (DebugConfig.enabled)
                Logger.debug("Already trying to register. End with no work..");
            return;
        }

        // An installed forced SPC that is another app is saved as the SPC package name before it
        // gets the REGISTER request. Later runs therefore hand off at the first check.
        String forced_app_name = PushPrefs.getForcedSpcPackageName();
        if (IconUtils.isInstalled(this, forced_app_name)) {
            if (!this.getPackageName().equals(forced_app_name)) {
                if (DebugConfig.enabled) {
                    Logger.logJoined("onFirstConnect() - Exist forced SPC[", forced_app_name, "]. Maybe he will be SPC. End with no work.");
                }

                if (DebugConfig.enabled) {
                    Logger.trace("onFirstConnect() - END");
                }
                PushPrefs.setSpcPackageName(forced_app_name);

                IntentUtils.sendServiceIntent(this.getBaseContext(), "ib.push.service.REGISTER", forced_app_name);
                return;
            }
        }

        final PcToken pctoken = TokenStore.getPcToken(DeviceInfo.getDeviceId(this));

        // No SPC name and no PC token means nothing has ever been registered, so there is nothing
        // to connect.
        if (TextUtils.isEmpty(app_name) && pctoken == null) {
            if (DebugConfig.enabled) {
                Logger.info("onFirstConnect() - Real first. End with no work. - " + app_name);
                Logger.trace("onFirstConnect() - END");
            }

            return;
        }

        // Returns only when a connection exists and it also has a session. A connection without a
        // session goes on to connect.
        if (SessionManager.getInstance().isConnected()) {
            if (SessionManager.getInstance().hasSession()) {
                if (DebugConfig.enabled) {
                    Logger.info("onFirstConnect() - already exist session. end with no work.");
                    Logger.trace("onFirstConnect() - END");
                }

                return;
            }
        }

        if (this.enterLongWait(intent)) {
            if (DebugConfig.enabled) {
                Logger.info("onFirstConnect() - Enter the long-wait. End with no work.");
                Logger.trace("onFirstConnect() - END");
            }

            return;
        }

        // tryMind returning false is treated as the FORCEWAIT state, and nothing more is done.
        if (!this.tryMind(MindService.ServiceMind.ACTIVE)) {
            if (DebugConfig.enabled) {
                Logger.print("onFirstConnect() - Current mind is FORCEWAIT. End with no work.");
            }

            return;
        }

        if (DebugConfig.enabled) {
            Logger.print("//### onFirstConnect");
        }
        // With no PC token, registration is started through PushClientHelper instead of opening a
        // session.
        if (TokenStore.getPcToken(DeviceInfo.getDeviceId(this)) == null ) {

            if (DebugConfig.enabled) {
                Logger.info("onFirstConnect() - Anyway, not exist PcToken on this time, retry PEARegister.");
            }
            PushClientHelper.register(this);
        } else {
            final MnPushService service = this;

            SessionManager.getInstance().connect(this, new ResultCallback(null) {
                @Override
                public void onResult(boolean result, ResponseData response, ResponseData response2) {
                    // A failure with a null response2 skips the error handling below and goes
                    // straight to the result broadcast.
                    if (result != true && response2 != null) {
                        int errCode = ((SessionResponse) response2.getBody()).getResult().getCode();

                        if (errCode == TokenErrorCode.INVALID_TOKEN.getCode()) {
                            // On INVALID_TOKEN, if the intent carries app credentials, the whole
                            // intent is sent to this package as a REGISTER request. The callback
                            // then returns without sending SESSION_CONNECT_RESULT. Without
                            // credentials, the stored registration is reset instead.
                            if (intent.hasExtra("appid") && intent.hasExtra("appsecretkey")) {
                                Intent relay = new Intent("ib.push.service.REGISTER");
                                relay.putExtras(intent);
                                relay.setPackage(service.getPackageName());
                                service.startService(relay);
                                return;
                            } else {
                                PushPrefs.resetRegistration();
                            }
                        } else {
                            // Any other error code sends the service into the long wait.
                            service.enterLongWait(intent);
                        }
                    }

                    // Sent on success and on every failure except the credential relay above. It
                    // is not scoped to a package, unlike the register results.
                    final Intent finished = new Intent("ib.push.receiver.SESSION_CONNECT_RESULT");
                    service.sendBroadcast(finished);
                }
            });
        }

        if (DebugConfig.enabled) {
            Logger.trace("onFirstConnect() - END");
        }
    }
}
