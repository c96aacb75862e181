/*
 * Collects static byte and text conversions: a Base64 encoder and decoder, MD5 digests as raw
 * bytes or lowercase hex, two pairs of zlib compress and inflate helpers that report failure by
 * returning null, and a zip extractor that can check the archive's MD5 first. The Base64 encoder
 * inserts a space after every 15th full four-character group, and the decoder skips whitespace
 * between groups, so each reads the other's output. md5Hex builds its text through bytesToHex, and
 * unzipFile streams each entry to disk under a target folder. No method keeps state between calls.
 */
package c.t.m.location;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CodecUtil {
    /**
     * Log tag passed to Logger2 by md5Bytes, zlibCompress and unzipFile.
     */
    public static final String TAG = "gh";

    /**
     * Base64 with the standard alphabet and '=' padding. encode and decodeTo reverse each other as
     * long as each four-character group stays unbroken, because whitespace is skipped only between
     * groups.
     */
    public static class Base64Codec {

       /**
        * Index i holds the character for the 6-bit value i, so 0 maps to 'A', 26 to 'a', 52 to
        * '0', 62 to '+' and 63 to '/'. decodeChar computes the same mapping in reverse from
        * character ranges.
        */
       public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

       /**
        * Packs each run of three bytes into a 24-bit int and emits four 6-bit characters, then
        * pads a one- or two-byte tail with '='. For example, {0x4D, 0x61} gives j = 0x4D6100,
        * whose top three sextets 19, 22 and 4 give "TWE", followed by "=". An empty array yields
        * an empty string, since neither tail test matches when the length is 0.
        */
       public static String encode( byte[] data )
       {
          int len = data.length * 3 / 2;
          StringBuffer out = new StringBuffer( len );

          int i = 0;
          int lineNumber = 0;
          // Runs while at least three unread bytes remain, which leaves zero, one or two bytes for
          // the tail branches below.
          while ( i < data.length - 2 )
          {
             // Masking with 0xff turns signed bytes into 0..255, so a negative byte cannot spread
             // sign bits into the higher positions.
             int j = ( ( data[i] & 0xff ) << 16 ) |
                     ( ( data[i+1] & 0xff ) << 8 )  |
                     ( data[i+2] & 0xff );
             out.append( ALPHABET[( j >> 18 ) & 0x3f] );
             out.append( ALPHABET[( j >> 12 ) & 0x3f] );
             out.append( ALPHABET[( j >> 6 ) & 0x3f] );
             out.append( ALPHABET[j & 0x3f] );
             i += 3;

             // 59/4 - 1 is 13 in integer arithmetic, and the post-increment compares the old
             // value. The space therefore follows groups 15, 30, 45 and so on, giving runs of 60
             // characters.
             if (lineNumber++ > (59/4 - 1)) {
                out.append(" ");
                lineNumber = 0;
            }
          }

          // Two leftover bytes carry 16 bits, enough for three characters, and the fourth position
          // becomes '='.
          if ( i == data.length - 2 )
          {
              int j = ( ( data[i] & 0xff ) << 16 ) | ( ( data[i+1] & 0xff ) << 8 );
              out.append( ALPHABET[( j >> 18 ) & 0x3f] );
              out.append( ALPHABET[( j >> 12 ) & 0x3f] );
              out.append( ALPHABET[( j >> 6 ) & 0x3f] );
              out.append( "=" );
          }
          else if ( i == data.length - 1 )
          {
              // One leftover byte carries 8 bits, enough for two characters, and the rest is
              // filled with "==".
              int j = ( ( data[i] & 0xff ) << 16 );
              out.append( ALPHABET[( j >> 18 ) & 0x3f] );
              out.append( ALPHABET[( j >> 12 ) & 0x3f] );
              out.append( "==" );
          }

          return out.toString();
       }

       /**
        * Maps one Base64 character to its 6-bit value. '=' maps to 0 so that padded positions add
        * no bits in decodeTo; whitespace and every other character outside the alphabet throw
        * RuntimeException.
        */
       public static int decodeChar (char ch)
       {
           if( ch >= 'A' && ch <= 'Z' )
           {
               return ch - 'A';
           }
           else if( ch >= 'a' && ch <= 'z' )
           {
               return ch - 'a' + 26;
           }
           else if( ch >= '0' && ch <= '9' )
           {
               return ch - '0' + 26 + 26;
           }
           else if( ch == '+' )
           {
               return 62;
           }
           else if( ch == '/' )
           {
               return 63;
           }
           else if( ch == '=' )
           {
               return 0;
           }
           else
               throw new RuntimeException( "unexpected code: " + ch );
       }

       /**
        * Collects decodeTo's output in memory. An IOException from decodeTo is rethrown as a
        * RuntimeException with no message, while a character outside the alphabet surfaces as
        * decodeChar's RuntimeException.
        */
       public static byte[] decode (String s)
       {
           ByteArrayOutputStream out = new ByteArrayOutputStream();
           byte[] result = null;
           try {
            decodeTo( s, out );
            result = out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException();
        }

           try {
            out.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
       }

       /**
        * Each pass skips characters up to ' ', reads the next four characters as one 24-bit group
        * and writes up to three bytes. A '=' in the third position stops after one byte and a '='
        * in the fourth stops after two, and decoding ends there even if more text follows. The
        * input must hold complete four-character groups, or charAt reads past the end of the
        * string and throws.
        */
       public static void decodeTo (String s, OutputStream out) throws IOException
       {
           int i = 0;
           int len = s.length();

           while( true )
           {
               while( i < len && s.charAt( i ) <= ' ' )
                   i++;

               if( i == len )
                   break;

               // Example: "TWE=" gives (19<<18) + (22<<12) + (4<<6) + 0 = 0x4D6100, so 0x4D and
               // 0x61 are written before the check on the fourth character stops the loop.
               int tri = ( decodeChar( s.charAt( i ) ) << 18 )
                       + ( decodeChar( s.charAt( i + 1 ) ) << 12 )
                       + ( decodeChar( s.charAt( i + 2 ) ) << 6 )
                       + ( decodeChar( s.charAt( i + 3 ) ) );

               out.write( ( tri >> 16 ) & 255 );
               if( s.charAt( i + 2 ) == '=' )
                   break;
               out.write( ( tri >> 8 ) & 255 );
               if( s.charAt( i + 3 ) == '=' )
                   break;
               out.write( tri & 255 );

               i += 4;
           }
       }
    }

    // 计算失败时返回原字符串
    public static String md5Hex(String content) {
        MessageDigest md = null;
        String str = content;
        try {
            md = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes keeps the digest independent of the platform's default
            // charset.
            byte[] input = content.getBytes("UTF-8");
            md.update(input);
            byte[] result = md.digest();
            // An empty delimiter gives 32 lowercase hex characters for the 16-byte digest.
            str = bytesToHex(result, "");
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * Returns the raw 16-byte MD5 of the UTF-8 text, or null after logging when hashing fails.
     * Unlike md5Hex, it does not fall back to the input.
     */
    public static byte[] md5Bytes(String source) {
        byte[] result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] src = source.getBytes("UTF-8");
            md.update(src);
            result = md.digest();
        }
        catch (Exception e) {
            Logger2.error(TAG, "getMD5Byte exception", e);
        }
        return result;
    }

    /**
     * Produces zlib-format data through a DeflaterOutputStream with default settings. Although
     * IOException is declared, every Throwable is caught, logged and turned into a null return.
     */
    public static byte[] zlibCompress(byte[] data) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DeflaterOutputStream compresser = new DeflaterOutputStream(out);
            compresser.write(data);
            // finish writes the remaining compressed data and trailer into out; without it,
            // toByteArray would lack the end of the stream.
            compresser.finish();
            compresser.flush();
            compresser.close();
            out.close();
            return out.toByteArray();
        } catch(Throwable e) {
            Logger2.error(TAG, "zlib compress error.", e);
        }
        return null ;
    }

    /**
     * Reverses zlibCompress and deflateBytes, reading one byte at a time until end of stream.
     * Corrupt or non-zlib input, null data or any other Throwable yields null without logging.
     */
    public static byte[] zlibDecompress(byte[] data) throws IOException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            InflaterInputStream decompresser = new InflaterInputStream(bais);
            int b = 0;
            while((b = decompresser.read()) != -1) {
                baos.write(b);
            }
            decompresser.close();
            bais.close();
            baos.close();
            return baos.toByteArray();
        } catch(Throwable e) {
            return null;
        }
    }

    public static int getCacheVersion(Context context) {
        return 2 ;
    }

    /**
     * Renders each byte as two lowercase hex digits followed by the delimiter, including after the
     * last byte. Example: {10, -1} with ":" gives "0a:ff:", because 10 becomes "a" and is padded,
     * and -1 masked to 0xFF becomes "ff".
     */
    public static String bytesToHex(byte[] data, String delimiter) {
        StringBuilder sb = new StringBuilder();
        String stmp = "";
        int block = 0;
        for (int n = 0; n < data.length; n++) {
            block = (int) data[n];
            // Without this mask, Integer.toHexString(-1) would give the eight digits "ffffffff".
            block &=0xFF;
            stmp = Integer.toHexString(block);
            if (2 != stmp.length()) {
                stmp = "0".concat(stmp);
            }
            sb.append(stmp).append(delimiter);
        }
        return (sb.toString());

    }

    /**
     * zlib 压缩
     */
    public static byte[] deflateBytes(byte[] bytes) {
        // Gives the same zlib output as zlibCompress, but returns null for null input and returns
        // null without logging when compression fails.
        if (bytes == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DeflaterOutputStream compresser = new DeflaterOutputStream(out);
        try {
            compresser.write(bytes, 0, bytes.length);
            compresser.finish();
            compresser.flush();
            compresser.close();
        }catch (Exception e){
            return null;
        }
        return out.toByteArray();
    }

    /**
     * zlib 解压
     */
    public static @Nullable
    byte[] inflateBytes(byte[] bytes) {
        // Null input gives null output, while a payload that inflates to nothing gives a
        // zero-length array, not null.
        if (bytes == null) {
            return null;
        }
        ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
        InputStream decompresser = new InflaterInputStream(bin);
        // result is rebuilt after each read: a new array of the running total is allocated, and
        // the old content plus the new chunk are copied in. Example: reads of 1024, 1024 and 452
        // bytes produce arrays of 1024, 2048 and 2500 bytes.
        byte[] result = new byte[0];
        byte[] b = new byte[1024];
        int len = 0;
        int total = 0;
        try {
            while ((len = decompresser.read(b)) > 0) {
                total += len;
                byte[] temp = new byte[total];
                System.arraycopy(result, 0, temp, 0, result.length);
                System.arraycopy(b, 0, temp, result.length, len);
                result = temp;
            }
        } catch (Exception e) {
            // Corrupt input, such as a stream without a valid zlib header, returns null here, and
            // the finally block still closes both streams.
            return null;
        } finally {
            StreamUtil.closeQuietly(decompresser);
            StreamUtil.closeQuietly(bin);
        }
        return result;
    }

    /**
     * Optionally checks the archive's MD5, then extracts the entries under saveFolderPath,
     * creating directories as needed. Returns the name of the last parent directory it had to
     * create for a file entry. Returns null when the checksum differs, when no parent had to be
     * created, or on any Throwable, which is printed rather than thrown.
     */
    public static  String unzipFile(File bistroFileZip, String saveFolderPath, String sourceFileMd5) {
        ZipInputStream zis = null;
        FileInputStream is = null;
        FileOutputStream fos = null;
        try {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "sourceFileMd5 = " + sourceFileMd5);
            }
            // The checksum is compared only when an expected value is given and the archive is
            // non-empty, so a null sourceFileMd5 or an empty file goes straight to extraction. The
            // comparison is exact string equality with whatever FileUtils3.fileMd5 returns.
            if (sourceFileMd5 != null && bistroFileZip.length() > 0) {
                String oriMd5 = FileUtils3.fileMd5(bistroFileZip);
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "oriMd5 = " + oriMd5);
                }
                if (!sourceFileMd5.equals(oriMd5)) {
                    StreamUtil.closeQuietly(zis);
                    StreamUtil.closeQuietly(fos);
                    StreamUtil.closeQuietly(is);
                    return null;
                }
            }

            //if passed the validation
            is = new FileInputStream(bistroFileZip);
            zis = new ZipInputStream(is);
            ZipEntry entry = null;
            String unzipFolderName = null;
            // Entries whose names contain "../" are skipped and never written; every other name is
            // resolved relative to saveFolderPath.
            while ((entry = zis.getNextEntry()) != null) {
                //防止ZIP路径穿越
                if (entry.getName().contains("../")) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "entry.getName().contains(\"../\") so continue");
                    }
                    continue;
                }
                File entryFile = new File(saveFolderPath, entry.getName());
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "entry = " + entryFile.getAbsolutePath());
                }
                // Directory entries only create the folder and never set unzipFolderName. An
                // archive listing "maps/" before "maps/a.dat" therefore returns null, because the
                // parent already exists when the file entry arrives.
                if (entry.isDirectory()) {
                    if (!entryFile.exists()) {
                        entryFile.mkdirs();
                    }
                    continue;
                } else {
                    File parent = entryFile.getParentFile();
                    if(parent != null) {
                        if (!parent.exists()) {
                            // Records the parent name only when this call creates it; for
                            // "maps/a.dat" extracted into an empty folder this stores "maps". A
                            // later entry with a new parent overwrites the value.
                            unzipFolderName = parent.getName();
                            parent.mkdirs();
                        }
                    }
                    // fos is reassigned for each file entry and closed after its data is copied,
                    // and the finally block closes the last one again quietly.
                    fos = new FileOutputStream(entryFile);
                    int len;
                    byte[] buffer = new byte[1024];
                    while ((len = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    // closeEntry moves zis past the current entry so that getNextEntry starts at
                    // the next one.
                    zis.closeEntry();
                }
            }
            zis.close();
            is.close();
            return unzipFolderName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(fos);
            StreamUtil.closeQuietly(zis);
            StreamUtil.closeQuietly(is);
        }
        return null;
    }
}
