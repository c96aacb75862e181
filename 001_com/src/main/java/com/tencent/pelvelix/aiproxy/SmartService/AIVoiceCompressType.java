/*
 * Models seven voice compression formats as a fixed set of constant instances, each holding an
 * integer code and its own name. Building each constant stores it in a static array at its given
 * slot as the class initializes. The two convert methods scan that array to map a code or a name
 * back to its constant, and return null when nothing matches.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class AIVoiceCompressType implements Serializable{
	
	/**
	 * Codes skip 0x3, so they cannot serve as array indexes.
	 */
	public static final int _E_AIVOICECOMPRESS_PCM = 0x1;
	public static final int _E_AIVOICECOMPRESS_WAV = 0x2;
	public static final int _E_AIVOICECOMPRESS_SPEEX = 0x4;
	public static final int _E_AIVOICECOMPRESS_AMR = 0x5;
	public static final int _E_AIVOICECOMPRESS_WX_SPEEX = 0x6; // 微信Speex编码
	public static final int _E_AIVOICECOMPRESS_OPUS = 0x7;
	public static final int _E_AIVOICECOMPRESS_MP3 = 0x8;
	
	// must be initialized before the instances below register themselves in it
	static private AIVoiceCompressType[] __values = new AIVoiceCompressType[7];
	
	/**
	 * The first argument is the array slot and must be distinct within 0 to 6; the second is what
	 * value() returns.
	 */
	public static final AIVoiceCompressType E_AIVOICECOMPRESS_PCM = new AIVoiceCompressType(0, _E_AIVOICECOMPRESS_PCM, "E_AIVOICECOMPRESS_PCM");
	public static final AIVoiceCompressType E_AIVOICECOMPRESS_WAV = new AIVoiceCompressType(1, _E_AIVOICECOMPRESS_WAV, "E_AIVOICECOMPRESS_WAV");
	public static final AIVoiceCompressType E_AIVOICECOMPRESS_SPEEX = new AIVoiceCompressType(2, _E_AIVOICECOMPRESS_SPEEX, "E_AIVOICECOMPRESS_SPEEX");
	public static final AIVoiceCompressType E_AIVOICECOMPRESS_AMR = new AIVoiceCompressType(3, _E_AIVOICECOMPRESS_AMR, "E_AIVOICECOMPRESS_AMR");
	public static final AIVoiceCompressType E_AIVOICECOMPRESS_WX_SPEEX = new AIVoiceCompressType(4, _E_AIVOICECOMPRESS_WX_SPEEX, "E_AIVOICECOMPRESS_WX_SPEEX");
	public static final AIVoiceCompressType E_AIVOICECOMPRESS_OPUS = new AIVoiceCompressType(5, _E_AIVOICECOMPRESS_OPUS, "E_AIVOICECOMPRESS_OPUS");
	public static final AIVoiceCompressType E_AIVOICECOMPRESS_MP3 = new AIVoiceCompressType(6, _E_AIVOICECOMPRESS_MP3, "E_AIVOICECOMPRESS_MP3");
	
	public String toString()
	{
		return __T;
	}
	
	public static AIVoiceCompressType convert(int value)
	{
		// Linear scan in slot order: convert(5) returns the AMR constant, while convert(3) finds
		// no match and returns null.
		for (int i = 0; i < __values.length; i++)
		{
			if( __values[i].value() == value) return __values[i];
		}
		return null;
	}
	
	public static AIVoiceCompressType convert(String value)
	{
		// Matching uses equals, so names are case sensitive and a null argument yields null.
		for (int i = 0; i < __values.length; i++)
		{
			if( __values[i].toString().equals(value)) return __values[i];
		}
		return null;
	}
	public int value()
	{
		return __value;
	}
	
	private AIVoiceCompressType(int index, int v, String s)
	{
		__T = s;
		__value = v;
		// The constructor is private, so these seven constants are the only instances convert can
		// return.
		__values[index] = this;
	}
	
	private int __value;
	private String __T = new String();
}
