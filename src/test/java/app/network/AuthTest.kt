/*
 * Drives the app's screens under Robolectric against a local app server to check sign-in and token
 * handling end to end. Each test posts bridge messages to a screen through Screens.post and then
 * polls Screens.reply until the reply carrying its callback id appears. It then checks the
 * server's own view of the tokens and requests. The server starts with each test instance and
 * stops after each test, so users, coupons and the request log begin empty.
 */
package app.network

import android.provider.Settings
import com.f1.shinSG.activity.OutboundWebViewActivity
import com.f1.shinSG.activity.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServerStandIn

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    @Test
    fun pageLoginReturnsToken() {
        server.addUser("kim", "pw1")
        val main = Screens.main()
        Settings.Secure.putString(main.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4") // the device's id
        Screens.post(main, "JWTAuth", "login", """{"id":"kim","password":"pw1"}""", "l1")
        // Replies are matched by the callback id "l1" given to post, so an earlier or unrelated
        // reply on the same screen is not taken for this one.
        val reply = Screens.waitFor { Screens.reply(main)?.takeIf { it.contains("\"l1\"") } }
        // The token sits inside an escaped JSON string, so the pattern matches the
        // backslash-escaped quotes. The token is then checked by the server instead of being
        // parsed here.
        val token = Regex("""token\\":\\"([\w-]+)""").find(reply)!!.groupValues[1]
        assertTrue(server.isAccessTokenValid(token))
        Screens.post(main, "JWTAuth", "login", """{"id":"kim","password":"bad"}""", "l2")
        // A wrong password must come back as LOGIN_FAILED under its own callback id, l2.
        assertTrue(Screens.waitFor { Screens.reply(main)?.takeIf { it.contains("\"l2\"") } }.contains("LOGIN_FAILED"))
    }

    @Test
    fun expiredTokenIsReissuedAndRequestRetried() {
        server.addUser("kim", "pw1")
        server.addRewardCoupon("P1", "C1", "Coffee")
        val (access, refresh) = server.issueTokens("kim")
        val main = Screens.main()
        // The session JSON is itself a string value inside the setValue payload, which is why its
        // quotes are escaped.
        val session = """{\"userId\":\"kim\",\"accessToken\":\"$access\",\"refreshToken\":\"$refresh\"}"""
        Screens.post(main, "UserPref", "setValue", """{"sessionInfo":"$session"}""")
        // Expiring the tokens after the session is stored makes the first reward request fail and
        // forces the reissue path.
        server.expireAccessTokens()
        Screens.post(main, "Navigator", "moveWithUrl", """{"url":"http://partner.example/game","method":"get"}""", "m1")
        val out: OutboundWebViewActivity = Screens.open(Screens.started(main))
        Screens.post(out, "Navigator", "outLinkResult", """{"eventName":"OutLink","eventType":"getReward","params":{"cid":"${server.custIdOf("kim")}","rwPlcyNo":"P1"}}""")
        val event = Screens.waitFor { Screens.reply(out)?.takeIf { it.startsWith("eventListener") } }
        assertTrue(event.contains("""\"couponId\":\"C1\""""))
        // drop(1) skips the first logged request. The rest must show the reward call failing, one
        // token reissue, and exactly one retry of the reward call.
        assertEquals(listOf("reward", "reissue-token", "reward"), server.requestLog().drop(1).map { it.substringAfterLast('/') })

        // A refresh token the server no longer knows: the session is dropped and the page moved to sign-in again
        Screens.post(main, "UserPref", "setValue", """{"sessionInfo":"{\"accessToken\":\"old\",\"refreshToken\":\"gone\"}"}""", "s2")
        // Waits for the s2 reply, so the new session is stored before the reward event is sent.
        Screens.waitFor { Screens.reply(main)?.takeIf { it.contains("\"s2\"") } }
        Screens.post(out, "Navigator", "outLinkResult", """{"eventName":"OutLink","eventType":"getReward","params":{"cid":"x","rwPlcyNo":"P1"}}""")
        // The event arrives on the main screen, not the outbound one, as a Menu move carrying
        // menuIndex 1.
        assertEquals("""eventListener({"eventName":"Menu","eventType":"move","params":"{\"menuIndex\":1}"})""",
            Screens.waitFor { Screens.reply(main)?.takeIf { it.contains("Menu") } })
    }
}
