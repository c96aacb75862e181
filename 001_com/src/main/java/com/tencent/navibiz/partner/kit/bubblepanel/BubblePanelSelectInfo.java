/*
 * Plain holder for the bubble panel's two groups of choices: spinner positions plus raw distance
 * and time text. @Keep stops code shrinking from removing or renaming these classes.
 */
package com.tencent.navibiz.partner.kit.bubblepanel;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BubblePanelSelectInfo {
    public List<SelectedInfo> selectedInfoList;

    @Keep
    public static class SelectedInfo {
        public boolean isOpen;
        public int sceneIndex;
        public int showTypeIndex;
        public int secondTypeIndex;
        public int secondReasonIndex;
        public String jamDistance;
        public String jamRemainTime;
    }
}
