/*
 * Lists the device's phone contacts under Hangul initial-consonant headers, lets the user filter
 * them by number or name, and returns the chosen name and number to the caller. onCreate builds
 * the list with a search header, checks the contacts permissions on API 23 and up, and then either
 * requests them or starts ContactLoadTask. The task fills the shared contacts list on a background
 * thread, and onPostExecute copies that list into the adapter on the UI thread. Each text change
 * runs updateSearchResult, which filters contacts into the adapter. Tapping a row opens a dialog
 * whose button returns the extras "select_phone" and "select_name" through setResult.
 */
package com.F1.ShinSG.renew;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.util.HangulInitials;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 설 명 : 전화번호부 선택 액티비티
 **/
public class TelephoneListActivity extends IActivityCommon implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * searchEdit and clearButton sit inside the list header, not the activity layout, so they stay
     * null until createHeaderView has run.
     */
    private EditText searchEdit;
    private TextView noSearchText;
    private Button clearButton;

    private ContactAdapter adapter;

    /**
     * The same code is checked in onRequestPermissionsResult, so that only this activity's own
     * request starts the contact load.
     */
    private final int permissionRequestCode = 9999;

    /**
     * The full, unfiltered contact list. ContactLoadTask clears and refills it on a background
     * thread, and it is the source both for filtering and for restoring the list when the search
     * is empty.
     */
    private ArrayList<ContactItem> contacts = new ArrayList<>();

    /**
     * Queries phone data rows, one per phone number, so a contact with two numbers appears twice.
     * The caller must close the returned cursor.
     */
    private Cursor queryPhoneContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone._ID, // _ID	: Unique ID, photo_thumb_uri : 프로필이미지, display_name : 이름, data1 : 전화번호
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};

        String selection = null;
        String[] selectionArgs = null;
        // The grouping headers depend on this order, because ContactLoadTask shows a header only
        // when a row's initial differs from the previous row's.
        String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";

        return getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    class ContactAdapter extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * The adapter keeps its own list, so replaceItems(contacts) clears only this copy and then
         * refills it, leaving contacts intact.
         */
        ArrayList<ContactItem> items = new ArrayList<ContactItem>();

        public ContactAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ContactItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Does not notify the list view; every caller follows it with notifyDataSetChanged.
         */
        public void replaceItems(ArrayList<ContactItem> arr) {
            items.clear();
            items.addAll(arr);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_telephone_view, null);
                holder = new ViewHolder();

                holder.divisionLayout = (LinearLayout) convertView.findViewById(R.id.item_telephone_divisionlayout);
                holder.divisionText = (TextView) convertView.findViewById(R.id.item_telephone_text_division);
                holder.photoImage = (ImageView) convertView.findViewById(R.id.item_telephone_img_photo);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_telephone_text_name);
                holder.phoneText = (TextView) convertView.findViewById(R.id.item_telephone_text_phone);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ContactItem item = getItem(position);

            // Only the first contact of each initial group has a division. Other rows must set the
            // header to GONE, or a recycled view would keep the header of the row it showed
            // before.
            if (!TextUtils.isEmpty(item.division)) {
                holder.divisionLayout.setVisibility(View.VISIBLE);
                holder.divisionText.setText(item.division);
            } else {
                holder.divisionLayout.setVisibility(View.GONE);
            }

            holder.photoImage.setImageBitmap(item.photo);
            holder.nameText.setText(item.name);
            holder.phoneText.setText(item.phone);

            return convertView;
        }

        class ViewHolder {
            LinearLayout divisionLayout;
            TextView divisionText;
            ImageView photoImage;
            TextView nameText;
            TextView phoneText;
        }
    }

    /**
     * Each field is filled by ContactLoadTask. division is null except on the row that starts a
     * new initial group.
     */
    class ContactItem {
        String division; // 구분자
        String telId; // 전화번호부번호
        String name; // 전화번호부명
        String phone; // 전화번호
        String photoThumbUri; // 이미지 정보
        Uri contactUri; // 연락처 URI
        Bitmap photo; // 이미지 정보
    }

    /**
     * Assigns searchEdit and clearButton as a side effect, so initViews calls it before it
     * attaches the text watcher.
     */
    private View createHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(R.layout.item_telephone_header, null);

        searchEdit = (EditText) headerView.findViewById(R.id.telephone_edit_search);
        clearButton = (Button) headerView.findViewById(R.id.telephone_edit_btn_clear);

        return headerView;
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every keystroke with the whole current text, not just the changed part.
            updateSearchResult(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Scans every contact in list order. A contact is kept when its phone contains the query as a
     * substring, or when the text from HangulInitials.toSearchText for its name contains the
     * query. Numbers are matched as stored: "1234" matches "010-1234-5678", but "0101234" does
     * not. Each kept item keeps its division, so a group header shows only if that group's first
     * contact also matches.
     */
    private ArrayList<ContactItem> filterContacts(String query) {
        ArrayList<ContactItem> resultList = new ArrayList<ContactItem>();
        boolean isPass;
        for (ContactItem item : contacts) {
            isPass = false;
            if (item.phone.contains(query) || HangulInitials.toSearchText(item.name, query).indexOf(query) >= 0) {
                isPass = true;
            }

            if (isPass) {
                resultList.add(item);
            }
        }

        return resultList;
    }

    /**
     * Must run after initViews, because clearButton is assigned only when the header is created
     * there.
     */
    private void setListeners() {
        clearButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.telephone_listview);
        noSearchText = (TextView) findViewById(R.id.telephone_nosearch_text);

        adapter = new ContactAdapter(this);
        // A ListView with a header wraps the adapter, and list position 0 becomes the search
        // header. onItemClick relies on this.
        listView.addHeaderView(createHeaderView());
        listView.setAdapter(adapter);

        searchEdit.addTextChangedListener(searchWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "module";
        setContentView(R.layout.activity_telephone);

        initViews();
        setListeners();

        visibleBtnHome(this);

        // Below API 23 the permissions are granted at install, so loading starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_CONTACTS);

            // PERMISSION_GRANTED is 0, so any nonzero value means that permission is missing.
            if (hasReadPermission != 0 || hasWritePermission != 0) {
                List<String> permissions = new ArrayList<>();
                if (hasReadPermission != 0) {
                    permissions.add(Manifest.permission.READ_CONTACTS);
                }

                if (hasWritePermission != 0) {
                    permissions.add(Manifest.permission.WRITE_CONTACTS);
                }

                // Only the missing permissions are requested. Loading then waits for
                // onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
            } else {
                new ContactLoadTask().execute();
            }
        } else {
            new ContactLoadTask().execute();
        }
    }

    /**
     * The caller reads the selection from the "select_phone" and "select_name" extras of the
     * RESULT_OK intent.
     */
    private void finishWithSelection(ContactItem item) {
        Intent it = new Intent();
        it.putExtra("select_phone", item.phone);
        it.putExtra("select_name", item.name);
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the header-wrapping adapter, so position counts the header. Position 0 returns
        // null from getItem, and the early return skips the search header row.
        Adapter ad = parent.getAdapter();
        ContactItem item = (ContactItem) ad.getItem(position);
        if (item == null) {
            return;
        }

        // The dialog shows the contact's name followed by a fixed string. The selection is
        // returned only when the dialog's button is pressed.
        final String teli = item.name + getString(R.string.str_telephone_text_noti_search);
        final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), teli);
        dialog.showDialog(this, true, getString(R.string.msg_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
                finishWithSelection(item);
            }
        });
    }

    private void updateSearchResult(String str) {
        Microlog.Debug("searchKeyword :::::: searchKeyword=" + str);

        LayoutInflater inflater = LayoutInflater.from(this);

        // Nonempty text replaces the list with the filtered rows. Empty text restores the full
        // list.
        if (str.length() > 0) {
            // Filtering always starts from the full contacts list, so deleting characters widens
            // the results again.
            ArrayList<ContactItem> arr = filterContacts(str);
            int count = arr.size();
            Microlog.Debug("searchKeyword :::::: count=" + count);
            adapter.replaceItems(arr);
            if (count > 0) {
                noSearchText.setVisibility(View.GONE);
            } else {
                noSearchText.setText(R.string.str_telephone_nosearch_text);
                noSearchText.setVisibility(View.VISIBLE);
            }
            // The clear button is shown only while there is search text.
            clearButton.setVisibility(View.VISIBLE);
        } else {
            adapter.replaceItems(contacts);
            noSearchText.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Loads contacts off the UI thread. Only doInBackground touches the content resolver, and only
     * onPostExecute updates the views.
     */
    class ContactLoadTask extends AsyncTask<Void, View, Void> {

        /**
         * Remembers the last header emitted, so each run of names with the same initial gets just
         * one header. A new task starts with an empty value, so the first contact always gets a
         * header.
         */
        private String lastInitial = "";

        // 이름 첫 글자의 초성을 구하고, 직전 항목과 같으면 빈 문자열을 돌려준다
        private String getInitialConsonant(String name) {
            String result = "";
            // Pattern.matches must match the whole input, so it is given one character only. Each
            // range runs from the first to the last syllable of one plain initial consonant.
            // Syllables with a doubled initial, Latin letters and digits fall outside every range
            // and go to the "기타" group.
            if (Pattern.matches("[가-깋]", name)) {
                if (!"ㄱ".equals(lastInitial)) {
                    result = "ㄱ";
                }
            } else if (Pattern.matches("[나-닣]", name)) {
                if (!"ㄴ".equals(lastInitial)) {
                    result = "ㄴ";
                }
            } else if (Pattern.matches("[다-딯]", name)) {
                if (!"ㄷ".equals(lastInitial)) {
                    result = "ㄷ";
                }
            } else if (Pattern.matches("[라-맇]", name)) {
                if (!"ㄹ".equals(lastInitial)) {
                    result = "ㄹ";
                }
            } else if (Pattern.matches("[마-밓]", name)) {
                if (!"ㅁ".equals(lastInitial)) {
                    result = "ㅁ";
                }
            } else if (Pattern.matches("[바-빟]", name)) {
                if (!"ㅂ".equals(lastInitial)) {
                    result = "ㅂ";
                }
            } else if (Pattern.matches("[사-싷]", name)) {
                if (!"ㅅ".equals(lastInitial)) {
                    result = "ㅅ";
                }
            } else if (Pattern.matches("[아-잏]", name)) {
                if (!"ㅇ".equals(lastInitial)) {
                    result = "ㅇ";
                }
            } else if (Pattern.matches("[자-짛]", name)) {
                if (!"ㅈ".equals(lastInitial)) {
                    result = "ㅈ";
                }
            } else if (Pattern.matches("[차-칳]", name)) {
                if (!"ㅊ".equals(lastInitial)) {
                    result = "ㅊ";
                }
            } else if (Pattern.matches("[카-킿]", name)) {
                if (!"ㅋ".equals(lastInitial)) {
                    result = "ㅋ";
                }
            } else if (Pattern.matches("[타-팋]", name)) {
                if (!"ㅌ".equals(lastInitial)) {
                    result = "ㅌ";
                }
            } else if (Pattern.matches("[파-핗]", name)) {
                if (!"ㅍ".equals(lastInitial)) {
                    result = "ㅍ";
                }
            } else if (Pattern.matches("[하-힣]", name)) {
                if (!"ㅎ".equals(lastInitial)) {
                    result = "ㅎ";
                }
            } else {
                if (!"기타".equals(lastInitial)) {
                    result = "기타";
                }
            }
            // An empty result means the character belongs to the same group as the previous
            // contact.
            return result;
        }

        @Override
        protected void onPreExecute() {
            // Paired with showLoading(false) in onPostExecute.
            showLoading(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            LayoutInflater inflater = LayoutInflater.from(TelephoneListActivity.this);

            ContactItem contItem;
            Cursor contCursor = queryPhoneContacts();
            Microlog.Debug("settingUI :::::: count=" + contCursor.getCount());
            // The adapter holds its own copy, so clearing contacts here does not change the
            // visible rows until onPostExecute replaces them.
            contacts.clear();

            // An empty cursor skips the loop, and onPostExecute then shows the no-data message.
            if (contCursor.moveToFirst()) {
                // Column indexes are looked up once and reused for every row.
                int col01 = contCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                int col02 = contCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);
                int col03 = contCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int col04 = contCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                do {
                    contItem = new ContactItem();
                    inflater.inflate(R.layout.item_telephone_view, null);
                    contItem.telId = contCursor.getString(col01);
                    contItem.photoThumbUri = contCursor.getString(col02);
                    contItem.name = contCursor.getString(col03);
                    contItem.phone = contCursor.getString(col04);

                    String phoneNumber = contItem.phone;
                    // Finds the contact that owns this number with a PhoneLookup query, which is
                    // one extra query per phone row. The first matching contact's id builds
                    // contactUri.
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(phoneNumber));
                    Cursor cursor = getContentResolver().query(uri,
                            new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
                    if (cursor.moveToFirst()) {
                        long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                        contItem.contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                contactId);
                    }
                    cursor.close();

                    // The contact's photo stream is decoded when there is one. The bundled default
                    // image is used when no contact was found or the contact has no photo, so
                    // photo is always set.
                    if (contItem.contactUri != null) {
                        InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(),
                                contItem.contactUri);
                        if (is != null) {
                            contItem.photo = BitmapFactory.decodeStream(is);
                        } else {
                            Bitmap image = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.img_profilenormal1);
                            contItem.photo = image;
                        }
                    } else {
                        Bitmap image = BitmapFactory.decodeResource(getResources(),
                                R.drawable.img_profilenormal1);
                        contItem.photo = image;
                    }


                    Microlog.Debug("ContAsync doInBackground :::::: telId=" + contItem.telId + ", telImage=" + contItem.photoThumbUri);

                    // Only the first character of the display name decides the group.
                    String initialText = getInitialConsonant("" + contItem.name.charAt(0));
                    // division is set only when the group changes. For the sorted names 강, 김, 나
                    // this gives ㄱ, no header, and then ㄴ.
                    if (!TextUtils.isEmpty(initialText)) {
                        lastInitial = initialText;
                        contItem.division = lastInitial;
                    }
                    contacts.add(contItem);
                } while (contCursor.moveToNext());
            }
            contCursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Runs on the UI thread after the background work has finished, so contacts is
            // complete when it is copied into the adapter.
            showLoading(false);
            if (contacts.size() > 0) {
                noSearchText.setVisibility(View.GONE);
            } else {
                noSearchText.setText(R.string.str_telephone_nolistdata_text);
                noSearchText.setVisibility(View.VISIBLE);
            }

            adapter.replaceItems(contacts);
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Emptying the text also fires the watcher. The full list is restored here as well.
        if (id == R.id.telephone_edit_btn_clear) {
            searchEdit.setText("");
            noSearchText.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            adapter.replaceItems(contacts);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == permissionRequestCode) {
            // Starts true only for a non-empty result, and the loop below clears it on any
            // permission that was not granted.
            boolean isAllGranted = grantResults != null && grantResults.length > 0;

            // A null or empty result, as when the request is interrupted, counts as denied here
            // and does not start loading.
            if (grantResults != null) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
            }

            // shouldShowRequestPermissionRationale is false both for a permission denied with
            // "don't ask again" and for one already granted. So a plain denial finishes the
            // activity at once, while a lasting denial, or a denial mixed with a grant, first
            // shows the explanation dialog.
            boolean isDontAsk = false;
            if (permissions != null) {
                for (int i = 0; i < permissions.length; i++) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        isDontAsk = true;
                        break;
                    }
                }
            }

            if (!isAllGranted) {

                if (!isDontAsk) {
                    finish();
                } else {
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_detail).toString());
                    dialog.showDialog(this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                            finish();
                        }
                    });
                }
            } else {
                // Contacts are loaded only when every requested permission was granted.
                new ContactLoadTask().execute();
            }
        }
    }

    /**
     * These base-class hooks do nothing here, or return false or null.
     */
    @Override
    public boolean backPrevState(Bundle arg0) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    protected void handlingPasswordReturn(int arg0, int arg1) {

    }

    @Override
    protected boolean handlingSequence(int arg0, Bundle arg1) {
        return false;
    }

    @Override
    public void showAppletProgress(boolean arg0) {

    }
}
