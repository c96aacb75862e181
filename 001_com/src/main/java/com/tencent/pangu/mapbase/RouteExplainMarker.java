/*
 * Holds one route marker's position, texts, timing window and attached line, and defines value
 * equality and hashing over all of its fields. The attached RouteExplainLine is compared and
 * hashed through its own equals and hashCode, which in turn descend into each Link.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.Objects;

public class RouteExplainMarker {
	public String routeId;
	public String cloudKey;
	public String icon;
	public String rpid;
	public String markerId;
	public String linkId;
	public String extra;
	public int sceneType;
	public GeoCoordinateZ markerPos;
	public int priority;
	public RouteExplainLine line;
	public boolean isClickable;
	public RoutePos routePos;
	public boolean disappearAfterPass;
	public int jumpType;
	public String bubbleId;

	public String text;
	public String describeText;
	public String locationText;
	public String extraText;

	public long validStartTime;
	public long validEndTime;

	public String picUrl;

	public String content;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		RouteExplainMarker that = (RouteExplainMarker) o;
		// The cheap primitive checks run first and short-circuit. Only when all seven match are
		// the reference fields checked, through a negated OR, so the first mismatching string,
		// position, line or route position returns false. Null references on both sides count as
		// equal.
		return sceneType == that.sceneType
				&& priority == that.priority
				&& isClickable == that.isClickable
				&& disappearAfterPass == that.disappearAfterPass
				&& jumpType == that.jumpType
				&& validStartTime == that.validStartTime
				&& validEndTime == that.validEndTime
				&& !(!Objects.equals(routeId, that.routeId)
				|| !Objects.equals(cloudKey, that.cloudKey)
				|| !Objects.equals(icon, that.icon)
				|| !Objects.equals(rpid, that.rpid)
				|| !Objects.equals(markerId, that.markerId)
				|| !Objects.equals(linkId, that.linkId)
				|| !Objects.equals(extra, that.extra)
				|| !Objects.equals(markerPos, that.markerPos)
				|| !Objects.equals(line, that.line)
				|| !Objects.equals(routePos, that.routePos)
				|| !Objects.equals(bubbleId, that.bubbleId)
				|| !Objects.equals(text, that.text)
				|| !Objects.equals(describeText, that.describeText)
				|| !Objects.equals(locationText, that.locationText)
				|| !Objects.equals(extraText, that.extraText)
				|| !Objects.equals(picUrl, that.picUrl)
				|| !Objects.equals(content, that.content));
	}

	@Override
	public int hashCode() {
		// Lists the same fields as equals, so any two equal markers produce the same hash.
		// Changing a field after the marker is stored in a hash-based collection leaves it under
		// its old hash.
		return Objects.hash(routeId, cloudKey, icon, rpid, markerId, linkId, extra, sceneType, markerPos, priority, line,
				isClickable, routePos, disappearAfterPass, jumpType, bubbleId,
				text, describeText, locationText, extraText, validStartTime, validEndTime, picUrl, content);
	}
}
