/*
 * Holds static, process-wide search-page navigation state: a stack of fragment tags, an index and
 * an active flag. Pop and peek return null on an empty stack instead of throwing.
 */
package search;

import com.tencent.navicommon.log.TLog;

import java.util.Stack;

public class SearchPageBackStack {

    /**
     * Starts at -1, and resetIndex restores it to -1.
     */
    public static int index = -1;
    public static Stack<String> tagStack = new Stack<>();
    public static boolean active = false;

    // 弹出栈顶元素
    public static String popFragmentTag() {
        if (tagStack.isEmpty()) {
            return null;
        }
        String tag = tagStack.pop();
        TLog.d("SearchPageBackStackManager","popEntryFragmentTag " + tag);
        return tag;
    }

    // 查看栈顶元素
    public static String peekFragmentTag() {
        if (tagStack.isEmpty()) {
            return null;
        }
        String tag = tagStack.peek();
        TLog.d("SearchPageBackStackManager","peekEntryFragmentTag " + tag);
        return tag;
    }

    // 压入栈顶元素
    public static void pushFragmentTag(String tag) {
        TLog.d("SearchPageBackStackManager","pushEntryFragmentTag " + tag);
        // Stack accepts null and duplicate tags, so the same tag can be pushed more than once.
        tagStack.push(tag);
        TLog.d("SearchPageBackStackManager","pushEntryFragmentTag fragmentTag = " + tag);
    }

    public static void resetIndex() {
        index = -1;
    }

    public static int getIndex() {
        return index;
    }

    public static void setIndex(int model) {
        index = model;
    }
}
