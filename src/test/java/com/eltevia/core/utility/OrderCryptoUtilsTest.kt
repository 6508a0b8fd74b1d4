/*
 * Checks that a membership card number encrypted under a 16-character key decrypts back to the
 * same number.
 */
package com.eltevia.core.utility

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderCryptoUtilsTest {
    @Test
    fun membershipCardNumberComesBackFromItsHexCipherText() {
        val key = "k3Y9m2Q7x1W8p4Z6"
        val encrypted = OrderCryptoUtils.encryptMembership("9350123412345678", key)
        assertEquals("9350123412345678", OrderCryptoUtils.decryptMembership(encrypted, key))
    }
}
