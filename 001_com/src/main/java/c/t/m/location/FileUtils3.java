/*
 * Creates a directory on demand and computes a file's MD5 digest as a hex string.
 */
package c.t.m.location;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileUtils3
{
	/**
	 * The mkdirs result is not checked, so the returned File may still not exist.
	 */
	public static File getOrCreateDir(File parent,String dir)
	{
		File child = new File(parent, dir);
		if(!child.exists())
			child.mkdirs();
		return child;
	}
	
	/**
	 * Streams the file through the digest in 512-byte chunks and returns the hex form with no
	 * separator, or null on any exception; the stream is closed in finally either way.
	 */
	public static String fileMd5(File file)
	{
		MessageDigest digest = null;
		FileInputStream in=null;
		byte buffer[] = new byte[512];
		int len;
		try 
		{
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);

			while( (len=in.read(buffer)) != -1)
			{
				digest.update(buffer, 0, len);
			}
			
			return CodecUtil.bytesToHex(digest.digest(), "");
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			if( in != null )
			{
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
}
