/*
 * Lets the user enter a vehicle plate one character per slot on two on-screen grids and, when
 * new-energy support is on, pick a power type before the plate is saved through the presenter.
 * plateChars holds one char per slot, with '#' for an empty slot. setSelection moves the highlight
 * and switches between the province grid (slot 0) and the letter/digit grid, and the key handlers
 * write into plateChars and the slot TextViews together. isPlateComplete and getEnergyType read
 * plateChars to decide whether the confirm button is enabled and whether the part after the
 * province counts as 6 or 7 characters. submitPlate strips placeholders and checks the text with
 * isValidPlate, then savePlate hands it to the presenter, and popWithRouteFlag leaves the page;
 * all of this rests on motor, plateLength and newEnergyEnabled, which the constructor fixes from
 * the NewEnergyManager config.
 */
package com.tencent.navibiz.setting.carplate;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.CustomFontButton;
import com.tencent.taes.util.ResourceUtil;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;

import app.diagnosis.DiagnosisManager;
import app.navi.guide.NaviSceneManager;

import java.util.regex.Pattern;

import app.skin3.ResourceUtils2;

import ui.dialog.TwoButtonDialog;

import carplate.CarPlateContract;
import carplate.CarPlateView;
import carplate.EditCarPlatePresenter;

/**
 * 车牌号设置页面
 */
public class EditCarPlateFragment extends BaseNavibizFragment implements CarPlateView {

    /**
     * Slot count: 7 when motor is true, 8 otherwise. The eighth slot (car_plate_7, newEnergyView)
     * is the optional last character, so a 7-character plate leaves it '#'.
     */
    public final int plateLength;

    private static final String TAG = "EditCarPlateFragment";

    // ===== Keyboard characters =====

    public final char[] provinceChars = "京津冀晋蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕←甘青宁新".toCharArray();
    /**
     * Keys of the letter/digit grid in display order: '←' deletes and the final '!' is the confirm
     * key. The span lookup in initView widens '!' so that the last row, Z to M plus '!', fills 7 +
     * 3 = 10 columns.
     */
    public final char[] plateKeyChars = "1234567890QWERTYUIOPASDFGHJKL←ZXCVBNM!".toCharArray();

    public View rootView;
    public ViewGroup plateContainer;//car plate page Container
    public ViewGroup cardContainer;//car card container
    public RecyclerView provinceRecycler;
    public RecyclerView carPlateRecycler;
    public ConstraintLayout deleteLayout;
    public TextView deleteButton;
    public ProvinceAdapter provinceAdapter;
    public CarPlateAdapter carPlateAdapter;
    /**
     * The slot ids follow the pattern "car_plate_" + index, and showCarPlate, setSelection and
     * onPlateKeyClick build these names to find a slot, so new slot ids must keep that pattern.
     */
    public TextView plateView0, plateView1, plateView2, plateView3, plateView4, plateView5, plateView6, newEnergyView;
    // Index of the currently selected plate slot
    public int selectedIndex;
    // Plate characters, one per slot.
    // `#` means this slot does not have a value yet.
    public char[] plateChars;
    // Whether the user picked the power type by hand.
    public boolean plateEdited = false;
    // Hides the power type keyboard on the first selection after loading.
    public boolean suppressKeyboard;
    /**
     * Read from selvoFen in the constructor. When true, the plate has 7 slots, the eighth view is
     * hidden and the new-energy features are off.
     */
    public boolean motor;
    /**
     * Created in the constructor with this fragment as its view, so it exists before initView
     * runs.
     */
    public CarPlateContract presenter;
    /**
     * Kept so that onDeleteClick can refuse to open a second dialog while one is still showing.
     */
    public TwoButtonDialog confirmDialog;
    /**
     * Config snapshot taken once at construction. It may be null, and then publicVersion and motor
     * both stay false.
     */
    public final NewSelvoFenInfo selvoFen;
    /**
     * True only when publicVersion is set and motor is not. It chooses the layout, turns on the
     * power-type panel and decides whether a power type is passed on save.
     */
    public boolean newEnergyEnabled = false;
    public boolean publicVersion = false;

    /**
     * Power-type panel. It is looked up only when newEnergyEnabled, so it stays null otherwise and
     * callers must check it or be gated by that flag.
     */
    public View keyboardView;
    public TextView fuelButton, evButton, phevButton;
    public CustomFontButton confirmButton;
    /**
     * -1 until initEnergyType or a button sets it. The fuel button sets 1, the ev button 2 and the
     * phev button 4; switchKeyboardPage may also derive it from the plate while plateEdited is
     * false.
     */
    public int powerType = -1;

    /**
     * Last-slot character held back when fuel is chosen for a full 8-slot plate. '#' means nothing
     * is held.
     */
    public Character pendingChar = '#';
    /**
     * The first plateLength - 1 characters at the moment the char was held. The held char is
     * restored only while the plate still starts with exactly this text.
     */
    public String pendingPrefix = "";

    /**
     * With a null config, motor stays false, so plateLength becomes 8 and newEnergyEnabled becomes
     * false.
     */
    public EditCarPlateFragment() {
        presenter = new EditCarPlatePresenter(this);
        selvoFen = NewEnergyManager.getInstance().getNewSelvoFenInfo();
        if(selvoFen != null) {
            publicVersion = selvoFen.isPublicVersion();
            motor = selvoFen.isMotor();
        }
        newEnergyEnabled = publicVersion && !motor;
        plateLength = motor ? 7 : 8;
    }

    /**
     * Finds the views, builds both grids and sets the listeners, then loads data. initData must
     * come after this wiring because setSelection and switchKeyboardPage use the slot views, the
     * adapters and, in new-energy mode, keyboardView.
     */
    @SuppressLint({"ClickableViewAccessibility", "CutPasteId"})
    @Override
    public void initView(View rootView) {
        this.rootView = rootView;
        plateContainer = rootView.findViewById(R.id.ll_root);
        cardContainer = rootView.findViewById(R.id.cl_root);
        deleteLayout = rootView.findViewById(R.id.delete_btn_ll);
        deleteButton = rootView.findViewById(R.id.tv_delete);
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));

        // 省份列表
        provinceRecycler = rootView.findViewById(R.id.car_plate_recyclerview_province);
        // 字符列表
        carPlateRecycler = rootView.findViewById(R.id.car_plate_recyclerview_car_plate);
        provinceAdapter = new ProvinceAdapter(provinceChars);
        // The province grid has 7 columns, and each key spans one column.
        provinceRecycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
        provinceRecycler.setAdapter(provinceAdapter);
        carPlateAdapter = new CarPlateAdapter(plateKeyChars, newEnergyEnabled);
        GridLayoutManager carLayoutManager = new GridLayoutManager(getContext(), 10);
        carLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last key ('!', position 37 of the 38 keys) spans 3 of the 10 columns, and
                // every other key spans 1.
                if (position == getKeyChars(EditCarPlateFragment.this).length - 1) {
                    return 3;
                }
                return 1;
            }
        });
        carPlateRecycler.setLayoutManager(carLayoutManager);
        carPlateRecycler.setAdapter(carPlateAdapter);
        // 车牌字符位置
        plateView0 = rootView.findViewById(R.id.car_plate_0);
        plateView1 = rootView.findViewById(R.id.car_plate_1);
        plateView2 = rootView.findViewById(R.id.car_plate_2);
        plateView3 = rootView.findViewById(R.id.car_plate_3);
        plateView4 = rootView.findViewById(R.id.car_plate_4);
        plateView5 = rootView.findViewById(R.id.car_plate_5);
        plateView6 = rootView.findViewById(R.id.car_plate_6);
        newEnergyView = rootView.findViewById(R.id.car_plate_7);

        // Motorcycle plates use only slots 0 to 6, so the eighth slot is removed from the layout.
        if (motor) {
            newEnergyView.setVisibility(View.GONE);
        }

        // Setting click listener
        bindSlotClicks(motor);
        // Does nothing unless newEnergyEnabled. Otherwise the panel, the power buttons and
        // confirmButton stay null.
        bindEnergyViews(rootView);

        // A province key writes slot 0 and then moves the highlight to slot 1.
        provinceAdapter.setOnClickListener(data -> {
            onProvinceKeyClick(rootView, data);
        });

        carPlateAdapter.setOnClickListener(data -> {
            onPlateKeyClick(rootView, data);
        });

        // Order matters. initData selects slot 0, updateLayoutParams sizes the card, and
        // updateAccessibility reads confirmButton's text, which is null-checked because the button
        // exists only in new-energy mode.
        initData();
        updateLayoutParams();
        updateAccessibility();

    }

    @Override
    public int getLayoutId() {
        // The new-energy layout must contain the panel and the power buttons, because
        // bindEnergyViews looks them up without null checks.
        return newEnergyEnabled ? R.layout.fragment_setting_car_plate_energy_type : R.layout.fragment_setting_car_plate;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 when isPortraitBottomCard() is true, else 0.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    public final void bindSlotClicks(boolean motor) {
        // Slots 0 to 6 always get a listener, but the eighth slot gets one only when motor is
        // false, which matches the hidden view.
        plateView0.setOnClickListener(v -> clickSlot0(v));
        plateView1.setOnClickListener(v -> clickSlot1(v));
        plateView2.setOnClickListener(v -> clickSlot2(v));
        plateView3.setOnClickListener(v -> clickSlot3(v));
        plateView4.setOnClickListener(v -> clickSlot4(v));
        plateView5.setOnClickListener(v -> clickSlot5(v));
        plateView6.setOnClickListener(v -> clickSlot6(v));
        if (!motor) {
            newEnergyView.setOnClickListener(v -> clickSlot7(v));
        }
    }

    /**
     * Each clickSlotN passes its fixed index to selectSlot, which logs the edit and moves the
     * highlight.
     */
    private void clickSlot0(View v) {
        selectSlot(0);
    }

    private void clickSlot1(View v) {
        selectSlot(1);
    }

    private void clickSlot2(View v) {
        selectSlot(2);
    }

    private void clickSlot3(View v) {
        selectSlot(3);
    }

    private void clickSlot4(View v) {
        selectSlot(4);
    }

    private void clickSlot5(View v) {
        selectSlot(5);
    }

    private void clickSlot6(View v) {
        selectSlot(6);
    }

    private void clickSlot7(View v) {
        selectSlot(7);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindEnergyViews(View rootView) {
        // Returning here leaves every power-type field null. The tab update methods dereference
        // those fields, and they are reached only from these buttons or from paths that check
        // newEnergyEnabled.
        if (!newEnergyEnabled) {
            TLog.d(TAG, "initNewEnergyPowerTypeRelateView not public version");
            return;
        }

        keyboardView = rootView.findViewById(R.id.car_plate_keyboard);
        fuelButton = rootView.findViewById(R.id.btn_fuel);
        evButton = rootView.findViewById(R.id.btn_ev);
        phevButton = rootView.findViewById(R.id.btn_phev);
        confirmButton = rootView.findViewById(R.id.btn_setting_car_plate_energy_type);

        // The panel starts visible. The first switchKeyboardPage call after initData hides it
        // again because suppressKeyboard is set.
        keyboardView.setVisibility(View.VISIBLE);

        fuelButton.setOnClickListener(v -> selectFuelType(v));
        evButton.setOnClickListener(v -> selectEvType(v));
        phevButton.setOnClickListener(v -> selectPhevType(v));

        confirmButton.setOnClickListener(v -> onConfirmClick(v));

        // Any touch on the root goes through handleKeyboardTouch, so a tap outside the panel
        // closes it.
        rootView.setOnTouchListener((v, event) -> handleKeyboardTouch(v, event));
    }

    private boolean handleKeyboardTouch(View v, MotionEvent event) {
        // Only the first touch-down is examined, so moves and lifts pass through untouched.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (keyboardView.getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect rect = new Rect();
        keyboardView.getGlobalVisibleRect(rect);

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // A down point outside the panel's global visible rect (compared with getRawX/getRawY)
        // hides the panel and consumes the event. A down inside the panel returns false so its
        // buttons still get the tap.
        if (!rect.contains(x, y)) {
            keyboardView.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    private void selectFuelType(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.EDIT_CAR_PLATE);
        // Marking the choice as manual stops switchKeyboardPage from overwriting powerType with
        // getEnergyType.
        plateEdited = true;
        keyboardView.setVisibility(View.GONE);

        // Tapping the type that is already chosen only hides the panel.
        if (powerType == 1) {
            return;
        }

        powerType = 1;
        // Checked after powerType becomes 1, so a full 8-slot plate gives getEnergyType 2. For
        // example, "京A12345" plus '6' in slot 7 gives a tail of "A123456" (7 chars), so the '6' is
        // moved aside and slot 7 shows the placeholder.
        if ((isPlateComplete() && getEnergyType() == 2) || getEnergyType() == 4) {
            moveLastCharToPending(newEnergyView);
            keyboardView.setVisibility(View.GONE);
        }
        // The confirm button ends up enabled only for a complete plate whose last slot is empty.
        updateFuelTabUi();
    }

    private void selectEvType(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.EDIT_CAR_PLATE);
        plateEdited = true;
        keyboardView.setVisibility(View.GONE);

        if (powerType == 2) {
            return;
        }

        powerType = 2;
        // Undoes an earlier fuel tap's move. For example, if slots 0 to 6 still read "京A12345" and
        // slot 7 is empty, the held '6' returns to slot 7 and the pending state is cleared.
        if (pendingChar != '#') {
            if (plateChars[plateLength - 1] == '#' &&
                    pendingPrefix.equals(new String(plateChars).substring(0, plateLength - 1))) {
                if (getEnergyType() == 1) {
                    newEnergyView.setText(String.valueOf(pendingChar));
                    plateChars[plateLength - 1] = pendingChar;

                    pendingChar = '#';
                    pendingPrefix = "";
                    refreshNewEnergyLabel();
                }
            }
        }
        // Confirm is enabled here only if the plate is complete with all 8 slots filled.
        updateEvTabUi();
    }

    private void selectPhevType(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.EDIT_CAR_PLATE);
        plateEdited = true;
        keyboardView.setVisibility(View.GONE);

        if (powerType == 4) {
            return;
        }

        powerType = 4;
        // Same restore step as selectEvType. A held char goes back only if the first slots are
        // unchanged since it was held.
        if (pendingChar != '#') {
            if (plateChars[plateLength - 1] == '#' &&
                    pendingPrefix.equals(new String(plateChars).substring(0, plateLength - 1))) {
                if (getEnergyType() == 1) {
                    newEnergyView.setText(String.valueOf(pendingChar));
                    plateChars[plateLength - 1] = pendingChar;

                    pendingChar = '#';
                    pendingPrefix = "";
                    refreshNewEnergyLabel();
                }
            }
        }
        // Shares the ev tab's enable rule, so phev and ev both need a full 8-slot plate to
        // confirm.
        updatePhevTabUi();
    }

    private void onConfirmClick(View v) {
        // In new-energy mode this button is the only way to save, because the '!' grid key only
        // hides the panel there.
        submitPlate();
    }

    private void onBackClick(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
        // Leaves without saving. Nothing typed on this page is kept.
        mainView.popBackView();
    }

    public static void onClearCancelled(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        // Closes the clear dialog and leaves the plate and the page unchanged.
        dialog.dismiss();
    }

    private void onClearConfirmed(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        // Resets the manual flag and any held char, then saves an empty plate with the current
        // powerType. savePlate also pops this page.
        plateEdited = false;
        pendingChar = '#';
        pendingPrefix = "";
        savePlate("", powerType);
        dialog.dismiss();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the card size, because width and height depend on orientation.
        updateLayoutParams();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Runs presenter.syncAssets2 each time the page stops, whether or not anything was saved.
        presenter.syncAssets2();
    }

    /**
     * 重新测量屏幕，修整卡片宽度
     */
    public final void updateLayoutParams() {
        // In landscape, both containers take the skin_card_width_3 width, and they match the
        // parent's height in new-energy mode or wrap otherwise. In portrait, the card spans the
        // width and is fixed at dp_840 high in new-energy mode (wrap otherwise), while the plate
        // container always matches the width and wraps its content.
        boolean island = isLandScape();
        setCardWidthType((island ? CardWidthType.buildWrapMatchCard() : CardWidthType.buildFullScreenCard())
                .addAutoGlobalShadow(true, true)
                .addDefaultCardEdgeSpace(false)
                .build());

        ViewGroup.LayoutParams layoutParams = plateContainer.getLayoutParams();
        ViewGroup.LayoutParams clLayoutParams = cardContainer.getLayoutParams();
        if (island) {
            clLayoutParams.width = layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_3);
            if (newEnergyEnabled) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                clLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                clLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            cardContainer.setLayoutParams(clLayoutParams);
            plateContainer.setLayoutParams(layoutParams);
        } else {
            if (newEnergyEnabled) {
                int cardHeight = getResources().getDimensionPixelOffset(R.dimen.dp_840);
                clLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                clLayoutParams.height = cardHeight;
            } else {
                clLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                clLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            cardContainer.setLayoutParams(clLayoutParams);

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            plateContainer.setLayoutParams(layoutParams);
        }
        //refresh card height and width
        refreshCardHeightWidth();
    }

    public static char[] getKeyChars(EditCarPlateFragment fragment) {
        // Static accessor for the grid's key array, used by the span lookup to find the last
        // position.
        return fragment.plateKeyChars;
    }

    public static boolean isValidPlate(String text) {
        // Trims the text, then requires both the pattern and at most 3 Latin letters. Null or
        // blank text gives false.
        boolean patternMatch = false;
        int letterCount = 0;
        if(text != null) {
            text = text.trim();
        }
        if (text != null && !text.isEmpty()) {
            // A whole plate of 7 or 8 chars: a province or letter, a letter, 4 or 5 letters or
            // digits, and one final char. For example, "京A12345" passes with 1 letter, and
            // "京ABCD12" matches the pattern but has 4 letters, so it is rejected.
            patternMatch = Pattern.matches("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳]{1}$", text);

            /**
             * 车牌过滤：同时满足以下两个条件，才能算是一个有效的车牌号
             * 1、车牌格式是正确的
             * 2、车牌号中英文字母个数小于等于3
             */
            for (char ch : text.toCharArray()) {
                if (('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z')) {
                    letterCount++;
                }
            }
        }
        return patternMatch && letterCount <= 3;
    }

    @Override
    public void showCarPlate(CarNumberPlate carNumberPlate) {
        // A null plate or one with no number is treated like an empty string.
        String carPlate = carNumberPlate == null ? "" : carNumberPlate.carNumber;
        plateChars = new char[plateLength];
        // Every slot is reset to '#' first, so characters from an earlier load never remain.
        for (int i = 0; i < plateLength; i++) {
            plateChars[i] = '#';
        }
        if (!TextUtils.isEmpty(carPlate)) {
            // Extra characters are dropped. For example, a 9-char number on an 8-slot plate keeps
            // its first 8.
            int len = Math.min(carPlate.length(), plateLength);
            for (int i = 0; i < len; i++) {
                plateChars[i] = carPlate.charAt(i);
            }
            // The clear button appears only when a stored plate exists.
            deleteButton.setEnabled(true);
            deleteLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.car_plate_btn_delete_it));
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < plateChars.length; i++) {
            // Each slot view is found by its built id name and skipped if it is missing.
            TextView view = rootView.findViewById(ResourceUtil.getResId(getContext(), "car_plate_" + i, "id"));
            if (view != null) {
                if (plateChars[i] != '#') {
                    view.setText(String.valueOf(plateChars[i]));
                    refreshNewEnergyLabel();
                } else {
                    // The empty last slot is displayed as 新能源
                    if (i == plateChars.length - 1 && !motor) {
                        view.setText("新\n能\n源");
                        refreshNewEnergyLabel();
                    } else {
                        view.setText("");
                    }
                }
            }
        }
        // Runs after the slots are filled, so the tab and confirm state reflect the loaded plate.
        initEnergyType();
    }

    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(false);
    }

    @Override
    public void showTrafficEventIcon2() {
    }

    /**
     * In practice this does anything only in new-energy mode. The content description is a copy of
     * the button's text at this moment and does not follow later text changes.
     */
    public final void updateAccessibility() {
        if (confirmButton != null) {
            confirmButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            String contentDescription = confirmButton.getText().toString();
            confirmButton.setContentDescription(contentDescription);
        }
    }

    public final void initEnergyType() {
        if (!newEnergyEnabled) {
            TLog.d(TAG, "initCarPlateNewEnergyType not public version");
            return;
        }

        if (selvoFen != null) {
            // Takes the power type from the snapshot made at construction, not from a fresh
            // config.
            powerType = selvoFen.powerType;
        }

        if (powerType == 1) {
            updateFuelTabUi();
        } else if (powerType == 2) {
            updateEvTabUi();
        } else if (powerType == 4) {
            updatePhevTabUi();
        } else {
            // Any other stored value, including -1, leaves no tab highlighted and confirm
            // disabled.
            confirmButton.setSelected(false);
            confirmButton.setEnabled(false);
        }
    }

    public final void initData() {
        // Makes the first switchKeyboardPage call hide the panel instead of showing it.
        suppressKeyboard = true;
        presenter.pullCarPlateAssets();
        // setSelection reads plateChars, which only showCarPlate allocates, so a plate must have
        // been shown before this first selection.
        setSelection(0);
    }

    public final void selectSlot(int index) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.EDIT_CAR_PLATE);
        // Logs the edit for diagnosis before moving the highlight.
        setSelection(index);
    }

    private void onDeleteClick(View v) {
        // A second tap while the dialog is showing is ignored, and it is not logged again.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RESET_CAR_PLATE);
        confirmDialog = mainView.getDialogManager()
                .newBuilder(getHostActivity())
                .setTitle("是否清空车辆信息")
                .setMessage("清空后将无法使用避开限行服务")
                .setLeftText("确定")
                .setRightText("取消")
                .setLeftListener(dialog -> onClearConfirmed(dialog))
                .setRightListener(dialog -> onClearCancelled(dialog))
                .buildTitledTwoButtonDialog();
        // The left button clears the plate through onClearConfirmed, and the right button only
        // closes the dialog.
        confirmDialog.showSafely();
    }

    /**
     * 设置当前输入的车牌字符位置，并切换键盘
     *
     * @param index 车牌字符下标
     */
    public final void setSelection(int index) {
        // 前一个标记为非选中状态
        TextView view = rootView.findViewById(ResourceUtil.getResId(getContext(), "car_plate_" + selectedIndex, "id"));
        // selectedIndex starts at 0, so the first call un-highlights slot 0 before highlighting
        // the target.
        view.setSelected(false);
        // 下标超出最后一位时，只刷新键盘
        if (index == plateLength) {
            // The index is at least 7 here, so the letter/digit grid is shown with no selected
            // char and no slot highlighted.
            switchKeyboardPage(index != 0, "", isPlateComplete());
            return;
        }
        // -1 表示无需选中
        if (index == -1) {
            // The old slot stays recorded as selectedIndex, but no slot is highlighted and the
            // keyboard is unchanged.
            return;
        }
        view = rootView.findViewById(ResourceUtil.getResId(getContext(), "car_plate_" + index, "id"));
        view.setSelected(true);
        selectedIndex = index;
        // 第一位显示省份键盘，其余显示字符键盘
        switchKeyboardPage(index != 0, view.getText().toString(), isPlateComplete());
    }

    public final boolean isPlateComplete() {
        String carPlate;
        int requiredLength;

        // Slot 0 (province) is never counted. Motor plates need slots 1 to 6 filled. Other plates
        // need slots 1 to 6 when the last slot is empty, or slots 1 to 7 when it is filled.
        if (motor) {
            carPlate = new String(plateChars).substring(1, plateLength);
            requiredLength = plateLength - 1;
        } else {
            if (plateChars[plateLength - 1] == '#') {
                carPlate = new String(plateChars).substring(1, 7);
                requiredLength = 6;
            } else {
                carPlate = new String(plateChars).substring(1, plateLength);
                requiredLength = plateLength - 1;
            }
        }

        TLog.d(TAG, "getOkBtnEnable carPlate=" + carPlate + ";");
        carPlate = stripPlaceholder(carPlate);
        TLog.d(TAG, "getOkBtnEnable carPlate=" + carPlate + ";");
        // For example, 京,A,1,#,3,4,5,# gives a substring of "A1#345" and a stripped length of 5,
        // which is not 6, so the plate is incomplete.
        return carPlate.length() == requiredLength;
    }

    public final int getEnergyType() {
        if (motor) {
            // Motor plates always count as type 1.
            return 1;
        }
        int carLength;
        String carPlate;
        if (plateChars[plateLength - 1] == '#') {
            carLength = 6;
            carPlate = new String(plateChars).substring(1, 7);
        } else {
            carLength = 7;
            carPlate = new String(plateChars).substring(1, plateLength);
        }
        TLog.d(TAG, "getCarPlateEnergyType carPlate=" + carPlate + ";");
        carPlate = stripPlaceholder(carPlate);
        TLog.d(TAG, "getCarPlateEnergyType carPlate=" + carPlate + ";");

        // A gap anywhere in the counted slots makes the lengths differ and falls through to 1.
        // Only a fully filled 7-char tail gives 4 when powerType is 4, and 2 otherwise.
        if (carPlate.length() == carLength) {
            if (carPlate.length() == 6) {
                return 1;
            } else {
                return powerType == 4 ? 4 : 2;
            }
        }

        return 1;
    }

    public final void updateFuelTabUi() {
        fuelButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_fuel_type));
        fuelButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));

        // Confirm is enabled only for a complete plate with an empty last slot under the fuel
        // type. For example, "京A12345" enables it, and typing an eighth char disables it until ev
        // or phev is chosen.
        if (isPlateComplete() && powerType == 1 && getEnergyType() == 1) {
            confirmButton.setSelected(true);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setSelected(false);
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_fuel_type));

        evButton.setBackground(null);
        phevButton.setBackground(null);

        evButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        phevButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
    }

    public final void updateEvTabUi() {
        evButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_ev_type));

        // Confirm needs a complete 8-slot plate under ev or phev. A 7-char plate keeps it
        // disabled.
        if (isPlateComplete() && (powerType == 4 || powerType == 2)
                && (getEnergyType() == 2 || getEnergyType() == 4)) {
            confirmButton.setSelected(true);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setSelected(false);
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_ev_type));

        evButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));

        fuelButton.setBackground(null);
        phevButton.setBackground(null);

        fuelButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        phevButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
    }

    public final void updatePhevTabUi() {
        // Uses the same drawable as the ev tab, and only the highlighted tab changes.
        phevButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_ev_type));

        if (isPlateComplete() && (powerType == 4 || powerType == 2)
                && (getEnergyType() == 2 || getEnergyType() == 4)) {
            confirmButton.setSelected(true);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setSelected(false);
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_ev_type));

        phevButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_reverse_white));

        evButton.setBackground(null);
        fuelButton.setBackground(null);

        evButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        fuelButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
    }

    public final String stripPlaceholder(String carPlate) {
        // Removes every '#'. Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(carPlate)) {
            carPlate = carPlate.replace("#", "");
        }
        return carPlate;
    }

    /**
     * 根据当前选中的 tag 以及传入的字符 设置更新对应的车牌号码 更新输入车牌 index 位置
     *
     * @param view 页面根布局
     * @param data 当前确定要输入的字符
     */
    private void onProvinceKeyClick(View view, String data) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.EDIT_CAR_PLATE);
        // The province grid is visible only while slot 0 is selected, so selectedIndex is 0 here
        // and this view is its slot.
        TextView tv = view.findViewById(R.id.car_plate_0);
        // 如果点击是删除按钮，删除当前字符即可
        if ("←".equals(data)) {
            // Delete clears slot 0 and keeps it selected, since there is no earlier slot.
            tv.setText("");
            plateChars[selectedIndex] = '#';
            return;
        }
        tv.setText(data);
        plateChars[selectedIndex] = data.charAt(0);
        // A chosen province always moves on to slot 1.
        setSelection(1);
    }

    /**
     * 根据当前选中的 tag 以及传入的字符 设置更新对应的车牌号码 更新输入车牌 index 位置
     *
     * @param view 页面根布局
     * @param data 当前确定要输入的字符
     */
    private void onPlateKeyClick(View view, String data) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.EDIT_CAR_PLATE);
        TextView tv = view.findViewById(ResourceUtil.getResId(getContext(), "car_plate_" + selectedIndex, "id"));
        // 如果点击是删除按钮，删除当前字符即可
        if ("←".equals(data)) {
            // If the slot shows a real char, delete clears it and stays. If it is empty or shows
            // the placeholder, delete marks it '#' and steps back without clearing the previous
            // slot. For example, deleting on empty slot 1 returns to slot 0 and the province grid.
            if (!TextUtils.isEmpty(tv.getText()) && !"新\n能\n源".equals(tv.getText().toString())) {
                tv.setText("");
                plateChars[selectedIndex] = '#';
                setSelection(selectedIndex);
            } else {
                plateChars[selectedIndex] = '#';
                setSelection(selectedIndex - 1);
            }

            // The last slot is reset to the placeholder on a delete only when it no longer holds
            // a character.
            if (!motor && plateChars[plateLength - 1] == '#') {
                newEnergyView.setText("新\n能\n源");
                refreshNewEnergyLabel();
            }

            return;
        }

        // 确认键
        if ("!".equals(data)) {
            // In new-energy mode, '!' only hides the panel, and saving goes through confirmButton
            // with a power type.
            if (newEnergyEnabled) {
                if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
                return;
            }
            submitPlate();
            return;
        }

        tv.setText(data);
        plateChars[selectedIndex] = data.charAt(0);
        // Typing on the last slot stays there, so later keys overwrite it. For example, on an
        // 8-slot plate, slot 7 keeps the selection.
        if (selectedIndex >= plateLength - 1) {
            setSelection(selectedIndex);
        } else {
            setSelection(selectedIndex + 1);
        }
        // Restyles the last slot after any write, in case it changed from placeholder to char.
        refreshNewEnergyLabel();
    }

    /**
     * The placeholder text gets the smaller skin_text_size_4 size, any other text gets dp_42, and
     * both use the same color list. Motor plates have no last slot to style.
     */
    public final void refreshNewEnergyLabel() {
        if (motor) {
            return;
        }

        if ("新\n能\n源".equals(newEnergyView.getText().toString())) {
            newEnergyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils2.getDimenPx(R.dimen.skin_text_size_4));
            newEnergyView.setTextColor(ResourceUtils2.getColorStateList(R.color.shape_eco_new_energy));
        } else {
            newEnergyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils2.getDimenPx(R.dimen.dp_42));
            newEnergyView.setTextColor(ResourceUtils2.getColorStateList(R.color.shape_eco_new_energy));
        }
    }

    public final void switchKeyboardPage(boolean isCarPlat, String selectChar, boolean isCanSearch) {
        if (newEnergyEnabled) {
            // The first call after initData hides the panel once. Every later call shows it,
            // derives powerType from the plate unless the user chose a type by hand, and refreshes
            // the tabs.
            if (suppressKeyboard) {
                suppressKeyboard = false;
                keyboardView.setVisibility(View.GONE);
            } else {
                keyboardView.setVisibility(View.VISIBLE);
                if (!plateEdited) {
                    powerType = getEnergyType();
                }
                updateEnergyTabUi(powerType);
            }
        }

        // Exactly one of the two grids is visible at a time.
        carPlateRecycler.setVisibility(isCarPlat ? View.VISIBLE : View.GONE);
        provinceRecycler.setVisibility(isCarPlat ? View.GONE : View.VISIBLE);
        if (isCarPlat) {
            // The letter/digit grid also receives completeness and powerType for its own key
            // state.
            carPlateAdapter.selectChar(selectChar, isCanSearch, powerType);
        } else {
            provinceAdapter.selectProvince(selectChar);
        }
    }

    public final void updateEnergyTabUi(int type) {
        // 4 selects phev and 2 selects ev. Any other value, including -1 and 1, selects fuel.
        switch (type) {
            case 4:
                updatePhevTabUi();
                break;
            case 2:
                updateEvTabUi();
                break;
            default:
                updateFuelTabUi();
                break;
        }
    }

    public final void submitPlate() {
        String carPlate;
        if (motor) {
            carPlate = new String(plateChars).substring(0, plateLength);
        } else {
            // Uses 7 chars when the last slot is empty and 8 when it is filled. Motor plates use
            // their 7 slots.
            if (plateChars[plateLength - 1] == '#') {
                carPlate = new String(plateChars).substring(0, 7);
            } else {
                carPlate = new String(plateChars).substring(0, plateLength);
            }
        }

        TLog.d(TAG, "carPlate=" + carPlate + ";");
        // Gaps collapse. For example, "京A1#345" becomes "京A1345", which is too short for the
        // pattern and is rejected with a toast.
        carPlate = stripPlaceholder(carPlate);
        TLog.d(TAG, "getRealCarPlate carPlate=" + carPlate + ";");
        // An empty plate skips validation and is saved as empty, which clears the stored plate.
        if (!TextUtils.isEmpty(carPlate)) {
            if (!isValidPlate(carPlate)) {
                ToastUtil.show(getContext(), "请输入正确的车牌号码");
                return;
            }
        }

        savePlate(carPlate, powerType);
    }

    public final void moveLastCharToPending(TextView last) {
        // The prefix is recorded before the slot is cleared, so selectEvType and selectPhevType
        // can tell whether the plate has been edited since.
        pendingPrefix = new String(plateChars).substring(0, plateLength - 1);
        pendingChar = plateChars[plateLength - 1];

        plateChars[plateLength - 1] = '#';
        // Re-selecting the last slot refreshes the keyboard and the tabs for the shorter plate.
        setSelection(plateLength - 1);

        last.setText("新\n能\n源");
        refreshNewEnergyLabel();
    }

    public final void savePlate(String normalizedPlate, int newEnergyType) {
        // isSame is taken before onPlateInputComplete runs, and only a change requests a route
        // recalculation in popWithRouteFlag.
        boolean isSame = presenter.isSameCarPlate(normalizedPlate);
        if (newEnergyEnabled) {
            presenter.onPlateInputComplete(normalizedPlate, newEnergyType);
            // The power type is written into the config fetched fresh here, not into the snapshot
            // held in selvoFen, and the consumption view is then notified.
            NewSelvoFenInfo info = NewEnergyManager.getInstance().getNewSelvoFenInfo();
            info.powerType = newEnergyType;
            NewEnergyManager.getInstance().updateConfigAndNotifyConsumptionView(info);
        } else {
            // Without new-energy support, the presenter always gets -1 as the power type.
            presenter.onPlateInputComplete(normalizedPlate, -1);
        }
        popWithRouteFlag(!isSame);
    }

    /**
     * Always sets isTriggerRouteCalculate and fills "from" with fromEditPlate only when the caller
     * gave none. Pops straight back to the route list only when that fragment exists and a route
     * scene is active, except when opened from fromVelsaTixBind.
     */
    public final void popWithRouteFlag(boolean isTriggerRouteCalculate) {
        // The bundle returned by getArguments is changed in place, and a new one is used only when
        // the fragment has no arguments.
        Bundle fragmentArguments = getArguments();
        if (fragmentArguments == null) {
            fragmentArguments = new Bundle();
        }
        fragmentArguments.putBoolean("isTriggerRouteCalculate", isTriggerRouteCalculate);
        // from is read before the default is written, so the check below sees the caller's value
        // and never sees fromEditPlate.
        String from = fragmentArguments.getString("from");
        if (TextUtils.isEmpty(from)) {
            fragmentArguments.putString("from", "fromEditPlate");
        }

        // The route list lookup happens before branching, and it matters only when from is not
        // fromVelsaTixBind.
        BaseNewFragment baseNaviFragment = mainView.getFragmentByTag("RouteListFragment");
        if ("fromVelsaTixBind".equals(from)) {
            mainView.popBackView(fragmentArguments);
        } else if (baseNaviFragment instanceof RouteListFragment && NaviSceneManager.getInstance().isRouteScene()) {
            mainView.popBackViewToTag("RouteListFragment", fragmentArguments);
        } else {
            mainView.popBackView(fragmentArguments);
        }
    }
}
