/*
 * Drives the beacon content provider through the app's content resolver, with the SQLCipher shadow
 * in place of the native library. It inserts a log row and two campaign rows, then changes one
 * campaign's count and reads back only rows with a positive count. Finally it deletes the log row
 * by tag and confirms that table is empty. Each step goes through the table URIs, so the
 * provider's URI matching is exercised along with its SQL.
 */
package com.F1.ShinSG.becon

import android.content.ContentValues
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.ShadowSqlCipher
import com.F1.ShinSG.becon.provider.BeaconCampaignTable
import com.F1.ShinSG.becon.provider.BeaconLogTable
import com.F1.ShinSG.becon.provider.DataProvider
import com.F1.ShinSG.common.MigrationFlags
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The beacon provider (authority com.F1.ShinSG.becon.provider) on its SQLCipher database. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipher::class], instrumentedPackages = ["net.sqlcipher"])
class DataProviderTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun logAndCampaignRowsGoInAndComeBackThroughItsUris() {
        // MigrationFlags is process-wide state, so it is set before the next line creates the
        // provider; a value left by an earlier test would otherwise carry over.
        MigrationFlags.oldDbChecked = false
        Robolectric.setupContentProvider(DataProvider::class.java, "com.F1.ShinSG.becon.provider")
        val resolver = app.contentResolver
        val log = resolver.insert(BeaconLogTable.CONTENT_URI, ContentValues().apply {
            put("type", "I"); put("tag", "zone"); put("message", "enter 7"); put("time", 1000L) })
        // In a fresh table the first row gets id 1, so the returned URI is the table URI with /1
        // appended.
        assertEquals("content://com.F1.ShinSG.becon.provider/log/1", log.toString())
        for (id in listOf(42L, 43L)) resolver.insert(BeaconCampaignTable.CONTENT_URI, ContentValues().apply {
            put("campaign_id", id); put("title", "세일 $id"); put("count", 0) })
        // The selection matches only campaign_id 42, so exactly one row changes and the 43 row
        // keeps count 0.
        assertEquals(1, resolver.update(BeaconCampaignTable.CONTENT_URI, ContentValues().apply { put("count", 2) }, "campaign_id = ?", arrayOf("42")))
        // With count > 0 only the 42 row passes, so the cursor holds one row whose first column is
        // its title.
        resolver.query(BeaconCampaignTable.CONTENT_URI, arrayOf("title", "count"), "count > ?", arrayOf("0"), null)!!.use {
            assertEquals(1, it.count); it.moveToFirst(); assertEquals("세일 42", it.getString(0)) }
        // The only log row has tag zone, so one row is deleted and the unfiltered query below
        // finds none.
        assertEquals(1, resolver.delete(BeaconLogTable.CONTENT_URI, "tag = ?", arrayOf("zone")))
        resolver.query(BeaconLogTable.CONTENT_URI, null, null, null, null)!!.use { assertEquals(0, it.count) }
    }
}
