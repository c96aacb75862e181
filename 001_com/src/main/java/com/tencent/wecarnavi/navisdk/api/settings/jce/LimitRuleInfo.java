/*
 * Holds one driving restriction rule as a JCE struct with six tags. limitId is tag 0, locType tag
 * 1, feature tag 2, ruleText tag 3, label tag 4 and title tag 5. Only limitId is required when
 * reading. Null feature, ruleText and title are left out when writing. equals compares all six
 * fields, and display and displaySimple print them in tag order, so a new field must be added to
 * writeTo, readFrom, equals and both display methods.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LimitRuleInfo extends JceStruct implements Cloneable {

    /**
     * Named values for label. LimitRuleResponse declares the same three constants.
     */
    public static final int LIMIT_LABEL_NONE = 0;

    public static final int LIMIT_LABEL_YES = 1;

    public static final int LIMIT_LABEL_NO = 2;

    /** 限行点ID */
    public String limitId = "";

    /** 限行对象的本地/外地类型 */
    public int locType = 0;

    /** 限行范围 */
    public DiffLimitFeature feature = null;

    /** 限行文字描述 */
    public LimitRuleText ruleText = null;

    /** 车牌是否被禁足标记，0 不处理，1 限行，2 不限行 */
    public int label = 0;

    /** 限行提示标题 */
    public String title = "";

    /** 0全部 1本地 2外地 */
    public static final int LOCAL_TYPE_ALL = 0;
    /**
     * locType stores any int without checking it. These three constants are its named values.
     */
    public static final int LOCAL_TYPE_LOCAL = 1;
    public static final int LOCAL_TYPE_OUTSIDE = 2;

    /**
     * className and fullClassName both return the same qualified name.
     */
    public String className() {
        return "LimitRuleServer.LimitRuleInfo";
    }

    public String fullClassName() {
        return "LimitRuleServer.LimitRuleInfo";
    }

    public LimitRuleInfo() {
    }

    /**
     * Stores the given objects directly. feature and ruleText are shared with the caller, not
     * copied.
     */
    public LimitRuleInfo(String limitId, int locType, DiffLimitFeature feature, LimitRuleText ruleText, int label, String title) {
        this.limitId = limitId;
        this.locType = locType;
        this.feature = feature;
        this.ruleText = ruleText;
        this.label = label;
        this.title = title;
    }

    public String getLimitId() {
        return limitId;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public DiffLimitFeature getFeature() {
        return feature;
    }

    public void setFeature(DiffLimitFeature feature) {
        this.feature = feature;
    }

    public LimitRuleText getRuleText() {
        return ruleText;
    }

    public void setRuleText(LimitRuleText ruleText) {
        this.ruleText = ruleText;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every field is compared with JceUtil.equals, so two rules are equal only when all six fields
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        LimitRuleInfo info = (LimitRuleInfo) o;
        return (JceUtil.equals(this.limitId, info.limitId))
                && (JceUtil.equals(this.locType, info.locType))
                && (JceUtil.equals(this.feature, info.feature))
                && (JceUtil.equals(this.ruleText, info.ruleText))
                && (JceUtil.equals(this.label, info.label))
                && (JceUtil.equals(this.title, info.title));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Makes a shallow copy, so the clone shares feature and ruleText with this rule.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // limitId, locType and label are always written, and limitId must be present because
        // readFrom requires tag 0.
        os.write(limitId, 0);
        os.write(locType, 1);
        if (feature != null) {
            os.write(feature, 2);
        }
        if (ruleText != null) {
            os.write(ruleText, 3);
        }
        os.write(label, 4);
        if (title != null) {
            os.write(title, 5);
        }
    }

    static int cache_locType = 0;
    /**
     * These instances serve as templates that tell the stream which struct types to decode at tags
     * 2 and 3.
     */
    static DiffLimitFeature cache_feature = new DiffLimitFeature();
    static LimitRuleText cache_ruleText = new LimitRuleText();
    static int cache_label = 0;

    /**
     * The int reads take the current field as their default. Decoding into a reused instance
     * therefore keeps its old locType or label when tag 1 or tag 4 is absent. For example, a label
     * of 1 stays 1 if the new data has no tag 4.
     */
    public void readFrom(JceInputStream is) {
        limitId = is.readString(0, true);
        locType = is.read(locType, 1, false);
        feature = (DiffLimitFeature) is.read(cache_feature, 2, false);
        ruleText = (LimitRuleText) is.read(cache_ruleText, 3, false);
        label = is.read(label, 4, false);
        title = is.readString(5, false);
    }

    /**
     * Prints each field with its name at indent level lvl, in tag order.
     */
    @Override
    public void display(StringBuilder sb, int lvl) {
        JceDisplayer displayer = new JceDisplayer(sb, lvl);

        displayer.display(this.limitId, "limitId");
        displayer.display(this.locType, "locType");
        displayer.display(this.feature, "feature");
        displayer.display(this.ruleText, "ruleText");
        displayer.display(this.label, "label");
        displayer.display(this.title, "title");
    }

    @Override
    public void displaySimple(StringBuilder sb, int lvl) {
        JceDisplayer displayer = new JceDisplayer(sb, lvl);

        // Every field except title gets true, so a separator follows it. title is last and gets
        // false.
        displayer.displaySimple(this.limitId, true);
        displayer.displaySimple(this.locType, true);
        displayer.displaySimple(this.feature, true);
        displayer.displaySimple(this.ruleText, true);
        displayer.displaySimple(this.label, true);
        displayer.displaySimple(this.title, false);
    }
}
