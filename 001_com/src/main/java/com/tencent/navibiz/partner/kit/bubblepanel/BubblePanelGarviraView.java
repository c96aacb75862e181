/*
 * A floating DoKit panel with two identical groups of bubble controls, each made of a checkbox,
 * four spinners and two text fields. The start button toggles an on/off flag held by the
 * KitDataManager singleton; switching it on first snapshots both groups into a
 * BubblePanelSelectInfo stored there too. When the view is created, initView binds the widgets and
 * listeners, then restoreState refills both groups from the stored snapshot, so choices survive
 * closing and reopening. Destroying the panel switches the flag off but keeps the snapshot.
 */
package com.tencent.navibiz.partner.kit.bubblepanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import app.display.DisplayUtil;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.KitDataManager;

import java.util.ArrayList;
import java.util.List;

public class BubblePanelGarviraView extends AbsDokitView {
    public Spinner sceneSpinner1;
    public Spinner showTypeSpinner1;
    public Spinner secondTypeSpinner1;
    public Spinner secondReasonSpinner1;
    public Spinner sceneSpinner2;
    public Spinner showTypeSpinner2;
    public Spinner secondTypeSpinner2;
    public Spinner secondReasonSpinner2;
    public EditText distanceEdit1;
    public EditText timeEdit1;
    public EditText distanceEdit2;
    public EditText timeEdit2;
    public Button startButton;
    public View jamInfoLayout1;
    public View reasonLayout1;
    public View jamInfoLayout2;
    public View reasonLayout2;
    public View closeView;
    public CheckBox bubbleCheck1;
    public CheckBox bubbleCheck2;

    /**
     * The snapshot shared with KitDataManager: restoreState loads it, and toggleInterception fills
     * it and stores it back.
     */
    public BubblePanelSelectInfo selectInfo;

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateView(Context context, FrameLayout parent) {
        // Inflated with a null parent, so the layout params on the XML root are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_bubble_panel, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag here means the switch never stays on once the panel is gone, and a
        // reopened panel starts switched off.
        KitDataManager.getInstance().setBubbleSelectEnabled(false);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        // initView must run first, because restoreState writes into the widget fields it binds.
        initView();
        restoreState();
    }

    public final void restoreState() {
        selectInfo = KitDataManager.getInstance().getBubbleSelectInfo();
        if (selectInfo != null && selectInfo.selectedInfoList != null && selectInfo.selectedInfoList.size() > 0) {
            // Index 0 fills group 1 and index 1 fills group 2. A one-entry list fills group 1
            // only, and a three-entry list fills both groups and ignores the third entry.
            for (int i = 0; i < 2; i ++) {
                if (i >= selectInfo.selectedInfoList.size()) {
                    break;
                }
                BubblePanelSelectInfo.SelectedInfo selectedInfo = selectInfo.selectedInfoList.get(i);
                if (i == 0) {
                    bubbleCheck1.setChecked(selectedInfo.isOpen);
                    sceneSpinner1.setSelection(selectedInfo.sceneIndex);
                    showTypeSpinner1.setSelection(selectedInfo.showTypeIndex);
                    secondTypeSpinner1.setSelection(selectedInfo.secondTypeIndex);
                    secondReasonSpinner1.setSelection(selectedInfo.secondReasonIndex);
                    // Distance and time were saved as the raw field text, so they are put back
                    // exactly as typed.
                    distanceEdit1.setText(String.valueOf(selectedInfo.jamDistance));
                    timeEdit1.setText(String.valueOf(selectedInfo.jamRemainTime));
                } else if (i == 1) {
                    bubbleCheck2.setChecked(selectedInfo.isOpen);
                    sceneSpinner2.setSelection(selectedInfo.sceneIndex);
                    showTypeSpinner2.setSelection(selectedInfo.showTypeIndex);
                    secondTypeSpinner2.setSelection(selectedInfo.secondTypeIndex);
                    secondReasonSpinner2.setSelection(selectedInfo.secondReasonIndex);
                    distanceEdit2.setText(String.valueOf(selectedInfo.jamDistance));
                    timeEdit2.setText(String.valueOf(selectedInfo.jamRemainTime));
                }
            }

        }
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Places the panel at the top right. x is the screen width minus dp_310 while the width is
        // dp_300, so the gap at the right edge is the difference of those two dimensions. y sits
        // dp_10 below the top, and the height follows the content.
        params.x = DisplayUtil.getScreenWidth(getContext()) - getResources().getDimensionPixelOffset(R.dimen.dp_310);
        params.y = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_300);
    }

    public final void initView() {
        sceneSpinner1 = findViewById(R.id.sp_scene_1);
        showTypeSpinner1 = findViewById(R.id.sp_show_type_1);
        secondTypeSpinner1 = findViewById(R.id.sp_second_type_1);
        secondReasonSpinner1 = findViewById(R.id.sp_second_reason_1);
        distanceEdit1 = findViewById(R.id.et_distance_1);
        timeEdit1 = findViewById(R.id.et_time_1);
        startButton = findViewById(R.id.btn_start);
        jamInfoLayout1 = findViewById(R.id.ll_jam_info);
        reasonLayout1 = findViewById(R.id.fl_reason);
        bubbleCheck1 = findViewById(R.id.cb_bubble_1);

        sceneSpinner2 = findViewById(R.id.sp_scene_2);
        showTypeSpinner2 = findViewById(R.id.sp_show_type_2);
        secondTypeSpinner2 = findViewById(R.id.sp_second_type_2);
        secondReasonSpinner2 = findViewById(R.id.sp_second_reason_2);
        distanceEdit2 = findViewById(R.id.et_distance_2);
        timeEdit2 = findViewById(R.id.et_time_2);
        jamInfoLayout2 = findViewById(R.id.ll_jam_info_2);
        reasonLayout2 = findViewById(R.id.fl_reason_2);
        bubbleCheck2 = findViewById(R.id.cb_bubble_2);

        closeView = findViewById(R.id.iv_close);

        // The start button runs toggleInterception, and the close view is wired below to the
        // static closePanel.
        startButton.setOnClickListener(this::toggleInterception);
        secondTypeSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Second-type position 0 shows the reason section and position 1 shows the jam
                // section with distance and time. Any other position, for example 2, hides both.
                reasonLayout1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                jamInfoLayout1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Group 2 follows the same position rule with its own two sections.
        secondTypeSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reasonLayout2.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                jamInfoLayout2.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // closePanel removes the panel by class, so a static method reference works without any
        // instance state.
        closeView.setOnClickListener(BubblePanelGarviraView::closePanel);
    }

    private void toggleInterception(View view) {
        // The stored flag, not the button label, decides which branch runs; the label is only
        // updated after each switch.
        boolean isEnable = KitDataManager.getInstance().isBubbleSelectEnabled();
        if (!isEnable) {
            // 点击开启拦截
            if (selectInfo == null) {
                selectInfo = new BubblePanelSelectInfo();
            }
            BubblePanelSelectInfo.SelectedInfo s1 = new BubblePanelSelectInfo.SelectedInfo();
            s1.isOpen = bubbleCheck1.isChecked();
            s1.sceneIndex = sceneSpinner1.getSelectedItemPosition();
            s1.showTypeIndex = showTypeSpinner1.getSelectedItemPosition();
            s1.secondTypeIndex = secondTypeSpinner1.getSelectedItemPosition();
            s1.secondReasonIndex = secondReasonSpinner1.getSelectedItemPosition();
            s1.jamDistance = distanceEdit1.getText().toString();
            s1.jamRemainTime = timeEdit1.getText().toString();

            BubblePanelSelectInfo.SelectedInfo s2 = new BubblePanelSelectInfo.SelectedInfo();
            s2.isOpen = bubbleCheck2.isChecked();
            s2.sceneIndex = sceneSpinner2.getSelectedItemPosition();
            s2.showTypeIndex = showTypeSpinner2.getSelectedItemPosition();
            s2.secondTypeIndex = secondTypeSpinner2.getSelectedItemPosition();
            s2.secondReasonIndex = secondReasonSpinner2.getSelectedItemPosition();
            s2.jamDistance = distanceEdit2.getText().toString();
            s2.jamRemainTime = timeEdit2.getText().toString();

            // A fresh two-entry list replaces any earlier one, in the same order restoreState
            // reads: group 1 first, then group 2. Both groups are saved whether or not their
            // checkbox is ticked, with isOpen recording the tick.
            List<BubblePanelSelectInfo.SelectedInfo> list = new ArrayList<>();
            list.add(s1);
            list.add(s2);
            selectInfo.selectedInfoList = list;

            // The snapshot is stored before the flag is set, so once the flag reads true the
            // matching choices are already in place.
            KitDataManager.getInstance().setBubbleSelectInfo(selectInfo);
            KitDataManager.getInstance().setBubbleSelectEnabled(true);
            startButton.setText("关闭拦截");
        } else {
            // 点击停止拦截
            KitDataManager.getInstance().setBubbleSelectEnabled(false);
            startButton.setText("开启拦截");
        }
    }

    public static void closePanel(View view) {
        DoKit.removeFloating(BubblePanelGarviraView.class);
    }
 }
