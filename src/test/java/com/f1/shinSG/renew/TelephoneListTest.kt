/*
 * Tests the single and multiple contact pickers against a contacts provider registered under
 * ContactsContract.AUTHORITY. PhoneBook answers phone queries from an in-memory SQLite table of
 * three contacts, and answers phone lookups with no rows. Each test waits for the background load
 * to fill the list and reads names by rendering adapter rows. It then searches, picks a contact
 * and checks the number returned in the result intent.
 */
package com.F1.ShinSG.renew

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The device address book: one row per phone number. */
class PhoneBook : ContentProvider() {
    /**
     * create(null) opens an in-memory database. Its columns carry the ContactsContract column
     * names the pickers ask for, and photo_thumb_uri stays null for every contact.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, photo_thumb_uri TEXT)")
        listOf("홍길동" to "010-1111-2222", "강감찬" to "010-3333-4444", "김철수" to "010-5555-6666")
            .forEach { (n, p) -> execSQL("INSERT INTO phones (display_name, data1) VALUES (?, ?)", arrayOf(n, p)) }
    }
    override fun onCreate() = true
    /**
     * Lookup URIs get an empty cursor with only _id, so no lookup ever finds a number. Other
     * queries run on the table with the COLLATE LOCALIZED clause removed from the sort; plain
     * SQLite order sorts these Hangul names in dictionary order.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        if (uri.path!!.startsWith("/phone_lookup")) MatrixCursor(arrayOf("_id"))
        else db.query("phones", projection, selection, args, null, null, sort?.replace(" COLLATE LOCALIZED", ""))
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class TelephoneListTest {
    @Before
    fun contacts() {
        // The provider answers the contacts authority for this test. Both permissions are granted,
        // so the screens read contacts without asking.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    private fun waitRows(list: ListView, n: Int) {
        // Runs up to 100 rounds of 50 ms and returns once the adapter has n rows. After that it
        // returns silently, leaving the assertions to fail.
        repeat(100) { ShadowLooper.idleMainLooper(); if ((list.adapter?.count ?: 0) >= n) return; Thread.sleep(50) }
    }

    /**
     * Each row is rendered fresh, and mapNotNull drops rows without a name view, such as the
     * single picker's search header.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).mapNotNull {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_telephone_text_name)?.text?.toString()
    }

    @Test
    fun contactIsPickedByItsInitials() {
        val a = Robolectric.buildActivity(TelephoneListActivity::class.java).setup().get()
        val list = a.findViewById<ListView>(R.id.telephone_listview)
        waitRows(list, 4) // the search header and three contacts
        assertEquals(listOf("강감찬", "김철수", "홍길동"), names(list))
        // ㅎ and ㄱ are the initial consonants of the first two syllables of one name only. This
        // screen filters as the text changes, with no search action.
        a.findViewById<EditText>(R.id.telephone_edit_search).setText("ㅎㄱ")
        assertEquals(listOf("홍길동"), names(list))
        // Position 1, since position 0 is the search header. The pick is then confirmed by the
        // dialog's right button.
        list.performItemClick(null, 1, 0)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_dialog2_right).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("010-1111-2222", shadowOf(a).resultIntent.getStringExtra("select_phone"))
    }

    @Test
    fun searchedContactsAreCheckedAndReturnedAsJson() {
        val a = Robolectric.buildActivity(NewMultiTelephoneListActivity::class.java).setup().get()
        val list = a.findViewById<ListView>(R.id.telephone_listview)
        // This list has no header row, so three rows are the three contacts.
        waitRows(list, 3)
        val search = a.findViewById<EditText>(R.id.telephone_edit_search)
        search.setText("김")
        // This screen filters on the search action, and the filtered list is then awaited by
        // idling the main looper.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        repeat(100) { ShadowLooper.idleMainLooper(); if (names(list) == listOf("김철수")) return@repeat; Thread.sleep(50) }
        assertEquals(listOf("김철수"), names(list))
        list.performItemClick(null, 0, 0)
        a.findViewById<TextView>(R.id.base_btn_sigletext).performClick()
        // The picks come back as one JSON string under select_phone_list, with the array under
        // selectedContactArray and each entry's number in telno.
        val picked = JSONObject(shadowOf(a).resultIntent.getStringExtra("select_phone_list")!!).getJSONArray("selectedContactArray")
        assertEquals(1, picked.length())
        assertEquals("010-5555-6666", picked.getJSONObject(0).getString("telno"))
    }
}
