/*
 * Describes one event marker on a route, including two nested feedback buttons, and gives both the
 * marker and the button value equality and matching hash codes over every declared field.
 * Comparing markers descends into FeedbackButton.equals for both buttons and into element-wise
 * ArrayList equality for the three string lists.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.ArrayList;
import java.util.Objects;

public class RouteExplainEventMarker {
	public String eventId;
	public String routeId;
	public String rpid;
	public String icon;
	public String cloudKey;
	public int priority;
	public int sceneType;
	public String infoSource;
	public int eventType;
	public int eventSubtype;
	public String startTime;
	public String endTime;
	public GeoCoordinateZ pos;
	public String brief;
	public String updateTime;
	public FeedbackButton positiveButton;
	public FeedbackButton negativeButton;
	public int roadClass;
	public String roadName;
	public int cityCode;
	public String title;
	public String laneInfo;
	public String originId;
	public String imageUrl;
	public String videoUrl;
	public String liveUrl;
	public String urlSource;
	public ArrayList<String> imageList;
	public ArrayList<String> videoCoverList;
	public ArrayList<String> liveCoverList;
	public boolean isVideoUrlRedirect;
	public boolean isLiveUrlRedirect;
	public String langData;
	public String jamData;
	public String detail;

	public static class FeedbackButton {
		public int count;
		public String text;
		public boolean isShow;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			FeedbackButton that = (FeedbackButton) o;
			return count == that.count && Objects.equals(text, that.text) && isShow == that.isShow;
		}

		@Override
		public int hashCode() {
			// Hashes the same three fields that equals compares, so two equal buttons always
			// produce the same hash.
			return Objects.hash(count, text, isShow);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		RouteExplainEventMarker that = (RouteExplainEventMarker) o;
		// The check is written as the negation of an OR of mismatches, so the first differing
		// field ends it with false, and only when every listed field matches does the negation
		// yield true. Lists are compared with ArrayList.equals, so the same strings in a different
		// order make two markers unequal, and a null list matches only another null.
		return !(!Objects.equals(routeId, that.routeId) || !Objects.equals(this.eventId, that.eventId) ||
				!Objects.equals(rpid, that.rpid) || !Objects.equals(icon, that.icon) ||
				!Objects.equals(cloudKey, that.cloudKey) || priority != that.priority || sceneType != that.sceneType ||
				!Objects.equals(infoSource, that.infoSource) || eventType != that.eventType || eventSubtype != that.eventSubtype ||
				!Objects.equals(startTime, that.startTime) || !Objects.equals(endTime, that.endTime) ||
				!Objects.equals(pos, that.pos) || !Objects.equals(brief, that.brief) ||
				!Objects.equals(updateTime, that.updateTime) || !Objects.equals(positiveButton, that.positiveButton) ||
				!Objects.equals(negativeButton, that.negativeButton) || roadClass != that.roadClass ||
				!Objects.equals(roadName, that.roadName) || cityCode != that.cityCode ||
				!Objects.equals(title, that.title) || !Objects.equals(laneInfo, that.laneInfo) ||
				!Objects.equals(originId, that.originId) || !Objects.equals(imageUrl, that.imageUrl) ||
				!Objects.equals(videoUrl, that.videoUrl) || !Objects.equals(liveUrl, that.liveUrl) ||
				!Objects.equals(urlSource, that.urlSource) || !Objects.equals(imageList, that.imageList) ||
				!Objects.equals(videoCoverList, that.videoCoverList) || !Objects.equals(liveCoverList, that.liveCoverList) ||
				isVideoUrlRedirect != that.isVideoUrlRedirect || isLiveUrlRedirect != that.isLiveUrlRedirect ||
				!Objects.equals(langData, that.langData) || !Objects.equals(jamData, that.jamData) ||
				!Objects.equals(detail, that.detail));
	}


	@Override
	public int hashCode() {
		// Covers the same fields as equals, so equal markers hash equally. The buttons and lists
		// contribute their own hashCode, which means a button whose fields change afterwards also
		// changes the marker's hash.
		return Objects.hash(
				routeId, eventId, rpid, icon, cloudKey, priority, sceneType,
				infoSource, eventType, eventSubtype, startTime, endTime, pos,
				brief, updateTime, positiveButton, negativeButton, roadClass, roadName,
				cityCode, title, laneInfo, originId, imageUrl, videoUrl, liveUrl,
				urlSource, imageList, videoCoverList, liveCoverList, isVideoUrlRedirect,
				isLiveUrlRedirect, langData, jamData, detail
		);
	}
}
