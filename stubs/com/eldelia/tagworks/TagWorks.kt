/*
 * Stand-in for the TagWorks analytics SDK entry point (renamed SDK, not served). Events pushed by
 * the builders are serialized by data.Event, queued, and posted by dispatcher.PacketSender to the
 * configured base URL (with the site id as the "siteId" query parameter): at once, or every
 * dispatch interval when intervals are used; in manual-dispatch mode they stay queued. The session
 * time-out is the sender's connect/read time-out. A failed send keeps the packet for the next try.
 */
package com.eldelia.tagworks

import android.content.Context
import android.net.Uri
import com.eldelia.tagworks.data.Dimension
import com.eldelia.tagworks.data.Event
import com.eldelia.tagworks.dispatcher.PacketSender
import com.eldelia.tagworks.util.Logger
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TagWorks private constructor(context: Context, private val config: TagWorksConfig) {

    @get:JvmName("tag")
    val tag: String = "TagWorks"

    val isUseDynamicParameter: Boolean get() = config.isUseDynamicParameter
    val commonDimensions = ArrayList<Dimension>()
    val dynamicCommonDimensions = ArrayList<Dimension>()

    private val appInfo by lazy { AppInfo(context) }
    private val queue = ConcurrentLinkedQueue<String>()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val targetUrl = Uri.parse(config.baseUrl).buildUpon()
        .appendQueryParameter("siteId", config.siteId).build().toString()

    @Volatile
    private var userId: String? = null

    @Volatile
    private var adId: String? = null

    fun getTag(): String = tag

    fun getAppName(): String = appInfo.appName

    fun getAppVersion(): String = appInfo.versionName

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    /**
     * Serializes the event and queues it; the visitor id is the user id, else the advertising id.
     */
    internal fun push(event: Event) {
        event.setVisitorId(userId ?: adId)
        val packet = if (isUseDynamicParameter) event.buildEventWithDynamicDimensions()
        else event.buildEventWithDimensions()
        if (packet.isEmpty()) return
        queue.add(packet)
        if (!config.isManualDispatch && !config.isUseIntervals) {
            executor.execute { dispatch() }
        }
    }

    private fun dispatch() {
        val sender = PacketSender(targetUrl, config.sessionTimeoutMillis)
        while (true) {
            val packet = queue.peek() ?: return
            if (!sender.send(packet)) {
                Logger.d(tag, "dispatch stopped, ${queue.size} packet(s) kept")
                return
            }
            queue.poll()
        }
    }

    private fun start() {
        if (!config.isManualDispatch && config.isUseIntervals && config.dispatchIntervalSeconds > 0) {
            val interval = config.dispatchIntervalSeconds.toLong()
            executor.scheduleWithFixedDelay({ dispatch() }, interval, interval, TimeUnit.SECONDS)
        }
    }

    companion object {
        private var sdk: TagWorks? = null

        @Synchronized
        fun initializeSdk(context: Context, config: TagWorksConfig) {
            if (sdk == null) {
                sdk = TagWorks(context.applicationContext, config).also { it.start() }
            }
        }

        fun getInstance(): TagWorks =
            sdk ?: throw IllegalStateException("TagWorks.initializeSdk has not been called")

        val instance: TagWorks
            @JvmName("instance") get() = getInstance()
    }
}
