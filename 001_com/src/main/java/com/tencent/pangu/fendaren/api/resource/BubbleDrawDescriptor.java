/*
 * Collects the parameters a bubble drawer needs: text, language, type and subtype, layout
 * direction, font name, colour and two title sizes, icon path, screen density, day/night mode,
 * scene, selection and a forced-green flag. The constructor calls reset to fill defaults, most
 * setters return this for chaining, and isValid decides whether the data is enough to draw.
 * Subclasses add their own fields, set their bubble type in their constructors after reset has
 * run, and override isValid and toString.
 */
package com.tencent.pangu.fendaren.api.resource;

import android.graphics.Color;

import java.util.Objects;

public class BubbleDrawDescriptor {
    /**
     * Values for scene; reset selects SCENE_SD (0), and setScene stores any int without checking
     * it against these two.
     */
    public static int SCENE_SD = 0;
    public static int SCENE_HD = 1;

    // bubble子类型
    public short getOptionalType() {
        return optional_type;
    }

    // warning text content
    public String getTextContent() {
        return text_content;
    }

    // bubble类型
    public short getBubbleType() {
        return bubble_type;
    }

    // 气泡布局方向
    public short getBubbleDirection() {
        return bubble_direction;
    }

    // bubble中字体颜色
    public int getFontColor() {
        return font_color;
    }

    // main title font size
    public int getFontSizeForMainTitle() {
        return font_size_for_main_title;
    }

    public String getFontName() {
        return font_name;
    }

    public String getLanguage() {
        return language;
    }

    // 获取地图屏幕密度
    public float getMapScreenDensity() {
        return map_screen_density;
    }

    /**
     * 获取气泡的日夜模
     *
     * @return true日模，false夜模
     */
    public boolean isDayMode() {
        return day_mode;
    }

    // 是否使用绿色气泡
    public boolean isForceModel() {
        return is_force_model;
    }

    // 获取当前地图的场景
    public int getScene() {
        return scene;
    }

    // 设置气泡图标
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public int getFontSizeForSubTitle() {
        return font_size_for_sub_title;
    }

    // 设置当前地图的场景
    public void setScene(int scene) {
        this.scene = scene;
    }

    // 是否选中当前气泡
    public boolean isSelected() {
        return is_selected;
    }

    // 设置是否选中当前气泡
    public void setSelected(boolean selected) {
        is_selected = selected;
    }

    // 重置bubble 绘制参数
    public void reset() {
        // Every private field gets a default here, so a reused descriptor loses all earlier state.
        // After a reset, bubble_type is -1 and text_content is empty, so isValid returns false
        // until a type or text is supplied.
        text_content = "";
        language = "zh-cn";
        bubble_type = -1;
        optional_type = -1;
        bubble_direction = -1;
        day_mode = true;
        font_name = "";
        icon = "";
        // Opaque white; as an int this is 0xFFFFFFFF, i.e. -1.
        font_color = Color.rgb(255, 255, 255);
        // The base defaults are title sizes 32 and 24 and density 2.0; DestNameEtaDrawDescriptor
        // replaces the sizes with 17 and 15.
        font_size_for_main_title = 32;
        font_size_for_sub_title = 24;
        map_screen_density = 2.0f;
        scene = SCENE_SD;
        is_selected = false;
        is_force_model = false;
    }

    // 创建默认绘制描述
    public BubbleDrawDescriptor() {
        // Subclass constructors run this first through the implicit super() call, so the bubble
        // type they set afterwards is kept.
        reset();
    }

    /**
     * Subclasses replace this check. In the base class, type 10 with optional_type 3 is valid even
     * with empty text, while type 10 with optional_type 0 or -1 is not. Any other type, such as 4,
     * needs a text_content like "a" rather than null or "".
     */
    public boolean isValid() {
        BubbleDrawDescriptor that = this;
        // 类型10以子类型判断，其余类型需有文字内容
        if (10 == that.bubble_type) {
            return that.optional_type > 0;
        } else {
            return that.text_content != null && false == that.text_content.isEmpty();
        }
    }

    /**
     * A null text is stored as is; equals and hashCode cope with it, and isValid then fails for
     * types other than 10. The fluent setters return this, but setIcon, setScene, setSelected and
     * setForceModel return void, so a chain must end with one of those.
     */
    public BubbleDrawDescriptor setTextContent(String text) {
        this.text_content = text;
        return this;
    }

    public BubbleDrawDescriptor setLanguage(String language) {
        this.language = language;
        return this;
    }

    public BubbleDrawDescriptor setBubbleType(short bubbleType) {
        this.bubble_type = bubbleType;
        return this;
    }

    public BubbleDrawDescriptor setOptionalType(short optionalType) {
        this.optional_type = optionalType;
        return this;
    }

    public BubbleDrawDescriptor setBubbleDirection(short bubbleDirection) {
        this.bubble_direction = bubbleDirection;
        return this;
    }

    public BubbleDrawDescriptor setDayMode(boolean day_mode) {
        this.day_mode = day_mode;
        return this;
    }

    public BubbleDrawDescriptor setFontName(String fontName) {
        this.font_name = fontName;
        return this;
    }

    public BubbleDrawDescriptor setFontColor(int fontColor) {
        this.font_color = fontColor;
        return this;
    }

    public BubbleDrawDescriptor setFontSizeForMainTitle(int fontSizeForMainTitle) {
        this.font_size_for_main_title = fontSizeForMainTitle;
        return this;
    }

    public BubbleDrawDescriptor setFontSizeForSubTitle(int fontSizeForSubTitle) {
        this.font_size_for_sub_title = fontSizeForSubTitle;
        return this;
    }

    public BubbleDrawDescriptor setMapScreenDensity(float mapScreenDensity) {
        this.map_screen_density = mapScreenDensity;
        return this;
    }

    // 强制日模无地图态绿色气泡
    public void setForceModel(boolean is_force_model) {
        this.is_force_model = is_force_model;
    }

    @Override
    public String toString() {
        BubbleDrawDescriptor that = this;
        // Prints day_mode as "day" or "night" and leaves out language, scene and is_force_model,
        // so descriptors differing only there print alike.
        return "BubbleDrawDescriptor{" +
                "text_content='" + text_content + '\'' +
                ", bubble_type=" + bubble_type +
                ", optional_type=" + optional_type +
                ", bubble_direction=" + bubble_direction +
                ", day_mode=" + (that.day_mode ? "day" : "night") +
                ", font_name='" + font_name + '\'' +
                ", font_color=" + font_color +
                ", icon=" + icon +
                ", font_size_for_main_title=" + font_size_for_main_title +
                ", font_size_for_sub_title=" + font_size_for_sub_title +
                ", map_screen_density=" + map_screen_density +
                ", is_selected_=" + is_selected +
                '}';
    }

    /**
     * Strings other than text_content are compared with .equals, so language, font_name and icon
     * are expected to be non-null. Density uses Float.compare, so NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BubbleDrawDescriptor that = (BubbleDrawDescriptor) o;
        return bubble_type == that.bubble_type &&
                optional_type == that.optional_type &&
                bubble_direction == that.bubble_direction &&
                day_mode == that.day_mode &&
                font_color == that.font_color &&
                font_size_for_main_title == that.font_size_for_main_title &&
                font_size_for_sub_title == that.font_size_for_sub_title &&
                Float.compare(that.map_screen_density, map_screen_density) == 0 &&
                Objects.equals(text_content, that.text_content) &&
                language.equals(that.language) &&
                font_name.equals(that.font_name) &&
                scene == that.scene &&
                icon.equals(that.icon) &&
                is_selected == that.is_selected &&
                is_force_model == that.is_force_model;
    }

    @Override
    public int hashCode() {
        // Leaves scene out even though equals compares it, so descriptors differing only in scene
        // share a hash while comparing unequal, which the hashCode contract allows.
        return Objects.hash(text_content, language, bubble_type, optional_type, bubble_direction, day_mode, font_name, icon, font_color, font_size_for_main_title, font_size_for_sub_title, map_screen_density, is_selected, is_force_model);
    }

    // 气泡布局方向
    private short bubble_direction;
    // bubble中内容字符串;warning类型下该字段暂时不使用(warning类型下该字段暂时不支持国际化)
    private String text_content;
    private String language;
    // bubble类型
    private short bubble_type;
    // bubble子类型
    private short optional_type;
    // bubble图片的相对路径
    private String icon;
    // 字体名称
    private String  font_name;
    // 字体颜色
    private int font_color;
    // bubble中主标题文字大小
    private int font_size_for_main_title;
    // bubble中副标题文字大小
    private int font_size_for_sub_title;
    // 地图屏幕密度
    private float map_screen_density;
    // 气泡的日夜模(true日模，false夜模)
    private boolean day_mode;
    // 是否使用日模绿色气泡
    private boolean is_force_model;
    // 当前地图的场景（标清/高清）
    private int scene;
    // 是否选中当前气泡
    private boolean is_selected;

}
