/*
 * Holds one Wi-Fi access point's network name, hardware address and signal level, and carries it
 * between components as an Android Parcelable. writeToParcel and readFromParcel use the same
 * string, string, int order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.F1.ShinSG.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class DataWifi implements Parcelable, Cloneable {
	private String ssid;
	private String bssid;
	private int level;
	@SuppressWarnings("unused")
	private int reserved;// 현재는 더미 데이터.

	public DataWifi() {
		this.reserved = 0;
	}
	public DataWifi(String ssid, String bssid, int level) {
		this.reserved = 0;

		this.ssid = ssid;
		this.bssid = bssid;
		this.level = level;
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; changing either side alone
	 * shifts every later value.
	 */
	private void readFromParcel(Parcel parcel) {
		this.ssid = parcel.readString();
		this.bssid = parcel.readString();
		this.level = parcel.readInt();
	}

	/**
	 * Field-by-field copy from Object.clone; implementing Cloneable is what keeps the superclass
	 * call from throwing.
	 */
	protected DataWifi clone() throws CloneNotSupportedException {
		return (DataWifi) super.clone();
	}

	public String getBssid() {
		return this.bssid;
	}

	public int getLevel() {
		return this.level;
	}

	public String getSsid() {
		return this.ssid;
	}

	/**
	 * Entries match on ssid and bssid alone, so the same access point seen at -40 and at -70
	 * counts as equal; hashCode sums those same two hashes to stay consistent with this.
	 */
	public boolean equals(Object other) {
		if (other instanceof DataWifi) {
			DataWifi wifi = (DataWifi) other;
			if (this.ssid.equals(wifi.ssid) && this.bssid.equals(wifi.bssid)) {
				return true;
			}
		}

		return false;
	}

	public int hashCode() {
		return this.ssid.hashCode() + this.bssid.hashCode();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.ssid);
		parcel.writeString(this.bssid);
		parcel.writeInt(this.level);
	}

	public DataWifi(Parcel parcel) {
		this.reserved = 0;
		this.readFromParcel(parcel);
	}

	public static final Parcelable.Creator<DataWifi> CREATOR = new Parcelable.Creator<DataWifi>() {
		public DataWifi createFromParcel(Parcel parcel) {
			return new DataWifi(parcel);
		}

		public DataWifi[] newArray(int size) {
			return new DataWifi[size];
		}
	};
}
