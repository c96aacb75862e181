/*
 * Renders one if/elif/else group by keeping the selected branch as its child. The constructor
 * turns each branch's directive value into a PropertyValue, or into the shared EMPTY_CONDITION
 * when the value is empty, and every evaluated condition shares one change observer. onDetach
 * binds the conditions, picks the first true or empty one and builds that branch. After that, a
 * condition change calls refreshSelection, which swaps the child only when the chosen index moves.
 * release drops the listeners and the conditions.
 */
package telvivan;

import java.util.ArrayList;
import java.util.Map;

import app.card.CardNode;
import cardview.CardHost;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import expression.eval.TemplateParser;
import layout.container.ContainerNode;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;
import elvotor.PropertyValue;

public class ConditionalBranchNode extends ContainerNode {
    /**
     * A shared sentinel with no observer: findMatchingIndex treats it as always true, and release
     * skips it because no single node owns it.
     */
    public static final PropertyValue EMPTY_CONDITION = new PropertyValue("", "", null);
    public ArrayList<PropertyValue> conditions = new ArrayList<>();
    public ArrayList<CardNode> branches;
    /**
     * -1 means no branch matched and no child was built; any other value indexes both conditions
     * and branches.
     */
    public int selectedIndex = -1;
    /**
     * True while conditions are being bound, so change callbacks fired by binding do not run
     * refreshSelection.
     */
    public boolean updating;

    public ConditionalBranchNode(CardHost cardHost, ForContextStack forContextStack, ArrayList<CardNode> arrayList, LayoutNode layoutNode) {
        super(cardHost, forContextStack, layoutNode);
        this.branches = arrayList;
        buildConditions();
    }

    public static void onConditionChanged(ConditionalBranchNode conditionalBranchNode) {
        conditionalBranchNode.refreshSelection();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.updating = true;
        for (PropertyValue bindValue : this.conditions) {
            bindValue(bindValue);
        }
        this.updating = false;
        this.selectedIndex = findMatchingIndex();
        if (this.selectedIndex != -1) {
            CardNode cardNode = this.branches.get(this.selectedIndex);
            LayoutNode createNode = this.host.getListener().createNode(this.host, this.styleContext, cardNode, this);
            // Unlike attachBranch, this path calls onDetach on the new child directly instead of
            // calling dispatchFlags.
            createNode.onDetach();
            this.children.add(createNode);
        }
    }

    @Override
    public void release() {
        super.release();
        for (PropertyValue next : this.conditions) {
            if (next != EMPTY_CONDITION) {
                next.clearListener();
            }
        }
        this.conditions.clear();
    }

    public final void attachBranch(int i) {
        // A negative index, as when nothing matches, attaches nothing, so refreshSelection then
        // only removes the old child.
        if (i >= 0) {
            CardNode cardNode = this.branches.get(i);
            LayoutNode createNode = this.host.getListener().createNode(this.host, this.styleContext, cardNode, this);
            this.children.add(createNode);
            dispatchFlags(createNode, indexInParent());
        }
    }

    public final String findDirective(CardNode cardNode) {
        Map<String, String> attributes = cardNode.getAttributes();
        // When a node carries several directives, vl:if wins over vl:elif and vl:elif over
        // vl:else.
        if (attributes.containsKey("vl:if")) {
            return "vl:if";
        }
        if (attributes.containsKey("vl:elif")) {
            return "vl:elif";
        }
        if (attributes.containsKey("vl:else")) {
            return "vl:else";
        }
        return null;
    }

    public final int findMatchingIndex() {
        // Example: branches [vl:if a, vl:elif b, vl:else] give conditions [a, b, EMPTY_CONDITION].
        // With a false and b true the result is 1, with both false it is 2, and without the else
        // both false give -1.
        for (int i = 0; i < this.conditions.size(); i++) {
            PropertyValue propertyValue = this.conditions.get(i);
            if (propertyValue == EMPTY_CONDITION) {
                return i;
            }
            if (TemplateParser.isTrue(propertyValue.getValue())) {
                return i;
            }
        }
        return -1;
    }

    public final void buildConditions() {
        PropertyValue.Observer2 observer = null;
        for (CardNode next : this.branches) {
            String findDirective = findDirective(next);
            // Nodes without a directive are skipped, so conditions line up with branches only when
            // every branch has one, as in groups built by ConditionalGrouper.
            if (findDirective != null) {
                String str = next.getAttributes().get(findDirective);
                // An empty value, as with a bare vl:else, becomes the sentinel; a vl:else that
                // carries a value is evaluated like any other condition.
                if (FloatUtil.isEmpty(str)) {
                    this.conditions.add(EMPTY_CONDITION);
                } else {
                    // The observer is created only once and shared by every evaluated condition of
                    // this node.
                    if (observer == null) {
                        observer = new PropertyValue.Observer2() {
                            @Override
                            public void onChanged(PropertyValue propertyValue) {
                                ConditionalBranchNode.onConditionChanged(ConditionalBranchNode.this);
                            }
                        };
                    }
                    this.conditions.add(new PropertyValue(findDirective, str, observer));
                }
            }
        }
    }

    public final void detachCurrentBranch() {
        // Only the first child is removed; this node adds a single child for each selection.
        if (!this.children.isEmpty()) {
            LayoutNode remove = this.children.remove(0);
            remove.performDetachNode();
            remove.release();
        }
    }

    public final void refreshSelection() {
        // Does nothing while onDetach is binding conditions, or while host or styleContext is
        // null.
        if (!this.updating && this.host != null && this.styleContext != null) {
            int findMatchingIndex = findMatchingIndex();
            if (findMatchingIndex != this.selectedIndex) {
                detachCurrentBranch();
                // The old branch is detached and released before the new one is created, and
                // selectedIndex is updated last.
                attachBranch(findMatchingIndex);
                this.selectedIndex = findMatchingIndex;
            }
        }
    }
}
