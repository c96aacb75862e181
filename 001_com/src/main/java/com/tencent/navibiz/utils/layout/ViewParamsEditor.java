/*
 * Fluent editor that batches LinearLayout size and margin changes. attach selects a view and
 * records its params, each setter changes the most recently attached params in place, and apply
 * pushes every recorded pair back with setLayoutParams and then empties the list.
 */
package com.tencent.navibiz.utils.layout;

import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ViewParamsEditor {

    public LinearLayout.LayoutParams layoutParams;
    public ArrayList<Pair<View, LinearLayout.LayoutParams>> pairs = new ArrayList<>();
    public View view;

    public ViewParamsEditor() {
    }

    public ViewParamsEditor attach(View view) {
        this.view = view;
        // Throws ClassCastException if the view's params are not LinearLayout.LayoutParams.
        // Setters need a prior attach, because layoutParams starts out null.
        layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        pairs.add(new Pair<>(view, layoutParams));
        return this;
    }

    public ViewParamsEditor setWidth(int width) {
        layoutParams.width = width;
        return this;
    }

    public ViewParamsEditor setHeight(int height) {
        layoutParams.height = height;
        return this;
    }

    public ViewParamsEditor setBottomMargin(int bottomMargin) {
        layoutParams.bottomMargin = bottomMargin;
        return this;
    }

    public ViewParamsEditor setLeftMargin(int leftMargin) {
        layoutParams.leftMargin = leftMargin;
        return this;
    }

    public ViewParamsEditor setRightMargin(int rightMargin) {
        layoutParams.rightMargin = rightMargin;
        return this;
    }

    public ViewParamsEditor setTopMargin(int topMargin) {
        layoutParams.topMargin = topMargin;
        return this;
    }

    public void apply() {
        for (Pair<View, LinearLayout.LayoutParams> pair : pairs) {
            pair.first.setLayoutParams(pair.second);
        }
        // Clearing the list lets the editor be reused. Attaching the same view twice queues it
        // twice.
        pairs.clear();
    }
}
