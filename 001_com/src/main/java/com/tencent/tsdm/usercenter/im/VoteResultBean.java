/*
 * Holds a vote tally: counts per option key, the options with the most and fewest votes, and the
 * total number of voters. Nothing here computes or checks these values, so minOption, maxOption
 * and totalVoters stay as set even when optionCounts changes. getOptionCounts returns the stored
 * map itself, not a copy.
 */
package com.tencent.tsdm.usercenter.im;

import java.io.Serializable;
import java.util.HashMap;

public class VoteResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String minOption;
    private String maxOption;
    private HashMap<String, Integer> optionCounts;
    private int totalVoters;

    public String getMaxOption() {
        return maxOption;
    }

    public String getMinOption() {
        return minOption;
    }

    public HashMap<String, Integer> getOptionCounts() {
        return optionCounts;
    }

    public int getTotalVoters() {
        return totalVoters;
    }

    public void setMaxOption(String maxOption) {
        this.maxOption = maxOption;
    }

    public void setMinOption(String minOption) {
        this.minOption = minOption;
    }

    public void setOptionCounts(HashMap<String, Integer> optionCounts) {
        this.optionCounts = optionCounts;
    }

    public void setTotalVoters(int totalVoters) {
        this.totalVoters = totalVoters;
    }
}
