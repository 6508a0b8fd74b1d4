/*
 * Runs on the IntentService worker thread; when the "message" extra is "clear_cache_files", it
 * deletes files under the external cache and temp directories, and otherwise it only logs.
 */
package com.F1.ShinSG.service;

import app.common.config.PathConfig;
import app.cache.util.FileCleaner;

import android.app.IntentService;
import android.content.Intent;

import com.eltevia.core.utility.Microlog;

public class SSGService extends IntentService {


	public SSGService() {
		super("SSGService");
	}



	@Override
	protected void onHandleIntent(Intent intent) {
		final String msg = intent.getStringExtra("message");
		Microlog.Debug("Microlog !!!!!!!! SERVICE msg : " + msg);

		// The constant goes first in the comparison, so a missing extra (null) simply fails the
		// match instead of throwing.
		if("clear_cache_files".equals(msg)) {
			Microlog.Debug("Microlog SERVICE : clear cache files");
			FileCleaner.clearFiles(PathConfig.externalCacheDir, PathConfig.tempDir);
		}
	}
}
