/*
 * Holds the shared empty string that the track model starts from.
 */
package com.tencent.navibiz.setting.debug.view.playback;

public class PlaybackStrings {
    public static String emptyText = "";
}
