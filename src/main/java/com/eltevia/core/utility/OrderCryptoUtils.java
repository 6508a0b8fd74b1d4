/*
 * Static helpers that turn order and card strings into AES ciphertext and HMAC-SHA256 hex
 * signatures, and back again. Most encrypt/decrypt pairs take a CryptType and a per-call check
 * key. One of the two generateSecureKey overloads mixes the check key with either the CryptType's
 * aesKey or a second string to make the raw AES key. The CryptType's hex aesIV then drives
 * AES/CBC/PKCS5Padding, and ciphertext travels as Base64 text. The A variants take the key and IV
 * directly, and the Membership pair uses AES/ECB with hex text. To get the plaintext back, the
 * decrypting side must use the same CryptType values, check key and overload as the encrypting
 * side.
 */
package com.eltevia.core.utility;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.RandomStringUtils;

public class OrderCryptoUtils
{
    private static final Logger logger = LoggerFactory.getLogger(OrderCryptoUtils.class);
    
    /**
     * Signs rather than encrypts. The CryptType's shaKey must be even-length hex, and its decoded
     * bytes are the HMAC key. The 32-byte digest comes back as 64 lowercase hex characters.
     * signData is turned into bytes with the platform default charset, so the verifier must use
     * the same charset. Any failure, including bad hex, is rethrown wrapped in a plain Exception.
     */
    public static String HmacSHA256Encrypt(String signData, CryptType cryptType) throws Exception
    {
        try
        {
            String shaKey = cryptType.getShaKey();
            SecretKeySpec signingKey = new SecretKeySpec(Hex.decodeHex(shaKey.toCharArray()), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            
            byte[] rawHmac = mac.doFinal(signData.getBytes());
            return new String(Hex.encodeHex(rawHmac));
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to encrypt data :: " + e.toString(), e);
        }
    }
    
    /**
     * Returns null, not an empty string, for null or empty input, so callers must handle null.
     */
    public static String byteArrayToHex(byte[] ba)
    {
        if (ba == null || ba.length == 0)
        {
            return null;
        }
        StringBuffer sb = new StringBuffer(ba.length * 2);
        for (int x = 0; x < ba.length; x++)
        {
            // Masking with 0xff turns the signed byte into 0..255. The prefixed '0' and the
            // last-two-characters cut keep a leading zero. For example, byte 10 gives "a", then
            // "0a", kept as "0a"; byte -1 gives "ff", then "0ff", cut to "ff".
            String hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
            
            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }
        return sb.toString();
    }
    
    /**
     * Reverses encrypt. The AES key comes from generateSecureKey(cryptType, checkKey), the IV from
     * the CryptType's hex aesIV, and encryptedData is Base64-decoded before decryption. The
     * plaintext is rebuilt with the platform default charset. On failure the full ciphertext is
     * logged, then the error is rethrown wrapped.
     */
    public static String decrypt(String encryptedData, CryptType cryptType, String checkKey) throws Exception
    {
        byte encryptedBytes[] = null;
        byte plainbytes[] = null;
        byte[] imeikey16 = null;
        try
        {
            imeikey16 = generateSecureKey(cryptType, checkKey);
            byte[] aesKey = imeikey16;
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            String aesIv = cryptType.getAesIv();
            // A null or empty aesIV makes hexToByteArray return null, and IvParameterSpec then
            // throws into the catch below. CBC needs 16 IV bytes, which is 32 hex characters.
            byte iv[] = hexToByteArray(aesIv);
            
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec);
            
            encryptedBytes = encryptedData.getBytes();
            plainbytes = cipher.doFinal(Base64.decodeBase64(encryptedBytes));
            
            return new String(plainbytes);
        }
        catch (Exception e)
        {
            logger.error("Error while decrypting: " + encryptedData + " : " + e.toString(), e);
            throw new Exception("[ERROR] fail to decrypt data :: " + e.toString(), e);
        }
    }
    
    /**
     * Same CBC decryption as decrypt, but the key is key's default-charset bytes used as is, so
     * key must encode to 16, 24 or 32 bytes. ivparam is the hex IV. Checked exceptions propagate
     * unwrapped and nothing is logged.
     */
    public static String decryptA(String encryptedData, String key, String ivparam)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte encryptedBytes[] = null;
        byte plainbytes[] = null;
        
        byte iv[] = hexToByteArray(ivparam);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        
        IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec);
        
        encryptedBytes = encryptedData.getBytes();
        plainbytes = cipher.doFinal(Base64.decodeBase64(encryptedBytes));
        
        return new String(plainbytes);
    }
    
    /**
     * Same flow as decrypt, except that the Base64 text and the plaintext are converted with the
     * charset named in those calls rather than the platform default. Failures are rethrown without
     * logging.
     */
    public static String decryptEucKr(String encryptedData, CryptType cryptType, String checkKey) throws Exception
    {
        byte encryptedBytes[] = null;
        byte plainbytes[] = null;
        
        try
        {
            byte[] imeikey16 = generateSecureKey(cryptType, checkKey);
            
            byte[] aesKey = imeikey16;
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            
            String aesIv = cryptType.getAesIv();
            
            byte iv[] = hexToByteArray(aesIv);
            
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec);
            
            encryptedBytes = encryptedData.getBytes("");
            plainbytes = cipher.doFinal(Base64.decodeBase64(encryptedBytes));
            
            return new String(plainbytes, "");
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to decrypt data :: " + e.toString(), e);
        }
    }
    
    /**
     * Inverse of encryptMembership. dynamicCardNo is hex text, not Base64, and is decoded by
     * hexToByteArray. It is then decrypted with AES/ECB, which takes no IV, using rk's
     * default-charset bytes as the key. Only rk's length is written to the debug log.
     */
    public static String decryptMembership(String dynamicCardNo, String rk) throws Exception
    {
        try
        {
            logger.debug(">>>>> : " + rk.length());
            SecretKeySpec secretKey = new SecretKeySpec(rk.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(hexToByteArray(dynamicCardNo)));
        }
        catch (Exception ex)
        {
            logger.error(">>>>> dynamicKey empty : " + ex.toString(), ex);
            throw new Exception("[ERROR] fail to encrypt data :: " + ex.toString(), ex);
        }
    }
    
    /**
     * Same as decrypt, but UTF-8 is fixed for both the Base64 text and the recovered plaintext. It
     * therefore pairs with an encryptor that produced the plaintext bytes as UTF-8. It does not
     * log on failure.
     */
    public static String decryptUtf8(String encryptedData, CryptType cryptType, String checkKey) throws Exception
    {
        byte encryptedBytes[] = null;
        byte plainbytes[] = null;
        
        try
        {
            byte[] imeikey16 = generateSecureKey(cryptType, checkKey);
            
            byte[] aesKey = imeikey16;
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            
            String aesIv = cryptType.getAesIv();
            
            byte iv[] = hexToByteArray(aesIv);
            
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec);
            
            encryptedBytes = encryptedData.getBytes("utf-8");
            plainbytes = cipher.doFinal(Base64.decodeBase64(encryptedBytes));
            
            return new String(plainbytes, "utf-8");
            
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to decrypt data utf-8 :: " + e.toString(), e);
        }
    }
    
    /**
     * Encrypts orderData's default-charset bytes under the key from generateSecureKey(cryptType,
     * checkKey) and the CryptType's IV. The IV is fixed per CryptType, not per call, so equal
     * orderData, CryptType and checkKey always give equal output. Failures are logged and rethrown
     * wrapped.
     */
    public static String encrypt(String orderData, CryptType cryptType, String checkKey) throws Exception
    {
        byte plainbytes[] = null;
        byte[] imeikey16 = null;
        try
        {
            imeikey16 = generateSecureKey(cryptType, checkKey);
            byte[] aesKey = imeikey16;
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            String aesIv = cryptType.getAesIv();
            byte iv[] = hexToByteArray(aesIv);
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamSpec);
            
            // encodeBase64 yields unchunked Base64 with no line breaks. For example, 20 plaintext
            // bytes pad to 32 cipher bytes, which become 44 Base64 characters.
            plainbytes = Base64.encodeBase64(cipher.doFinal(orderData.getBytes()));
            
            return new String(plainbytes);
        }
        catch (Exception e)
        {
            logger.error(">>>>> dynamicKey empty : " + e.toString(), e);
            throw new Exception("[ERROR] fail to encrypt data :: " + e.toString(), e);
        }
    }
    
    /**
     * Counterpart of decryptA: a raw key string and a hex IV go in, Base64 CBC ciphertext comes
     * out. Checked exceptions pass straight through.
     */
    public static String encryptA(String orderData, String key, String ivparam)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte plainbytes[] = null;
        byte iv[] = hexToByteArray(ivparam);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamSpec);
        
        plainbytes = Base64.encodeBase64(cipher.doFinal(orderData.getBytes()));
        
        return new String(plainbytes);
    }
    
    /**
     * Mirrors encrypt, but uses the explicitly named charset for the plaintext bytes and for the
     * Base64 text. It also wraps failures with getMessage() rather than toString(), so the cause's
     * class name is left out of the message.
     */
    public static String encryptEucKr(String orderData, CryptType cryptType, String checkKey) throws Exception
    {
        byte plainbytes[] = null;
        Cipher cipher = null;
        
        try
        {
            byte[] imeikey16 = generateSecureKey(cryptType, checkKey);
            
            byte[] aesKey = imeikey16;
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            
            String aesIv = cryptType.getAesIv();
            
            byte iv[] = hexToByteArray(aesIv);
            
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamSpec);
            
            plainbytes = Base64.encodeBase64(cipher.doFinal(orderData.getBytes("")));
            return new String(plainbytes, "");
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to encrypt data :: " + e.getMessage(), e);
        }
    }
    
    /**
     * Encrypts with AES/ECB, using rk's default-charset bytes as the key, and hex-encodes the
     * result through byteArrayToHex. For example, a 16-character ASCII card number pads to 32
     * bytes and gives 64 hex characters. With no IV, equal inputs under equal rk give equal
     * output.
     */
    public static String encryptMembership(String cardNo, String rk) throws Exception
    {
        try
        {
            logger.debug(">>>>> : " + rk.length());
            SecretKeySpec secretKey = new SecretKeySpec(rk.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return byteArrayToHex(cipher.doFinal(cardNo.getBytes()));
        }
        catch (Exception ex)
        {
            logger.error(">>>>> dynamicKey empty : " + ex.toString(), ex);
            throw new Exception("[ERROR] fail to encrypt data :: " + ex.toString(), ex);
        }
    }
    
    /**
     * Returns 10 random letters drawn through SecureRandom. In RandomStringUtils, start and end of
     * 0 with letters=true and numbers=false limit the pool to ASCII letters. Ten characters is
     * enough for the eight check-key bytes that generateSecureKey(String, String) indexes.
     */
    public static String generateCheckKey()
    {
        return RandomStringUtils.random(10, 0, 0, true, false, null, new SecureRandom());
    }
    
    /**
     * Picks the AES key size from the character length of aesKey. Lengths 16-23 give 16, lengths
     * 24-31 give 24, 32 or more give 32, and under 16 also gives 16. The key is then checkKey
     * XORed with aesKey byte by byte, stopping at the key size or at the end of checkKey,
     * whichever comes first. Positions past the end of checkKey stay zero. For example, a
     * 20-character aesKey and a 10-letter check key give a 16-byte key whose first 10 bytes are
     * XORs and whose last 6 are zero.
     */
    private static byte[] generateSecureKey(CryptType cryptType, String checkKey)
    {
        String secKey = cryptType.getAesKey();
        // 32 is the default for an aesKey of 32 characters or more; the chain below can only lower
        // it.
        int keyLength = 32;
        if (secKey.length() >= 16 && secKey.length() < 24)
        {
            keyLength = 16;
        }
        else if (secKey.length() >= 24 && secKey.length() < 32)
        {
            keyLength = 24;
        }
        else if (secKey.length() < 32)
        {
            keyLength = 16;
        }
        
        byte[] checkKeyBytes = checkKey.getBytes();
        byte[] secKeyBytes = secKey.getBytes();
        byte[] imeikey16 = new byte[keyLength];
        
        int i = 0;
        for (byte checkKeyByte : checkKeyBytes)
        {
            // Stops once the key is full, so check-key bytes beyond keyLength are ignored.
            if (i == keyLength)
            break;
            else
            imeikey16[i] = (byte)(checkKeyByte ^ secKeyBytes[i]);
            i++;
        }
        
        return imeikey16;
    }
    
    /**
     * Formats the current time with a new SimpleDateFormat on each call, using the Korean locale,
     * so no formatter instance is shared between calls. The output's shape is set entirely by
     * DATE_FORMAT_NOW.
     */
    public static String getCurrentTimestamp()
    {
        String DATE_FORMAT_NOW = "";
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.KOREAN);
        return simpleDateFormat.format(date);
    }
    
    /**
     * Same XOR-into-16-bytes scheme as the two-argument getKey. Here the second operand is a
     * constant built into the method rather than a parameter.
     */
    public static String getKey(String privateKey)
    {
        Microlog.Debug("OrderCryptoUtils::getKey::privateKey length = " + privateKey.length());
        
        byte[] keyByte = privateKey.getBytes();
        byte[] oldByte = "".getBytes();
        byte[] newByte = new byte[16];
        
        int i = 0;
        for (byte temp : keyByte)
        {
            newByte[i] = (byte)(temp ^ oldByte[i]);
            i += 1;
        }
        
        return new String(newByte);
    }
    
    /**
     * Decodes two hex digits per byte in either case, and the cast wraps values above 127, so "ff"
     * gives -1. The length is halved with integer division, so a trailing odd digit is ignored:
     * "0a1" gives the single byte 10. Null or empty input returns null, and a non-hex pair throws
     * NumberFormatException.
     */
    private static byte[] hexToByteArray(String hex)
    {
        if (hex == null || hex.length() == 0)
        {
            return null;
        }
        
        byte[] ba = new byte[hex.length() / 2];
        for (int i = 0; i < ba.length; i++)
        {
            ba[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return ba;
    }
    
    /**
     * Recomputes the HMAC-SHA256 of signData under the CryptType's hex shaKey and compares it with
     * compare. compare is a hex digest in either case, such as HmacSHA256Encrypt produces.
     * MessageDigest.isEqual also checks lengths, so a compare that decodes to anything other than
     * 32 bytes returns false. A non-hex pair ends in the wrapped exception.
     */
    public static boolean isHashCompare(String signData, String compare, CryptType cryptType) throws Exception
    {
        try
        {
            String shaKey = cryptType.getShaKey();
            
            SecretKeySpec signingKey = new SecretKeySpec(Hex.decodeHex(shaKey.toCharArray()), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            
            byte[] rawHmac = mac.doFinal(signData.getBytes());
            // Each pair of characters becomes one byte, so 64 hex characters give the 32 bytes of
            // a digest.
            byte[] hexArray = new byte[compare.length() / 2];
            int i, k;
            for (i = 0, k = 0; i < hexArray.length; i++, k += 2)
            {
                hexArray[i] = (byte)Integer.parseInt(compare.substring(k, k + 2), 16);
            }
            
            return MessageDigest.isEqual(rawHmac, hexArray);
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to compare hash :: " + e.toString(), e);
        }
    }
    
    /**
     * Builds a 16-byte key with no CryptType involved. Each of the first eight bytes is a checkKey
     * byte XORed with a salt byte, reduced modulo 10 and offset by 48. checkKey bytes are taken in
     * the order 3,0,1,2,7,4,5,6. Both strings must encode to at least 8 UTF-8 bytes, or the
     * indexing throws and is rethrown wrapped.
     */
    private static byte[] generateSecureKey(String checkKey, String salt) throws Exception
    {
        // 생성된 imeikey b,size 동일하게 16
        byte[] imeikey16 = new byte[16];
        try
        {
            byte[] checkKeyBytes = checkKey.getBytes("utf-8");
            byte[] saltBytes = salt.getBytes("utf-8");
            
            // Example: a checkKey byte of 65 XOR a salt byte of 66 gives 3, modulo 10 stays 3, and
            // plus 48 gives 51. For ASCII inputs the XOR is non-negative, so each byte lands in
            // 48..57.
            imeikey16[0] = (byte)(((byte)((checkKeyBytes[3] ^ saltBytes[0]) % 10)) + 48);
            imeikey16[1] = (byte)(((byte)((checkKeyBytes[0] ^ saltBytes[1]) % 10)) + 48);
            imeikey16[2] = (byte)(((byte)((checkKeyBytes[1] ^ saltBytes[2]) % 10)) + 48);
            imeikey16[3] = (byte)(((byte)((checkKeyBytes[2] ^ saltBytes[3]) % 10)) + 48);
            imeikey16[4] = (byte)(((byte)((checkKeyBytes[7] ^ saltBytes[4]) % 10)) + 48);
            imeikey16[5] = (byte)(((byte)((checkKeyBytes[4] ^ saltBytes[5]) % 10)) + 48);
            imeikey16[6] = (byte)(((byte)((checkKeyBytes[5] ^ saltBytes[6]) % 10)) + 48);
            imeikey16[7] = (byte)(((byte)((checkKeyBytes[6] ^ saltBytes[7]) % 10)) + 48);
            // The second half copies the first, so only eight positions vary.
            imeikey16[8] = imeikey16[0];
            imeikey16[9] = imeikey16[1];
            imeikey16[10] = imeikey16[2];
            imeikey16[11] = imeikey16[3];
            imeikey16[12] = imeikey16[4];
            imeikey16[13] = imeikey16[5];
            imeikey16[14] = imeikey16[6];
            imeikey16[15] = imeikey16[7];
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to encrypt data :: " + e.toString(), e);
        }
        
        return imeikey16;
    }
    
    /**
     * XORs the default-charset bytes of a_strBaseKey and a_imei position by position into a
     * 16-byte buffer, then returns it as a String. Positions past the end of a_strBaseKey stay
     * zero. a_strBaseKey must be at most 16 bytes, and a_imei at least as long as a_strBaseKey, or
     * the indexing throws.
     */
    public static String getKey(String a_strBaseKey, String a_imei)
    {
        Microlog.Debug("OrderCryptoUtils::getKey::privateKey length = " + a_strBaseKey.length());
        Microlog.Debug("OrderCryptoUtils::getKey::strKey length = " + a_imei.length());
        
        byte[] keyByte = a_strBaseKey.getBytes();
        byte[] oldByte = a_imei.getBytes();
        byte[] newByte = new byte[16];
        
        int i = 0;
        for (byte temp : keyByte)
        {
            newByte[i] = (byte)(temp ^ oldByte[i]);
            i += 1;
        }
        
        return new String(newByte);
    }
    
    /**
     * Same as the CryptType overload, but the even-length hex HMAC key is passed in directly.
     */
    public static String HmacSHA256Encrypt(String signData, String shaKey) throws Exception
    {
        try
        {
            SecretKeySpec signingKey = new SecretKeySpec(Hex.decodeHex(shaKey.toCharArray()), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            
            byte[] rawHmac = mac.doFinal(signData.getBytes());
            return new String(Hex.encodeHex(rawHmac));
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to encrypt data :: " + e.toString(), e);
        }
    }
    
    /**
     * Same verification as the CryptType overload, with the hex key passed in directly.
     */
    public static boolean isHashCompare(String signData, String compare, String shaKey) throws Exception
    {
        try
        {
            SecretKeySpec signingKey = new SecretKeySpec(Hex.decodeHex(shaKey.toCharArray()), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            
            byte[] rawHmac = mac.doFinal(signData.getBytes());
            byte[] hexArray = new byte[compare.length() / 2];
            int i, k;
            for (i = 0, k = 0; i < hexArray.length; i++, k += 2)
            {
                hexArray[i] = (byte)Integer.parseInt(compare.substring(k, k + 2), 16);
            }
            
            return MessageDigest.isEqual(rawHmac, hexArray);
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to compare hash :: " + e.toString(), e);
        }
    }
    
    /**
     * Mutable holder for key material, and every field starts as an empty string. aesKey feeds
     * generateSecureKey(CryptType, String), aesIV must be hex for hexToByteArray, and shaKey must
     * be even-length hex for the HMAC helpers.
     */
    public static class CryptType
    {
        private String aesKey  = "";
        private String aesIV   = "";
        private String shaKey  = "";
        private String svrAesIV  = "";
        
        public String getAesIv()
        {
            return aesIV;
        }
        
        public String getAesKey()
        {
            return aesKey;
        }
        
        public String getShaKey()
        {
            return shaKey;
        }
        
        public String getSvrAesIV() { return svrAesIV; }
        
        public void setAesIV(String aesIV)
        {
            this.aesIV = aesIV;
        }
        
        public void setAesKey(String aesKey)
        {
            this.aesKey = aesKey;
        }
        
        public void setShaKey(String shaKey)
        {
            this.shaKey = shaKey;
        }
        
        public void setSvrAesIV(String svrAesIV){  this.svrAesIV = svrAesIV; }
    }
    
    /**
     * Like decrypt, but the key comes from generateSecureKey(checkKey, previousKey), so only the
     * CryptType's IV is used, not its aesKey. Failures are rethrown without logging.
     */
    public static String decrypt(String encryptedData, CryptType cryptType, String checkKey, String previousKey)
            throws Exception
    {
        byte encryptedBytes[] = null;
        byte plainbytes[] = null;
        
        try
        {
            byte[] imeikey16 = generateSecureKey(checkKey, previousKey);
            byte[] aesKey = imeikey16;
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            String aesIv = cryptType.getAesIv();
            byte iv[] = hexToByteArray(aesIv);
            
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec);
            
            encryptedBytes = encryptedData.getBytes();
            plainbytes = cipher.doFinal(Base64.decodeBase64(encryptedBytes));
            
            return new String(plainbytes);
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to decrypt data :: " + e.toString(), e);
        }
    }
    
    /**
     * Encrypting counterpart of the four-argument decrypt. Both sides must pass the same checkKey
     * and previousKey to derive the same 16-byte key.
     */
    public static String encrypt(String orderData, CryptType cryptType, String checkKey, String previousKey)
            throws Exception
    {
        byte plainbytes[] = null;
        
        try
        {
            byte[] imeikey16 = generateSecureKey(checkKey, previousKey);
            byte[] aesKey = imeikey16;
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            String aesIv = cryptType.getAesIv();
            byte iv[] = hexToByteArray(aesIv);
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamSpec);
            
            plainbytes = Base64.encodeBase64(cipher.doFinal(orderData.getBytes()));
            return new String(plainbytes);
        }
        catch (Exception e)
        {
            throw new Exception("[ERROR] fail to encrypt data :: " + e.toString(), e);
        }
    }
}
