package app.security

import com.F1.ShinSG.R
import com.f1.shinSG.ShinSGApplication

/** Addresses of the app's web and API servers: settings (res/values/servers.xml), so a run points them at its server. */
object ServerConfig {
    @JvmStatic
    fun getWebDomain(): String = ShinSGApplication.applicationInstance.getString(R.string.web_domain)
}
