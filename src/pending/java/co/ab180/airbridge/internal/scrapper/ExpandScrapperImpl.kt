/*
 * Collects install referrer details from the Google, Meta, Galaxy Store and Huawei sources, and
 * advertising IDs from Google and Huawei. Each source has its own runner, which is built with the
 * context, queried once and then closed by use. Each runner's response is mapped into the shared
 * ReferrerDetails or AdvertisingIdInfo models.
 */
package co.ab180.airbridge.internal.scrapper

import android.content.Context
import co.ab180.airbridge.AirbridgeOption
import co.ab180.airbridge.common.AdvertisingIdInfo
import co.ab180.airbridge.common.ReferrerDetails
import co.ab180.airbridge.internal.di.DependencyProvider
import co.ab180.airbridge.internal.referrer.GalaxyStoreInstallReferrerRunner
import co.ab180.airbridge.internal.referrer.GoogleIdentifierRunner
import co.ab180.airbridge.internal.referrer.GoogleInstallReferrerRunner
import co.ab180.airbridge.internal.referrer.HuaweiIdentifierRunner
import co.ab180.airbridge.internal.referrer.HuaweiInstallReferrerRunner
import co.ab180.airbridge.internal.referrer.MetaInstallReferrerRunner

internal class ExpandScrapperImpl : ExpandScrapper {
    /**
     * Context and option come from DependencyProvider. Each getter reads value on every access, so
     * a fresh read happens whenever a runner is built.
     */
    private val contextLazy = DependencyProvider.provide(Context::class.java)
    private val context get() = contextLazy.value
    private val optionLazy = DependencyProvider.provide(AirbridgeOption::class.java)
    private val option get() = optionLazy.value

    override suspend fun fetchGoogleInstallReferrerDetails(): ReferrerDetails? {
        // use closes the runner after request returns or throws. A null response yields a null
        // ReferrerDetails rather than an error.
        val response = GoogleInstallReferrerRunner(context).use { it.request() }
        return response?.let {
            ReferrerDetails(
                it.referrer,
                it.installBeginTimestamp,
                it.referrerClickTimestamp
            )
        }
    }

    override suspend fun fetchMetaInstallReferrerDetails(): ReferrerDetails? {
        // The Meta runner is the only one that also needs option.facebookAppId.
        val response =
            MetaInstallReferrerRunner(context, option.facebookAppId).use { it.request() }
                ?: return null

        // An error reported inside the Meta response is thrown as an exception, so callers see it
        // apart from the null no-response case.
        if (response.error != null) {
            throw Exception(response.error)
        }

        // Missing fields fall back to an empty referrer and zero. The single timestamp fills both
        // times, so a timestamp of 1700 gives 1700 for install begin and 1700 for click.
        return ReferrerDetails(
            referrer = response.referrer ?: "",
            installBeginTimestamp = response.timestamp ?: 0,
            referrerClickTimestamp = response.timestamp ?: 0
        )
    }

    override suspend fun fetchGalaxyStoreInstallReferrerDetails(): ReferrerDetails? {
        val response = GalaxyStoreInstallReferrerRunner(context).use { it.request() }
        return response?.let {
            ReferrerDetails(
                it.referrer,
                it.installBeginTimestamp,
                it.referrerClickTimestamp
            )
        }
    }

    override suspend fun fetchHuaweiInstallReferrerDetails(): ReferrerDetails? {
        val response = HuaweiInstallReferrerRunner(context).use { it.request() }
        return response?.let {
            ReferrerDetails(
                it.referrer,
                it.installBeginTimestamp,
                it.referrerClickTimestamp
            )
        }
    }

    override suspend fun fetchHuaweiAdvertisingIdInfo(): AdvertisingIdInfo {
        val response = HuaweiIdentifierRunner(context).use { it.request() }
        // Never returns null: with no response the result is an empty id and isLimited false, and
        // the Google method below does the same.
        return AdvertisingIdInfo(response?.id ?: "", response?.isLimited ?: false)
    }

    override suspend fun fetchGoogleAdvertisingIdInfo(): AdvertisingIdInfo {
        val response = GoogleIdentifierRunner(context).use { it.request() }
        return AdvertisingIdInfo(response?.id ?: "", response?.isLimited ?: false)
    }
}
