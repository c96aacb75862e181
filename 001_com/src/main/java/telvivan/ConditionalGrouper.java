/*
 * Splits a list of sibling card nodes into blocks, keeping their order. Each node without a vl:if,
 * vl:elif or vl:else attribute becomes a PlainNodeBlock. Each run that starts with vl:if,
 * continues with vl:elif and may end with vl:else becomes one ConditionalGroupBlock.
 */
package telvivan;

import app.card.CardNode;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ConditionalGrouper {
    public static final String TAG = "b";


    public static ArrayList<ConditionalBlock> groupBranches(List<CardNode> nodes) {
        // Example: [if A, elif B, P, else C] yields [group(A, B), plain(P)]; P closes the group,
        // so C finds no open group and is dropped.
        ArrayList<ConditionalBlock> arrayList = new ArrayList<>();
        ArrayList<CardNode> conditionGroup = null;
        for (CardNode cardNode : nodes) {
            if (!isConditional(cardNode)) {
                // A plain node closes any open group before it is added.
                if (conditionGroup != null) {
                    arrayList.add(new ConditionalGroupBlock(conditionGroup));
                    conditionGroup = null;
                }
                arrayList.add(new PlainNodeBlock(cardNode));
            } else if (isIf(cardNode)) {
                // A new vl:if also closes the group before it, so consecutive ifs form separate
                // groups.
                if (conditionGroup != null) {
                    arrayList.add(new ConditionalGroupBlock(conditionGroup));
                }
                conditionGroup = new ArrayList<>();
                conditionGroup.add(cardNode);
            } else if (isElif(cardNode)) {
                // An elif with no open group is logged, when LogUtil.level is 4 or lower, and
                // dropped from every block.
                if (conditionGroup == null) {
                    if (LogUtil.level <= 4) {
                        LogUtil.error(TAG, "if 语句表达式错误！elif无法匹配");
                    }
                } else {
                    conditionGroup.add(cardNode);
                }
            } else {
                // vl:else 结束当前条件组
                if (conditionGroup == null) {
                    if (LogUtil.level <= 4) {
                        LogUtil.error(TAG, "if 语句表达式错误！else无法匹配");
                    }
                } else {
                    // The else closes the group, so a later elif or else finds no open group and
                    // is dropped.
                    conditionGroup.add(cardNode);
                    arrayList.add(new ConditionalGroupBlock(conditionGroup));
                    conditionGroup = null;
                }
            }
        }
        // Flushes a group still open at the end, one with no else; it always holds at least its
        // vl:if node.
        if (conditionGroup != null && conditionGroup.size() != 0) {
            arrayList.add(new ConditionalGroupBlock(conditionGroup));
        }
        return arrayList;
    }

    public static boolean isElif(CardNode cardNode) {
        return cardNode.getAttributes().containsKey("vl:elif");
    }

    public static boolean isElse(CardNode cardNode) {
        return cardNode.getAttributes().containsKey("vl:else");
    }

    public static boolean isConditional(CardNode cardNode) {
        return isIf(cardNode) || isElif(cardNode) || isElse(cardNode);
    }

    public static boolean isIf(CardNode cardNode) {
        return cardNode.getAttributes().containsKey("vl:if");
    }
}
