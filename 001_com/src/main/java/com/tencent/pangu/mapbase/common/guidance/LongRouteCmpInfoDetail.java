/*
 * Mutable holder of a mode value, with paired show, highlight and priority fields for a home page
 * and a detail page, plus a homePageTts string. Only toString is overridden, so equality is by
 * identity.
 */
package com.tencent.pangu.mapbase.common.guidance;

public class LongRouteCmpInfoDetail {
	public int modeValue;
	public boolean detailPageHighlight;
	public boolean homePageShow;
	public boolean homePageHighlight;
	public String homePageTts;
	public boolean detailPageShow;
	public int detailPagePriority;
	public int homePagePriority;

	@Override
	public String toString() {
		// homePageTts is printed between single quotes, so a null value shows as 'null'.
		return "LongRouteCmpInfoDetail{modeValue=" + modeValue + ",detailPageHighlight=" + detailPageHighlight +
				",homePageShow=" + homePageShow + ",homePageHighlight=" + homePageHighlight + ",homePageTts='" +
				homePageTts + "',detailPageShow=" + detailPageShow + ",detailPagePriority=" + detailPagePriority +
				",homePagePriority=" + homePagePriority + "}";
	}
}
