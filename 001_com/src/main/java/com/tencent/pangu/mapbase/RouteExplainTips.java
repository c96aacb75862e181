/*
 * Describes a route tip with title, content, countdown and nested timer-button, action-button and
 * extended-text objects. Each of the three nested types has its own equals and hashCode, so the
 * outer comparison can delegate to them through Objects.equals.
 */
package com.tencent.pangu.mapbase;

import java.util.Objects;

public class RouteExplainTips {
	public String routeId;
	public String cloudKey;
	public String icon;
	public String title;
	public String content;
	public int countDown;
	public TimerButton timerBtn;
	public ActionButton actionBtn;
	public boolean showCloseBtn;
	public int sceneType;
	public int maxShowCnt;
	public int priority;
	public int groupType;
	public String groupName;
	public ExtendText extendText;
	public int strongRemind;

	public static class TimerButton {
		public boolean isShow;
		public String text;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			TimerButton that = (TimerButton) o;
			return isShow == that.isShow &&
					Objects.equals(text, that.text);
		}

		@Override
		public int hashCode() {
			return Objects.hash(isShow, text);
		}
	}

	public static class ActionButton {
		public boolean isShow;
		public String text;
		public String redirect;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			ActionButton that = (ActionButton) o;
			return isShow == that.isShow &&
					Objects.equals(text, that.text) &&
					Objects.equals(redirect, that.redirect);
		}

		@Override
		public int hashCode() {
			// Hashes exactly the fields that ActionButton.equals compares, so equal buttons share
			// a hash; TimerButton and ExtendText follow the same pattern with their own fields.
			return Objects.hash(isShow, text, redirect);
		}
	}

	public static class ExtendText {
		public String roadName;
		public String posInfo;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			ExtendText that = (ExtendText) o;
			return Objects.equals(roadName, that.roadName) && Objects.equals(posInfo, that.posInfo);
		}

		@Override
		public int hashCode() {
			return Objects.hash(roadName, posInfo);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		RouteExplainTips that = (RouteExplainTips) o;
		// The six primitive fields are compared first. The strings and the two button objects then
		// go through Objects.equals, which calls TimerButton.equals or ActionButton.equals when
		// both sides are non-null and treats two nulls as equal.
		return countDown == that.countDown &&
				showCloseBtn == that.showCloseBtn &&
				sceneType == that.sceneType &&
				maxShowCnt == that.maxShowCnt &&
				priority == that.priority &&
				groupType == that.groupType &&
				Objects.equals(routeId, that.routeId) &&
				Objects.equals(cloudKey, that.cloudKey) &&
				Objects.equals(icon, that.icon) &&
				Objects.equals(title, that.title) &&
				Objects.equals(content, that.content) &&
				Objects.equals(timerBtn, that.timerBtn) &&
				Objects.equals(actionBtn, that.actionBtn) &&
				Objects.equals(groupName, that.groupName);
	}

	@Override
	public int hashCode() {
		// Hashes the same fourteen fields that equals compares, in a fixed order, so any two tips
		// that compare equal also hash alike.
		return Objects.hash(routeId, cloudKey, icon, title, content, countDown,
				timerBtn, actionBtn, showCloseBtn, sceneType, maxShowCnt,
				priority, groupType, groupName);
	}
}
