/*
 * Shows the device contacts as a list the user can multi-select, and returns the chosen names and
 * numbers to the caller as a JSON string. Loading starts in onCreate once contact permissions are
 * held, or later in onRequestPermissionsResult. It restarts from the search box's search action or
 * the clear button, and each run goes through onCreateLoader, which resets the shared lists, and
 * onLoadFinished, which sorts them into a fresh ContactAdapter. Selection state lives on
 * ContactItem.checked, reached through selectedMap by contact id. onItemClick and removeListener
 * keep selectedCount, the select button label and the TelephoneHeaderContacts strip in step, and
 * confirmListener reads that strip when the user confirms.
 */
package com.F1.ShinSG.renew;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.view.TelephoneHeaderContacts;
import com.F1.ShinSG.utils.ContactLoader;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewMultiTelephoneListActivity extends IActivityCommon
		implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

	private ListView listView;
	private TextView noResultText;
	private EditText searchEdit;
	private Button clearButton;
	private TextView countText = null;
	private Button selectButton = null;
	private ContactAdapter adapter;
	private ContactLoader loader;

	private TelephoneHeaderContacts selectList = null;
	/**
	 * Request code for the contact permission prompt, matched again in onRequestPermissionsResult.
	 */
	private final int permissionRequestCode = 9999;
	/**
	 * Running total of checked contacts, clamped at zero; it drives the button label and which of
	 * countText and selectList is visible.
	 */
	private int selectedCount = 0;

	/**
	 * True while the last load used a non-empty keyword; it hides division headers and turns on
	 * phone-number syncing in onItemClick.
	 */
	private boolean searching = false;
	private ArrayList<ContactItem> contactList = new ArrayList<>();
	/**
	 * Keyed by contact id and filled by getView for every row it shows, so a contact's checked
	 * flag survives a reload that builds new ContactItem objects.
	 */
	public HashMap<String, ContactItem> selectedMap = new HashMap<>();
	private ArrayAdapter<String> stringAdapter = null;

	/**
	 * Static group marker compared by initialConsonant; reset to "" whenever the list is reloaded
	 * or cleared, but never assigned here otherwise.
	 */
	public static String currentGroup = "";

	/**
	 * Static map that onCreateLoader replaces with an empty one and onLoadFinished copies into
	 * contactList; the Cursor passed to onLoadFinished is not read.
	 */
	public static HashMap<String, ContactItem> contactMap = new HashMap<>();
	/**
	 * Each pattern spans the Hangul syllables sharing one initial consonant, and matches() tests
	 * the whole string, so a name only hits a range when it is a single character.
	 */
	private static final Pattern MATCH_CHO_1 = Pattern.compile("[가-깋]");
	private static final Pattern MATCH_CHO_2 = Pattern.compile("[나-닣]");
	private static final Pattern MATCH_CHO_3 = Pattern.compile("[다-딯]");
	private static final Pattern MATCH_CHO_4 = Pattern.compile("[라-맇]");
	private static final Pattern MATCH_CHO_5 = Pattern.compile("[마-밓]");
	private static final Pattern MATCH_CHO_6 = Pattern.compile("[바-빟]");
	private static final Pattern MATCH_CHO_7 = Pattern.compile("[사-싷]");
	private static final Pattern MATCH_CHO_8 = Pattern.compile("[아-잏]");
	private static final Pattern MATCH_CHO_9 = Pattern.compile("[자-짛]");
	private static final Pattern MATCH_CHO_10 = Pattern.compile("[차-칳]");
	private static final Pattern MATCH_CHO_11 = Pattern.compile("[카-킿]");
	private static final Pattern MATCH_CHO_12 = Pattern.compile("[타-팋]");
	private static final Pattern MATCH_CHO_13 = Pattern.compile("[파-핗]");
	private static final Pattern MATCH_CHO_14 = Pattern.compile("[하-힣]");


	// Returns the group header (initial consonant or first character) for a name, or "" if it equals the current group.
	static public String initialConsonant(String name) {

		// Example: for "가", which falls in the first range, with currentGroup "ㄱ" the method
		// returns "", and with any other group it returns "ㄱ".
		if (MATCH_CHO_1.matcher(name).matches()) {
			if (!"ㄱ".equals(currentGroup)) {
				return "ㄱ";
			}
		} else if (MATCH_CHO_2.matcher(name).matches()) {
			if (!"ㄴ".equals(currentGroup))
				return "ㄴ";
		} else if (MATCH_CHO_3.matcher(name).matches()) {
			if (!"ㄷ".equals(currentGroup))
				return "ㄷ";
		} else if (MATCH_CHO_4.matcher(name).matches()) {
			if (!"ㄹ".equals(currentGroup))
				return "ㄹ";
		} else if (MATCH_CHO_5.matcher(name).matches()) {
			if (!"ㅁ".equals(currentGroup))
				return "ㅁ";
		} else if (MATCH_CHO_6.matcher(name).matches()) {
			if (!"ㅂ".equals(currentGroup))
				return "ㅂ";
		} else if (MATCH_CHO_7.matcher(name).matches()) {
			if (!"ㅅ".equals(currentGroup))
				return "ㅅ";
		} else if (MATCH_CHO_8.matcher(name).matches()) {
			if (!"ㅇ".equals(currentGroup))
				return "ㅇ";
		} else if (MATCH_CHO_9.matcher(name).matches()) {
			if (!"ㅈ".equals(currentGroup))
				return "ㅈ";
		} else if (MATCH_CHO_10.matcher(name).matches()) {
			if (!"ㅊ".equals(currentGroup))
				return "ㅊ";
		} else if (MATCH_CHO_11.matcher(name).matches()) {
			if (!"ㅋ".equals(currentGroup))
				return "ㅋ";
		} else if (MATCH_CHO_12.matcher(name).matches()) {
			if (!"ㅌ".equals(currentGroup))
				return "ㅌ";
		} else if (MATCH_CHO_13.matcher(name).matches()) {
			if (!"ㅍ".equals(currentGroup))
				return "ㅍ";
		} else if (MATCH_CHO_14.matcher(name).matches()) {
			if (!"ㅎ".equals(currentGroup))
				return "ㅎ";
		} else {
			// Non-Hangul or multi-character input groups by its first character; an empty string
			// makes substring throw.
			String nameOne = name.substring(0, 1);
			if (!nameOne.equals(currentGroup))
				return nameOne;
		}
		return "";
	}

	private void bindListeners() {
		clearButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.telephone_listview);
		noResultText = (TextView) findViewById(R.id.telephone_nosearch_text);
		searchEdit = (EditText) findViewById(R.id.telephone_edit_search);
		clearButton = (Button) findViewById(R.id.telephone_edit_btn_clear);
		countText = (TextView) findViewById(R.id.telephone_text_count);
		selectButton = (Button) findViewById(R.id.base_btn_sigletext);
		selectList = (TelephoneHeaderContacts) findViewById(R.id.telephone_select_list);
		selectList.setVisibility(View.GONE);

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Microlog.Debug("setOnEditorActionListener :::::::::: event=" + event +", actionId=" + actionId);
				// Ignores the key-down event so a hardware Enter triggers the search only once,
				// and returning true consumes every editor action.
				if(event != null && event.getAction() == KeyEvent.ACTION_DOWN) return true;

				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
					// restartLoader re-runs onCreateLoader, which reads the box's current text as
					// the keyword.
					getSupportLoaderManager().restartLoader(0, null, NewMultiTelephoneListActivity.this);
				}
				return true;
			}
		});

		selectButton.setText(getResources().getString(R.string.new_telephone_select));
		selectButton.setOnClickListener(confirmListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.telephone_edit_btn_clear:
			// The box is emptied before the restart so onCreateLoader sees an empty keyword and
			// leaves search mode.
			searchEdit.setText("");
			contactList.clear();
			currentGroup = "";
			contactMap = new HashMap<>();
			getSupportLoaderManager().restartLoader(0, null, this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.baseType = "module";
		setContentView(R.layout.activity_newtelephone);

		bindViews();
		bindListeners();

		visibleBtnHome(this);

		// On API 23 and later, missing contact permissions are requested and loading waits for
		// onRequestPermissionsResult; older versions load straight away.
		if (Build.VERSION.SDK_INT >= 23) {
			int hasReadContactPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
			int hasWriteContactPermission = checkSelfPermission(Manifest.permission.WRITE_CONTACTS);
			if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED
					|| hasWriteContactPermission != PackageManager.PERMISSION_GRANTED) {
				List<String> permissions = new ArrayList<String>();

				if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.READ_CONTACTS);
				}
				if (hasWriteContactPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.WRITE_CONTACTS);
				}

				requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
				return;
			}

			getSupportLoaderManager().initLoader(0, null, this);
		} else {
			getSupportLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Static and list state is reset on every load, so results from an earlier keyword never
		// mix with the new ones.
		contactList.clear();
		currentGroup = "";
		contactMap = new HashMap<>();

		String keyword = searchEdit.getText().toString();
		// An empty keyword means a full listing: the clear button is hidden and searching is off.
		if (TextUtils.isEmpty(keyword)) {
			clearButton.setVisibility(View.GONE);
			searching = false;
		} else {
			clearButton.setVisibility(View.VISIBLE);
			searching = true;
		}

		loader = new ContactLoader(this, keyword);
		return loader;
	}

	private View.OnClickListener confirmListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			JSONObject select_phone = null;
			JSONObject select_phone_list = null;
			JSONArray select_phone_array = new JSONArray();

		    // Only entries of the header strip whose checked flag is still true are sent; telno
		    // and telnoH both carry the same phone number.
		    ArrayList<ContactItem> contacts = selectList.getSelectData();
			for( int i=0; i< contacts.size(); i++){
				ContactItem curItem = contacts.get(i);
				if(curItem.checked){
					try {
						select_phone = new JSONObject();
						select_phone.put("name", curItem.name);
						select_phone.put("telno", curItem.phone);
						select_phone.put("telnoH", curItem.phone);
						Microlog.Debug("select_phone_item = " + select_phone.toString());
						select_phone_array.put(select_phone);
					}catch (Exception e){
						Microlog.Error(e.getMessage());
					}
				}
			}

			select_phone_list = new JSONObject();
			try {
				// The result has the form
				// {"selectedContactArray":[{"name":…,"telno":…,"telnoH":…}]} and is passed as a
				// string extra before the activity closes with RESULT_OK.
				select_phone_list.put("selectedContactArray", select_phone_array);
			}catch(Exception e)
			{
				Microlog.Error(e.getMessage());
			}

			Microlog.Debug("select_phone_list = " + select_phone_list.toString());

			Intent intent = new Intent();
			intent.putExtra("select_phone_list", select_phone_list.toString());

			setResult(RESULT_OK, intent);
			finish();
		}
	};

	private View.OnClickListener removeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag on the tapped view is the ContactItem to drop; its map entry is unchecked so
			// the list row's check icon clears on redraw.
			ContactItem curItem = (ContactItem)v.getTag();
			int count = adapter.getCount();
			ContactItem restoreItem = selectedMap.get(curItem.id);
			restoreItem.checked = false;
			selectList.removeContact(curItem);
			adapter.notifyDataSetChanged();

			selectedCount--;

			// Clamps the count so extra removals cannot drive it negative.
			if(selectedCount <0){
				selectedCount = 0;
			}

			// With nothing selected the plain label and total count return and the strip hides;
			// otherwise the label shows the count, e.g. 2 picks give the label plus "(2)".
			if ( selectedCount == 0){
				selectButton.setText(getResources().getString(R.string.new_telephone_select));
				countText.setVisibility(View.VISIBLE);
				selectList.setVisibility(View.GONE);
			}else{
				selectButton.setText(getResources().getString(R.string.new_telephone_select) + "(" + selectedCount + ")");
				countText.setVisibility(View.GONE);
				selectList.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactItem item = contactList.get(position);
		// Prefers the instance stored in selectedMap so the toggle lands on the object whose flag
		// getView and the strip read.
		if (item != null && selectedMap.get(item.id) != null) {
			item = selectedMap.get(item.id);
		}

		if(item != null) {
			Microlog.Debug("onItemClick :::::: telId=" + item.id + ", telImage=" + item.name);

			item.checked = !item.checked;
			selectedMap.put(item.id, item);
			adapter.notifyDataSetChanged();

			if(item.checked) {
				selectedCount++;
				selectList.addContact(item, removeListener);
			}else{
				selectedCount--;
				if(selectedCount <0){
					selectedCount = 0;
				}
				selectList.removeContact(item);
			}

			if ( selectedCount == 0){
				selectButton.setText(getResources().getString(R.string.new_telephone_select));
				countText.setVisibility(View.VISIBLE);
				selectList.setVisibility(View.GONE);
			}else{
				selectButton.setText(getResources().getString(R.string.new_telephone_select) + "(" + selectedCount + ")");
				countText.setVisibility(View.GONE);
				selectList.setVisibility(View.VISIBLE);
			}

			// In search mode the first row with the same phone number copies the new checked flag,
			// keeping the displayed result in step with the stored item.
			if(searching){
				for(int i=0; i<contactList.size(); i++) {
					if(item.phone.equals(contactList.get(i).phone)){
						contactList.get(i).checked = item.checked;
						break;
					}
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor c) {

		Microlog.Debug("NewMultiTelephoneListActivity::onLoadFinished");

		Microlog.Debug("NewMultiTelephoneListActivity::onLoadFinished::phoneList.size = " + contactList.size());

		Set<String> iterator = contactMap.keySet();

		for(String item : iterator){
			Microlog.Debug("NewMultiTelephoneListActivity::onLoadFinished::items.key = " + item);
			ContactItem itemValue = contactMap.get(item);
			Microlog.Debug("NewMultiTelephoneListActivity::onLoadFinished::items.telName = " + itemValue.name);
			// HashMap iteration order is arbitrary, so the list is sorted right after.
			contactList.add(itemValue);
		}

		Comparator<ContactItem> sortKorean = new Comparator<ContactItem>() {
			protected Collator collator = Collator.getInstance();

			@Override
			public int compare(ContactItem lhs, ContactItem rhs) {    // 오름차순
				return lhs.name.compareTo(rhs.name);
			}
		};

		// Sorting uses String.compareTo, which is code-point order; Hangul syllables are encoded
		// in dictionary order, so Korean names come out alphabetised.
		Collections.sort(contactList, sortKorean);
		// A new adapter is built on every load; setItems copies the list, so later changes to
		// contactList do not reach the adapter until the next load.
		adapter = new ContactAdapter(NewMultiTelephoneListActivity.this);
		adapter.setItems(contactList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		Microlog.Debug("NewMultiTelephoneListActivity::onLoadFinished::phoneList.size = " + contactList.size());

		// Shows the total number of loaded contacts as styled HTML.
		countText.setText(Html
				.fromHtml("<font color=\"#999999\">총 연락처 </font> <font color=\"#000000\">" + contactList.size() + "</font>"));
	}

	@Override
	public void onLoaderReset(Loader<Cursor> c) {
		Microlog.Debug("NewMultiTelephoneListActivity :: onLoaderReset");
	}

	/**
	 * Binds ContactItem rows to item_newtelephone_view, reusing rows through a ViewHolder stored
	 * in each view's tag.
	 */
	class ContactAdapter extends BaseAdapter {
		ArrayList<ContactItem> items = new ArrayList<ContactItem>();
		LayoutInflater inflater;

		public ContactAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public ContactItem getItem(int position) {
			return items.get(position);
		}

		public void setItems(ArrayList<ContactItem> list) {
			items.clear();
			items.addAll(list);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_newtelephone_view, null);
				holder = new ViewHolder();
				holder.divisionLayout = (LinearLayout) convertView.findViewById(R.id.item_telephone_divisionlayout);
				holder.divisionText = (TextView) convertView.findViewById(R.id.item_telephone_text_division);
				holder.photoText = (TextView) convertView.findViewById(R.id.item_telephone_img_photo);
				holder.nameText = (TextView) convertView.findViewById(R.id.item_telephone_text_name);
				holder.phoneText = (TextView) convertView.findViewById(R.id.item_telephone_text_phone);
				holder.checkBox = (ImageView) convertView.findViewById(R.id.item_telephone_check_box);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			final ContactItem item = items.get(position);
			// The first character of the name stands in for a photo.
			holder.photoText.setText(item.name.substring(0, 1));
			holder.nameText.setText(item.name);
			holder.phoneText.setText(item.phone);

			// Checked state comes from selectedMap, not the row's own item; unseen ids are
			// registered unchecked so later taps find them.
			ContactItem seletcItem = selectedMap.get(item.id);
			if(seletcItem != null){
				if(seletcItem.checked){
					holder.checkBox.setImageResource(R.drawable.ico_check_after);
				}else{
					holder.checkBox.setImageResource(R.drawable.ico_check_before);
				}
			}else{
				selectedMap.put(item.id, item);
				holder.checkBox.setImageResource(R.drawable.ico_check_before);
			}

			// Division headers show only in the full listing and only when the item has one.
			if (!searching) {
				if (!TextUtils.isEmpty(item.division)) {
					holder.divisionLayout.setVisibility(View.VISIBLE);
					holder.divisionText.setText(item.division);
				} else {
					holder.divisionLayout.setVisibility(View.GONE);
				}
			} else {
				holder.divisionLayout.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder {
			TextView divisionText;
			TextView nameText;
			TextView phoneText;
			TextView photoText;
			LinearLayout divisionLayout;
			ImageView checkBox = null;
		}
	}

	/**
	 * One contact row; checked is shared by the list, selectedMap and the header strip when they
	 * hold the same instance.
	 */
	public static class ContactItem {
		public String id;
		public String name;
		public String division;
		public String phone;
		public String extra;
		public boolean checked = false;
	}

	@Override
	public void showAppletProgress(boolean showProgress) {

	}

	@Override
	protected boolean handlingSequence(int currentSequence, Bundle result) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}

	@Override
	public boolean backPrevState(Bundle result) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int currentSequence, int passwordControlStarter) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == permissionRequestCode) {
			// Permission is treated as granted only when results are non-empty and every entry is
			// granted.
			boolean isGranted = grantResults != null && grantResults.length > 0;
			if(grantResults != null) {
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						isGranted = false;
						break;
					}
				}
			}

			boolean isAlwaysDenied = false;
			if(permissions != null) {
				for (int i = 0; i < permissions.length; i++) {
					// shouldShowRequestPermissionRationale returns false when the user has chosen
					// not to be asked again, and also for a permission that is already granted. So
					// if READ is granted and WRITE is denied, this still marks the request as
					// always denied.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
						isAlwaysDenied = true;
						break;
					}
				}
			}
			if(!isGranted) {
				// When permission is blocked for good, an explanatory dialog is shown before
				// closing; a plain denial closes at once.
				if(isAlwaysDenied) {
					final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_detail).toString());
					dialog.show(this, false, getString(R.string.msg_close), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.getDialog().dismiss();
							finish();
						}
					});
				}else {
					finish();
				}
				return;
			}
			// Loading begins here on the permission path, since onCreate returned before
			// initLoader.
			getSupportLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
