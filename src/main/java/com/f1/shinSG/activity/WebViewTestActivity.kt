/*
 * Test activity on WebViewTestHiltBase. It logs at creation and, on every resume, shows the test
 * panel through TestPanelFragment's launcher.
 */
package com.f1.shinSG.activity

import android.os.Bundle
import fragment.TestPanelFragment
import logging.AppLog

class WebViewTestActivity : WebViewTestHiltBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logger.log("Start WebViewTestActivity..")
    }

    override fun onResume() {
        super.onResume()
        TestPanelFragment.launcher.show(this.supportFragmentManager)
    }
}
