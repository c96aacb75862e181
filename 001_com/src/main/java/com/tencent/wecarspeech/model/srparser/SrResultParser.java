/*
 * Base parser for speech-recognition results, holding the recognized service, operation, text and
 * local-result flag. Both parseResult overloads return null here, so subclasses override the one
 * they handle. Subclasses use parseCommonResult to copy the held fields onto an SRResult, and
 * parseSplitValueList to turn a ';'-separated value into a list.
 */
package com.tencent.wecarspeech.model.srparser;

import android.text.TextUtils;

import com.tencent.ai.assistant.UsbStorageManager;
import com.tencent.wecarspeech.model.srresult.SRResult;
import com.tencent.wecarspeech.utils.StringUtils;

import java.util.ArrayList;

public class SrResultParser {
	protected static final String TAG = SrResultParser.class.getSimpleName();
	public String service;

	public String operation;

	public String text;

	public boolean blocalresult;
	
	public ArrayList<SrResultParser> moreResults;

	public SRResult parseResult(UsbStorageManager data, String localFocus) {
		return null;
	}

	public SRResult parseResult(String focus) {
		return null;
	}
	
	@Override
	public String toString() {
		return "SrResultParser [service=" + service + ", operation="
				+ operation + ", text=" + text + "]";
	}

	protected void parseCommonResult(SrResultParser srParserInfo, SRResult srResult) {
        srResult.setFocus(srParserInfo.service);
        // Operation is lowercased so later comparisons need not care about case; a null operation
        // stays null.
        srResult.setOperation(srParserInfo.operation == null ? null : srParserInfo.operation.toLowerCase());
        // strips punctuation from the recognized text
        srResult.setRawText(StringUtils.filterWithRegEx(srParserInfo.text,
                "[\u00b7`~!@#$^&*()\uff08\uff09|{}'\uff1a;',\uff0c\\[\\]<>/?~\uff01@@#\uffe5\u2026\u2026&*\u2014\u2014|{}\u3010\u3011\u2018\uff1b\u201d\u201c\u2019\u3002\u3001\uff1f\u300b\u300a]"));
        srResult.setLocalResult(srParserInfo.blocalresult);
	}

	/**
	 * Splits on ';', drops empty pieces, and keeps only the text before the first '|' in each
	 * piece. Example: "a|x;;b;|c" gives "a|x", "", "b", "|c"; the empty piece is dropped, "a|x"
	 * gives "a", "b" stays, and "|c" is skipped, so the result is [a, b]. A null value gives an
	 * empty list.
	 */
	protected ArrayList<String> parseSplitValueList(String value) {
		if (value == null) return new ArrayList<>();

		ArrayList<String> list = new ArrayList<>();
		ArrayList<String> listTmp = new ArrayList<>();
		if (value.contains(";")) {
			String[] splits = value.split(";");
			for (int i = 0; i < splits.length; ++i) {
				if (!TextUtils.isEmpty(splits[i])) {
					listTmp.add(splits[i]);
				}
			}
		} else {
			// Without ';' the whole value is kept, so an empty string yields a one-element list
			// holding "".
			listTmp.add(value);
		}
		for (String str : listTmp) {
			if (str.contains("|")) {
				// A leading '|' leaves an empty first piece, which is skipped. A string made only
				// of '|' characters splits to an empty array, which is skipped as well.
				String[] noSpeechSplits = str.split("\\|");
				if (noSpeechSplits != null && noSpeechSplits.length > 0) {
					if (!TextUtils.isEmpty(noSpeechSplits[0])) {
						list.add(noSpeechSplits[0]);
					}
				}
			} else {
				list.add(str);
			}
		}
		return list;
	}
}
