/*
 * Exercises the page's storage services through a Bridge per test: key-value stores, JSON data,
 * keystore-backed secure data, cache clearing and crypto errors. The secure data test installs an
 * in-memory JCA provider registered as AndroidKeyStore. Its KeyPairGenerator records each RSA pair
 * under the alias from its KeyGenParameterSpec, and its KeyStore serves entries, keys and
 * certificates from that same map. The provider is added before the requests and removed in
 * finally, because java.security.Security is shared by the whole process.
 */
package app.jsbridge

import android.security.keystore.KeyGenParameterSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections

/** The page's storage services: UserPref, WebViewData, SecureData, Cache and Crypto. */
@RunWith(RobolectricTestRunner::class)
class StorageBridgeTest {
    private val b = Bridge()

    @After fun stop() = b.close()

    @Test
    fun userPrefStoresReadsAndRemoves() {
        // Numbers are stored too, and count 2 is read back as the string 2.
        b.ok("UserPref", "setValue", """{"name":"kim","count":2}""")
        val got = b.ok("UserPref", "getValue", """{"keys":["name","count","none"]}""")
        assertEquals("kim", got.getString("name"))
        assertEquals("2", got.getString("count"))
        // A key never stored comes back as JSON null rather than being left out.
        assertTrue(got.isNull("none"))
        b.ok("UserPref", "removeValue", """{"keys":["name"]}""")
        assertTrue(b.ok("UserPref", "getValue", """{"keys":["name"]}""").isNull("name"))
        // UserPref answers an unknown action with 500.
        b.ok("UserPref", "nope", code = "500")
    }

    @Test
    fun webViewDataKeepsValuesAndJson() {
        b.ok("WebViewData", "setValue", """{"tab":"home","n":5}""")
        val got = b.ok("WebViewData", "getValue", """{"keys":["tab","n","none"]}""")
        assertEquals("home", got.getString("tab"))
        assertEquals("5", got.getString("n"))
        assertTrue(got.isNull("none"))
        // setJsonData keeps the nested object, and getJsonData returns it whole.
        b.ok("WebViewData", "setJsonData", """{"cart":{"items":3}}""")
        assertEquals(3, b.ok("WebViewData", "getJsonData").getJSONObject("cart").getInt("items"))
    }

    @Test
    fun secureDataEncryptsWithTheDeviceKey() {
        // Security.addProvider appends the provider at the lowest preference; lookups that ask for
        // AndroidKeyStore by name reach it.
        Security.addProvider(KeyStoreStandIn())
        try {
            b.ok("SecureData", "setValue", """{"key":"pin","value":"1234"}""")
            assertEquals("1234", b.ok("SecureData", "getValue", """{"key":"pin"}""").getString("value"))
            assertTrue(b.ok("SecureData", "contains", """{"dataKeys":["pin","none"]}""").let { it.getBoolean("pin") && !it.getBoolean("none") })
            // remove reports, for each key, whether it removed it.
            assertTrue(b.ok("SecureData", "remove", """{"dataKeys":["pin"]}""").getBoolean("pin"))
            assertFalse(b.ok("SecureData", "contains", """{"dataKeys":["pin"]}""").getBoolean("pin"))

            // decryptJoin needs this half back together with the same dataKey to return the plain
            // text.
            val half = b.ok("SecureData", "encryptSplit", """{"dataKey":"card","plainText":"4111"}""").getString("halfCipherText")
            assertEquals("4111", b.ok("SecureData", "decryptJoin", """{"dataKey":"card","halfCipherText":"$half"}""").getString("plainText"))
            // The other half must match: a changed one does not decrypt.
            val bad = (if (half[0] == '0') "1" else "0") + half.substring(1)
            assertEquals("INVALID_DATA", b.ok("SecureData", "decryptJoin", """{"dataKey":"card","halfCipherText":"$bad"}""", "500").getString("errorCode"))
        } finally {
            // Removed by name so later tests find no provider under that name.
            Security.removeProvider("AndroidKeyStore")
        }
    }

    @Test
    fun secureDataChecksItsParams() {
        // Each case leaves out or empties a param its action needs.
        for ((action, params) in listOf("encryptSplit" to """{"dataKey":"k"}""", "decryptJoin" to """{"halfCipherText":"ab"}""",
                "remove" to """{"dataKeys":[""]}""", "contains" to "{}"))
            assertEquals(action, "INVALID_PARAMS", b.ok("SecureData", action, params, "500").getString("errorCode"))
        assertEquals("INVALID_ACTION", b.ok("SecureData", "nope", code = "500").getString("errorCode"))
    }

    @Test
    fun cacheDeletesWhatItIsAskedTo() {
        // A file in the cache dir, which appCache true must delete.
        val file = File(b.activity.cacheDir, "old.tmp").apply { writeText("x") }
        val got = b.ok("Cache", "deleteCache", """{"allCookie":false,"appCache":true}""")
        assertFalse(file.exists())
        // Each flag tells whether that store was cleared; webViewCache was not requested and is
        // false.
        assertTrue(got.getBoolean("appCache") && !got.getBoolean("allCookie") && !got.getBoolean("webViewCache"))
        assertEquals("INVALID_PARAMS", b.ok("Cache", "clear", code = "500").getString("errorCode"))
    }

    @Test
    fun cryptoRejectsMissingAndUndecryptableInput() {
        // Crypto reports INVALID_PARAM, in the singular, unlike the other services.
        assertEquals("INVALID_PARAM", b.ok("Crypto", "encryptAES", "{}", "500").getString("errorCode"))
        assertEquals("INVALID_PARAM", b.ok("Crypto", "decryptAES", """{"CipherText":""}""", "500").getString("errorCode"))
        // Well-formed input that does not decrypt answers DECRYPT_FAIL.
        assertEquals("DECRYPT_FAIL", b.ok("Crypto", "decryptAES", """{"CipherText":"bm90IGNpcGhlcg==?tTime"}""", "500").getString("errorCode"))
        assertEquals("INVALID_ACTION", b.ok("Crypto", "hash", code = "500").getString("errorCode"))
    }

    /** Device stand-in: the Android keystore as a JCA provider keeping RSA key pairs in memory. */
    class KeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "device keystore stand-in") {
        /**
         * Maps the JCA service names to the nested classes, which the framework creates by class
         * name through their no-argument constructors.
         */
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyPairGenerator.RSA", Generator::class.java.name)
        }

        /**
         * A minimal certificate that wraps the public key, so certificate lookups return the
         * generated key.
         */
        class Cert(private val key: PublicKey) : Certificate("X.509") {
            override fun getEncoded(): ByteArray = key.encoded
            override fun verify(k: PublicKey) {}
            override fun verify(k: PublicKey, p: String) {}
            override fun toString() = "stand-in certificate"
            override fun getPublicKey() = key
        }

        class Generator : KeyPairGeneratorSpi() {
            /**
             * Alias that the next generated pair is stored under; it is empty until initialize is
             * called with a spec.
             */
            private var alias = ""
            override fun initialize(keysize: Int, random: SecureRandom?) {}
            /**
             * Only a KeyGenParameterSpec is accepted; any other spec type throws
             * ClassCastException.
             */
            override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
            override fun generateKeyPair(): KeyPair =
                KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(1024) }.generateKeyPair().also { keys[alias] = it }
        }

        class Store : KeyStoreSpi() {
            /**
             * Every lookup reads the shared keys map, and an unknown alias gives null.
             */
            override fun engineGetEntry(a: String, p: KeyStore.ProtectionParameter?) = keys[a]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(Cert(it.public))) }
            override fun engineLoad(s: InputStream?, p: CharArray?) {}
            override fun engineGetKey(a: String, p: CharArray?): Key? = keys[a]?.private
            override fun engineGetCertificateChain(a: String) = keys[a]?.let { arrayOf<Certificate>(Cert(it.public)) }
            override fun engineGetCertificate(a: String) = keys[a]?.let { Cert(it.public) }
            override fun engineGetCreationDate(a: String) = null
            /**
             * Keys only come from the generator; setting entries directly throws.
             */
            override fun engineSetKeyEntry(a: String, k: Key, p: CharArray?, c: Array<Certificate>?) = throw UnsupportedOperationException()
            override fun engineSetKeyEntry(a: String, k: ByteArray, c: Array<Certificate>?) = throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(a: String, c: Certificate) = throw UnsupportedOperationException()
            override fun engineDeleteEntry(a: String) { keys.remove(a) }
            override fun engineAliases() = Collections.enumeration(keys.keys)
            override fun engineContainsAlias(a: String) = a in keys
            override fun engineSize() = keys.size
            override fun engineIsKeyEntry(a: String) = a in keys
            override fun engineIsCertificateEntry(a: String) = false
            override fun engineGetCertificateAlias(c: Certificate) = null
            override fun engineStore(s: OutputStream?, p: CharArray?) {}
        }

        /**
         * Shared by every Store and Generator instance, which the framework creates separately, so
         * this map is the only link between generating a pair and looking it up. Only
         * engineDeleteEntry removes entries.
         */
        companion object { val keys = mutableMapOf<String, KeyPair>() }
    }
}
