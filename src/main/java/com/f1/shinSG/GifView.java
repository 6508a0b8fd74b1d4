/*
 * Holds one shared instance that setInstance replaces when saved state is put back; getInstance
 * returns whichever instance was set last.
 */
package com.F1.ShinSG;

/**
 * The app's state that a legacy screen saves with its instance state ("appdata_json", as JSON)
 * and puts back when the process is recreated: one instance for the process.
 */
public class GifView {

	private static GifView sInstance = new GifView();

	public static GifView getInstance() {
		return sInstance;
	}

	public static void setInstance(GifView instance) {
		sInstance = instance;
	}
}
