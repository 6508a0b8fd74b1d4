/*
 * Shows one of three error screens, chosen by the ERROR_CODE extra, and offers ways out of each.
 * Code -2 gets an exit button and a retry that reopens WebViewActivity only when a Wi-Fi or
 * cellular network is up. Code 404 gets a home button that opens the base URL. Any other code, or
 * no code, gets back and reload. Retry and reload reopen the loadUrl extra, falling back to
 * EncryptKeyHolder's base URL, and then finish this screen.
 */
package com.f1.shinSG.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.F1.ShinSG.R
import app.security.EncryptKeyHolder

class ErrorShowActivity : ErrorShowHiltBase() {

    // Networkc check
    private fun isNetworkAvailable(context: Context): Boolean {
        // Returns true only when the active network has a Wi-Fi or cellular transport. No active
        // network, no capabilities, or any other transport such as Ethernet counts as unavailable.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    // -2 error
    private fun onExitClick(view: View) {
        // Closes this activity and those below it in the task that share its affinity, leaving the
        // app instead of going back to the failed page.
        finishAffinity()
    }

    private fun onNetworkRetryClick(view: View) {
        // When offline, the tap does nothing and the error screen stays up.
        if(isNetworkAvailable(this)) {
            // The !! throws if neither the extra nor the base URL is set.
            val url = (intent?.getStringExtra("loadUrl") ?: EncryptKeyHolder.getBaseUrl())!!
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("loadUrl", url)
            startActivity(intent)
            finish()
        }
    }

    // 404 error
    private fun onHomeClick(view: View) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("loadUrl", EncryptKeyHolder.getBaseUrl())
        startActivity(intent)
        finish()
    }

    // 500 error
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onReloadClick(view: View) {
        val url = (intent?.getStringExtra("loadUrl") ?: EncryptKeyHolder.getBaseUrl())!!
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("loadUrl", url)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or a null intent, falls back to 500, which lands in the else branch.
        val errorCode = intent?.getIntExtra("ERROR_CODE", 500) ?: 500

        when (errorCode) {
            -2 -> {
                setContentView(R.layout.activity_2_error)

                val tvExit: TextView = findViewById(R.id.tvExit)
                tvExit.setOnClickListener { onExitClick(it) }

                val btnBox: TextView = findViewById(R.id.btn_box)
                btnBox.setOnClickListener { onNetworkRetryClick(it) }
            }
            404 -> {
                setContentView(R.layout.activity_404_error)

                val tvHome: TextView = findViewById(R.id.tvHome)
                tvHome.setOnClickListener { onHomeClick(it) }
            }
            else -> {
                setContentView(R.layout.activity_500_error)

                val tvPrevious: TextView = findViewById(R.id.tvPrevious)
                tvPrevious.setOnClickListener { onBackClick(it) }

                val btnBox: TextView = findViewById(R.id.btn_box)
                btnBox.setOnClickListener { onReloadClick(it) }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so a single flag serves all instances; it is set in onStart and
         * cleared in onStop.
         */
        private var visible: Boolean = false
    }

    override fun onStart() {
        super.onStart()
        visible = true
    }

    override fun onStop() {
        super.onStop()
        visible = false
    }
}
