/*
 * Mutable aggregate for one unpacked configuration: a name, an array of tags and twelve
 * sub-objects of different holder types. Every field starts null, and each setter replaces the
 * reference without copying or checks.
 */
package schema;

public class RootConfig {
    /**
     * The same Props holder type that Document.fillProps fills.
     */
    public Props settings = null;
    public RuleData meta = null;
    /**
     * A Grid holding six Values and a LinkData.
     */
    public Grid grid = null;
    public CardBean theme = null;
    public BodyT window = null;
    public Layout3 audio = null;
    public Input2 input = null;
    public JointT network = null;
    /**
     * The same Slots holder type that DocumentView.fillSlots fills.
     */
    public Slots render = null;
    public RangeData physics = null;
    public Frame debug = null;
    public SlotSet storage = null;
    /**
     * Each element is a StringPair holder, as produced by StringPairTable.toStringPair; the array
     * stays null until setTags is called.
     */
    public StringPair[] tags = null;
    public String name = null;

    public void setNetwork(JointT network) {
        this.network = network;
    }

    public Props getSettings() {
        return settings;
    }

    public RuleData getMeta() {
        return meta;
    }

    public Frame getDebug() {
        return debug;
    }

    public CardBean getTheme() {
        return theme;
    }

    public Grid getGrid() {
        return grid;
    }

    public String getName() {
        return name;
    }

    public BodyT getWindow() {
        return window;
    }

    public Slots getRender() {
        return render;
    }

    public SlotSet getStorage() {
        return storage;
    }

    public Input2 getInput() {
        return input;
    }

    public Layout3 getAudio() {
        return audio;
    }

    public RangeData getPhysics() {
        return physics;
    }

    public JointT getNetwork() {
        return network;
    }

    public void setSettings(Props props) {
        settings = props;
    }

    public void setMeta(RuleData ruleData) {
        meta = ruleData;
    }

    public void setDebug(Frame frame) {
        debug = frame;
    }

    public void setTheme(CardBean themeView) {
        theme = themeView;
    }

    public void setGrid(Grid grid2) {
        grid = grid2;
    }

    public void setName(String str) {
        name = str;
    }

    public void setWindow(BodyT bodyT) {
        window = bodyT;
    }

    public void setRender(Slots slots) {
        render = slots;
    }

    public void setStorage(SlotSet storage2) {
        storage = storage2;
    }

    public void setInput(Input2 input2) {
        input = input2;
    }

    public void setAudio(Layout3 audioView) {
        audio = audioView;
    }

    public void setPhysics(RangeData physicsView) {
        physics = physicsView;
    }

    public void setTags(StringPair[] tags2) {
        tags = tags2;
    }
}
