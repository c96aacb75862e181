/*
 * Converts between byte arrays and standard Base64 text using the 64-character table set up in the
 * static block. encode packs each three input bytes into a 24-bit group and emits four table
 * characters, padding a one- or two-byte tail with "=" or "=="; decodeInto reverses this group by
 * group through decodeChar and writes bytes to any OutputStream, and decode collects those bytes
 * in memory.
 */
package c.t.m.location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64 Encoder/Decoder.
 *
 */
public class Base64Codec
{
    /**
     * Alphabet.
     */
    public static final char[] ALPHABET;

    public static String encode(byte[] octetString)
    {
        int bit24;
        int bit6;
        // The initial capacity is only a size hint; output grows by four characters per three
        // bytes, so the buffer may expand.
        StringBuffer out = new StringBuffer((octetString.length * 3) / 2);
        int numBytes = octetString.length;
        int i = 0;
        int lineLen = 0;
        // Handles only complete three-byte groups; one or two leftover bytes fall through to the
        // tail cases below.
        while (i <= numBytes - 3) {
            bit24 = ((octetString[i++]) & 0xFF) << 16;
            bit24 |= ((octetString[i++]) & 0xFF) << 8;
            bit24 |= ((octetString[i++]) & 0xFF) << 0;
            bit6 = ((bit24 >> 18) & 0x3F);
            out.append(ALPHABET[bit6]);
            bit6 = ((bit24 >> 12) & 0x3F);
            out.append(ALPHABET[bit6]);
            bit6 = ((bit24 >> 6) & 0x3F);
            out.append(ALPHABET[bit6]);
            bit6 = ((bit24) & 0x3F);
            out.append(ALPHABET[bit6]);
            lineLen++;
            if (lineLen >= 14) {
                lineLen = 0;
            }
        }

        // Two leftover bytes give 16 bits, enough for three characters and one "=": bytes 0x4D
        // 0x61 make 0x4D6100, which splits into indices 19, 22 and 4 and gives "TWE=".
        if (numBytes - i == 2) {
            bit24 = ((octetString[i++]) & 0xFF) << 16;
            bit24 |= ((octetString[i++]) & 0xFF) << 8;
            bit6 = ((bit24 >> 18) & 0x3F);
            out.append(ALPHABET[bit6]);
            bit6 = ((bit24 >> 12) & 0x3F);
            out.append(ALPHABET[bit6]);
            bit6 = ((bit24 >> 6) & 0x3F);
            out.append(ALPHABET[bit6]);
            out.append('=');
        } else if (numBytes - i == 1) {
            bit24 = ((octetString[i++]) & 0xFF) << 16;
            bit6 = ((bit24 >> 18) & 0x3F);
            out.append(ALPHABET[bit6]);
            bit6 = ((bit24 >> 12) & 0x3F);
            out.append(ALPHABET[bit6]);
            out.append("==");
        }
        return out.toString();
    }

    /**
     * Maps one Base64 character to its 6-bit value. "=" counts as zero so that padded groups still
     * add up; any other character, whitespace included, throws RuntimeException.
     */
    public static int decodeChar(char ch)
    {
        if ((ch >= 'A') && (ch <= 'Z')) {
            return ch - 'A';
        } else if ((ch >= 'a') && (ch <= 'z')) {
            return ch - 'a' + 26;
        } else if ((ch >= '0') && (ch <= '9')) {
            return ch - '0' + 52;
        } else if (ch == '+') {
            return 62;
        } else if (ch == '/') {
            return 63;
        } else if (ch == '=') {
            return 0;
        }
        else
        {
            throw new RuntimeException("unexpected code: " + ch);
        }
    }

    public static byte[] decode(String base64)
    {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
        	// An IOException from here is rethrown unchecked, with no message or cause.
        	decodeInto(base64, baos);
        }
        catch(IOException ie)
        {
        	throw new RuntimeException();
        }        
        byte[] out=baos.toByteArray();
        try
        {
        	baos.close();
        }
        catch(IOException ie)
        {
        	System.err.println("Error while decoding BASE64: " + ie.toString());
        }
        return out;
    }

    /**
     * Reads groups of four characters, skipping characters at or below space only before a group,
     * so if fewer than four remain after that, charAt throws. An "=" in third place stops after
     * one byte and in fourth place after two, so "TWE=" yields 0x4D 0x61 and any text after the
     * padding is ignored.
     */
    public static void decodeInto(String base64, OutputStream baos) throws IOException
    {        
        int bits6 = 0;
        int bits24 = 0;
        int length = base64.length();

        int i = 0;
        while (i < length) {
            while ((i < length) && base64.charAt(i) <= ' ') {
                i++;
            }
            if (i == length) break;
            bits6 = decodeChar(base64.charAt(i));
            bits24 = bits6 << 18;
            i++;
            bits6 = decodeChar(base64.charAt(i));
            bits24 += bits6 << 12;
            i++;
            bits6 = decodeChar(base64.charAt(i));
            bits24 += bits6 << 6;
            i++;
            bits6 = decodeChar(base64.charAt(i));
            bits24 += bits6;
            baos.write((bits24 >> 16) & 0xFF);
            // i points at the fourth character here, so i - 1 is the third.
            if (base64.charAt(i - 1) == '=') return;
            baos.write((bits24 >> 8) & 0xFF);
            if (base64.charAt(i) == '=') return; baos.write(bits24 & 0xFF);
            i++;
        }
    }

    static
    {
        ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    }
}
