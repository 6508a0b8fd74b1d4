/*
 * Gathers app, device, network, referrer and advertising details from the injected providers and
 * the data source, and builds them into the AppInfo, DeviceInfo and EventBodyPart models.
 * getDeviceUUID passes the stored UUID record, the advertising ID, the app token and the debug
 * flag to EventBodyBuilder. createDeviceInfo reuses that string as its identifier and adds the raw
 * records next to it. release only forwards to the data source.
 */
package co.ab180.airbridge.internal.scrapper

import co.ab180.airbridge.internal.network.EventBodyBuilder
import co.ab180.airbridge.internal.network.Sanitizer
import co.ab180.airbridge.internal.network.SdkInfo
import co.ab180.airbridge.internal.network.model.AppInfo
import co.ab180.airbridge.internal.network.model.ConnectionType
import co.ab180.airbridge.internal.network.model.DeviceInfo
import co.ab180.airbridge.internal.network.model.NetworkInfo
import co.ab180.airbridge.internal.di.inject
import co.ab180.airbridge.internal.mapper.InfoMapper
import co.ab180.airbridge.internal.data.config.ClockProvider

internal class ScrapperImpl : Scrapper {
    private val sdkConfig by inject<ClockProvider>()
    private val deviceDataStore by inject<InstallReferrerClient>()
    private val deviceInfoProvider by inject<DeviceInfoProvider>()
    private val dataSource by inject<ScrapperDataSource>()

    override fun getAppToken(): String {
        return sdkConfig.getAppToken()
    }

    /**
     * If the UUID record or the advertising info is missing, the builder receives null for that
     * value.
     */
    override suspend fun getDeviceUUID(): String {
        return EventBodyBuilder.build(
            deviceId = dataSource.getDeviceUuidRecord()?.advertisingId,
            adId = dataSource.getAdvertisingInfo()?.adId,
            appToken = getAppToken(),
            isDebugEnabled = sdkConfig.isDebug()
        )
    }

    override suspend fun getDeviceName(): String {
        return deviceInfoProvider.getDeviceName()
    }

    /**
     * version is the numeric version code turned into a string, and shortVersion is the version
     * name.
     */
    override suspend fun getAppInfo(): AppInfo {
        return AppInfo(
            name = deviceInfoProvider.getAppName(),
            version = deviceInfoProvider.getVersionCode().toString(),
            shortVersion = deviceInfoProvider.getVersionName()
        )
    }

    /**
     * Only the data source is released; the other injected dependencies are left untouched.
     */
    override fun release() {
        dataSource.release()
    }

    override suspend fun createEventBodyPart(
        includeReferrer: Boolean,
        metaReferrer: String?
    ): EventBodyPart {
        // When referrers are excluded, no referrer query runs and all four referrer fields are
        // null, but trackingAuthorized is still read.
        return if (!includeReferrer) {
            EventBodyPart(
                googleReferrer = null,
                huaweiReferrer = null,
                galaxyStoreReferrer = null,
                metaReferrer = null,
                trackingAuthorized = deviceInfoProvider.isAdTrackingEnabled()
            )
        } else {
            // The Meta referrer is queried only when the caller supplies a non-null value, which
            // is passed to queryMetaReferrer; a null argument leaves the field null.
            EventBodyPart(
                googleReferrer = deviceDataStore.queryGoogleReferrer(),
                huaweiReferrer = deviceDataStore.queryHuaweiReferrer(),
                galaxyStoreReferrer = deviceDataStore.queryGalaxyStoreReferrer(),
                metaReferrer = metaReferrer?.let { deviceDataStore.queryMetaReferrer(it) },
                trackingAuthorized = deviceInfoProvider.isAdTrackingEnabled()
            )
        }
    }

    override suspend fun createDeviceInfo(
        includeLocation: Boolean,
        extra: Map<String, String>
    ): DeviceInfo {
        // No record is cached here, so each field calls its getter again. getDeviceUuidRecord and
        // getAdvertisingInfo each run three times, one of them inside getDeviceUUID, and
        // getReferrerRecord runs twice. getScreenMetrics and getConnectionType each run twice.
        // cellular and wifi compare against a single connection type, so at most one of them is
        // true. An empty extra map is sent as null.
        return DeviceInfo(
            identifier = getDeviceUUID(),
            isDebugMode = sdkConfig.isDebug(),
            appToken = sdkConfig.getAppToken(),
            deviceUUID = dataSource.getDeviceUuidRecord()?.advertisingId,
            trackingLimited = dataSource.getDeviceUuidRecord()?.limitAdTrackingEnabled,
            referrerUUID = dataSource.getReferrerRecord()?.advertisingId,
            referrerTrackingLimited = dataSource.getReferrerRecord()?.limitAdTrackingEnabled,
            adId = dataSource.getAdvertisingInfo()?.adId,
            adTrackingEnabled = dataSource.getAdvertisingInfo()?.adVersion,
            manufacturer = deviceInfoProvider.getManufacturer(),
            model = deviceInfoProvider.getModel(),
            clientSDKVersion = SdkInfo.getVersion(),
            clientSDKType = deviceInfoProvider.getSdkName(),
            os = "Android",
            osVersion = deviceInfoProvider.getOsVersion(),
            timeZone = deviceInfoProvider.getTimeZone(),
            country = deviceInfoProvider.getCountryCode(),
            language = Sanitizer.sanitize(deviceInfoProvider.getScreenMetrics().languageTag),
            screen = InfoMapper.toScreenInfo(deviceInfoProvider.getScreenMetrics()),
            network = NetworkInfo(
                carrierName = deviceInfoProvider.getCarrierName(),
                homeNetworkCode = deviceInfoProvider.getCarrierNetworkCode(),
                homeNetworkCountry = deviceInfoProvider.getCarrierCountryCode(),
                cellular = deviceInfoProvider.getConnectionType() == ConnectionType.MOBILE,
                wifi = deviceInfoProvider.getConnectionType() == ConnectionType.WIFI,
                roaming = deviceInfoProvider.isRoaming()
            ),
            // The device location is only read when it was requested
            location = if (includeLocation) {
                // location also stays null when the location is requested but the provider returns
                // none.
                deviceInfoProvider.getDeviceLocation()?.let { InfoMapper.toLocationInfo(it) }
            } else {
                null
            },
            extra = extra.takeIf { it.isNotEmpty() }
        )
    }
}
