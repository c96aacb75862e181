/*
 * Decodes a byte array as UTF-8, returning null when decoding throws, such as on null input.
 */
package com.tencent.libwecarlink.utils;

public class StringUtils
{
    public static String convertByte2String( byte[] aucText )
    {
        String str = null;
        try
        {
            str = new String( aucText, "UTF-8" );
        }
        catch( Exception e )
        {
        }
        return str;
    }
}
