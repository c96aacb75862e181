/*
 * Hashing helpers that return lowercase hex: HMAC-SHA1 over raw bytes and SHA-1 over a string's
 * UTF-8 bytes, both using a two-digits-per-byte encoding.
 */
package app.util4;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class DigestUtils {

    public DigestUtils() {
    }

    /**
     * Masks with 0xff to turn the signed byte into 0 to 255 and pads single digits, so byte -1
     * gives ff and byte 10 gives 0a; null or empty input gives an empty string.
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; data != null && i < data.length; i++ ) {
            String hex = Integer.toHexString( data[i] & 0xff );
            if ( hex.length() == 1 ) {
                sb.append( '0' );
            }
            sb.append( hex );
        }
        return sb.toString();
    }

    /**
     * Returns 40 hex characters for the 20-byte MAC, or null when HmacSHA1 is unavailable or the
     * key is rejected.
     */
    public static String hmacSha1(byte[] value, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec( key, "HmacSHA1" );
            Mac mac = Mac.getInstance( "HmacSHA1" );
            mac.init( keySpec );
            byte[] result = mac.doFinal( value );
            return toHex( result );
        } catch ( NoSuchAlgorithmException e ) {
            // ignored
        } catch ( InvalidKeyException e ) {
            // ignored
        }
        return null;
    }


    /**
     * Null or empty input returns an empty string without hashing. The JCA name SHA selects SHA-1,
     * and the loop pads each byte below 16 with a leading zero just as toHex does.
     */
    public static String sha1Hex(String word) {
        if ( TextUtils.isEmpty( word ) ) {
            return "";
        }
        MessageDigest messagedigest = null;
        try {
            messagedigest = MessageDigest.getInstance( "SHA" );
        } catch ( Exception e ) {
        }

        byte[] strTemp = new byte[0];
        try {
            strTemp = word.getBytes( "UTF-8" );
        } catch ( UnsupportedEncodingException e ) {
        }
        byte[] digestBytes = messagedigest.digest( strTemp );
        StringBuffer strHex = new StringBuffer();
        for ( int i = 0; i < digestBytes.length; i++ ) {
            int number = digestBytes[i] & 0xFF;
            if ( number < 16 ) {
                strHex.append( "0" );
            }
            strHex.append( Integer.toHexString( number ) );
        }
        return strHex.toString();
    }
}
