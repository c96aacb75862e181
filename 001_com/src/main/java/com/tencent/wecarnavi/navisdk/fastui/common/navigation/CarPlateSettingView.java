/*
 * Lets the user edit a car plate made of a province prefix, picked from a grid, followed by
 * characters typed into an EditText, and saves the joined string through NaviSdk settings. init
 * inflates the layout, finds the children, loads the stored plate through initData and applies
 * colours; show reloads the stored plate each time the page is made visible. A TextWatcher
 * upper-cases input, validates it and enables saving by length, while focus on the input hides the
 * province grid and tapping the province label shows it and dismisses the keyboard. Saving or
 * going back hides the view and reports the outcome to the ResultListener, and a save also reports
 * the page and action names chosen in initData to statistics.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.grideview.NoScrollGridView;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.Arrays;
import java.util.List;

/**
 * 车牌设置页面
 */
public class CarPlateSettingView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * First receives the inflated root, which is this view because the layout is attached to it;
     * findViews then replaces it with the n_main child.
     */
    private View mainView;

    /**
     * Plate read from settings by the latest initData call; the save path builds its own local
     * string instead of reading this field.
     */
    private String plateNumber;

    /**
     * Static, so these values are shared by every instance: each initData call overwrites them,
     * and the save path reads them.
     */
    private static String sPageName = "";
    private static String sActionName = "";
    
    private ResultListener resultListener;
    
    /**
     * Loaded once per instance; list order is the grid order, so indexOf gives the grid position
     * of a province.
     */
    private List<String> provinceList = Arrays.asList(FastUiUtils.getStringArray(ResourceIds.ArrayRes.province_name));
    
    private View bannerLayout;
    private NoScrollGridView gridView;
    private EditText editText;
    private TextView provinceText;
    private View backView;
    private TextView saveText;
    private ImageView deleteButton;
    
    /**
     * Replaced by a fresh adapter on every initData call, so refresh and item clicks always use
     * the latest one.
     */
    private ProvinceAdapter adapter = null;
    /**
     * -1 when no Bundle or no "action_type" key is given; the value 1 switches the statistics page
     * and action names.
     */
    private int actionType = -1;
    
    /**
     * Called by hideView with true after a successful save and false when the back view is tapped.
     */
    public interface ResultListener {
        public void onResult(boolean success);
    }
    
    /**
     * Both XML constructors pass no Bundle, so initData falls back to the default statistics
     * names.
     */
    public CarPlateSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, null);
    }    
    
    public CarPlateSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, null);
    }
    
    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }
    
    /**
     * Programmatic constructor; the Bundle may carry an int "action_type" that initData reads.
     */
    public CarPlateSettingView(Context context, Bundle initData) {
        super(context);
        this.init(context, initData);
    }
    
    /**
     * findViews must run before initData and applyTheme, since both use the child fields it
     * assigns.
     */
    private void init(Context context, Bundle initData) {
        this.context = context;
        final LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        mainView = layoutInflater.inflate(ResourceIds.LayoutRes.n_car_plate_setting_view, this);

        findViews(mainView);

        initData(initData);
        applyTheme();
    }
    
    /**
     * 显示或隐藏车牌设置页面
     */
    public void show(boolean isShow, Bundle initData) {
        // initData runs on every show, so the fields reflect the currently stored plate; it also
        // reattaches listeners and rebuilds the adapter.
        if(isShow) {
            initData(initData);
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }
    
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("CarPlateSettingView", "beforeTextChanged. s=" + s + " , start=" + start + " , count=" + count + " , after=" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("CarPlateSettingView", "onTextChanged. s=" + s + " , start=" + start + " , before=" + before + " , count=" + count);
            // Validation, delete-button visibility and save state all use the upper-cased text,
            // the same text that is written back to the field.
            String plateString = s.toString().toUpperCase();
            int length = plateString.length();
            
            // Removing the watcher before setText keeps the rewrite from re-entering onTextChanged
            // and recursing.
            editText.removeTextChangedListener(this);
            editText.setText(plateString.toUpperCase());
            // Puts the cursor right after the inserted text: typing one character at index 2 gives
            // start 2 and count 1, so the cursor lands at 3.
            editText.setSelection(start + count);
            editText.addTextChangedListener(this);
            
            // Runs on every change, so an invalid plate shows its toast again with each keystroke
            // until it is corrected.
            String message = validatePlate(plateString);
            if(!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(context, message);
            }
            updateDeleteVisibility(plateString);
            updateSaveEnabled(length);
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("CarPlateSettingView", "afterTextChanged. s=" + s);
        }
    };
    
    /**
     * Counts only the typed part, without the province: 5 characters disables saving, 6 or 7
     * enables it, and 8 disables it again.
     */
    private void updateSaveEnabled(int length) {
        if(length >= 6 && length <= 7) {
            saveText.setEnabled(true);
        } else {
            saveText.setEnabled(false);
        }
    }
    
    @Override
    public void onClick(View view) {
        Log.i("CarPlateSettingView", "onClick");
        final int id = view.getId();
        // Tapping the province label opens the grid and closes the keyboard.
        if (id == ResourceIds.IdRes.n_car_plate_province_text) {
            setListVisible(true);
        } else if (id == ResourceIds.IdRes.n_iv_back) {
            hideView(false);
        } else if (id == ResourceIds.IdRes.n_car_plate_save_text){
            // This text has already been upper-cased by the watcher, so validatePlate sees the
            // same form it checks while typing.
            final String number = editText.getText().toString();
            final String msg = validatePlate(number);
            if(TextUtils.isEmpty(msg)) {
                // The saved plate is the province label followed by the typed characters, e.g. a
                // province P and "A12345" give "PA12345".
                final String plateNumber = provinceText.getText() + number;
                NaviSdk.getSettings().setCarPlate(plateNumber , true);
                
                // Statistics are reported only when a page name is set; initData sets one on every
                // call.
                if(!TextUtils.isEmpty(sPageName)) {
                    collectAction(sPageName, sActionName);
                }
                
                hideView(true);
            } else {
                // On failure the view stays open and shows the first failing rule's message.
                ToastUtils.showToast(context, msg);
            }
        } else if(id == ResourceIds.IdRes.n_car_plate_delete_btn) {
            // Clearing the text goes through the watcher, which hides this button and disables
            // saving.
            editText.setText("");
        }
    }
    
    /**
     * Hides the view before notifying, so the listener sees it already gone.
     */
    private void hideView(boolean isSuccess) {
        setVisibility(View.GONE);
        if(resultListener != null) {
            resultListener.onResult(isSuccess);
        }
    }
    
    private String validatePlate(String number) {
        String result = null;
        if(!TextUtils.isEmpty(number)) {
            final String firstLetter = number.substring(0, 1);
            final String followLetters = number.substring(1);
            if(TextUtils.isDigitsOnly(firstLetter)) {
                result = "\u8f66\u724c\u53f7\u9996\u4f4d\u5fc5\u987b\u662f\u5b57\u6bcd,\u8bf7\u6838\u5bf9";
            } else if(number.contains("I")) {
                result = "\u8f66\u724c\u53f7\u4e2d\u4e0d\u5e94\u5305\u542b\u5b57\u6bcdI,\u8bf7\u6838\u5bf9";
            } else if(followLetters.contains("O")) {
                result = "\u8f66\u724c\u53f7\u4e2d\u4e0d\u5e94\u5305\u542b\u5b57\u6bcdO,\u8bf7\u6838\u5bf9";
            }
        }
        return result;
    }

    private void setListVisible(boolean visible) {
        // The hidden grid uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        final int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        gridView.setVisibility(visibility);
        if (visible) {
            final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            // Clearing focus fires focusListener with hasFocus false, which asks to show the grid
            // again; the repeat call only makes the grid visible again.
            editText.clearFocus();
        }
    }
    
    /**
     * 查找子视图并设置省份网格
     */
    protected void findViews(View conentView) {
        mainView = conentView.findViewById(ResourceIds.IdRes.n_main);
        gridView = (NoScrollGridView) conentView.findViewById(ResourceIds.IdRes.n_car_plate_province_grid);
        editText = (EditText) conentView.findViewById(ResourceIds.IdRes.n_car_plate_input);
        // The watcher is attached once here, so the setText calls made later in initData already
        // pass through it.
        editText.addTextChangedListener(textWatcher);
        
        provinceText = (TextView) conentView.findViewById(ResourceIds.IdRes.n_car_plate_province_text);
        // AUTO_FIT derives the column count from the measured width, the column width and the
        // horizontal spacing set below.
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setColumnWidth(FastUiUtils.getDimensionPixelSize(ResourceIds.DimenRes.n_car_plate_province_width));
        gridView.setHorizontalSpacing(FastUiUtils.getDimensionPixelSize(ResourceIds.DimenRes.n_car_plate_province_margin));
        gridView.setVerticalSpacing(FastUiUtils.getDimensionPixelSize(ResourceIds.DimenRes.n_car_plate_province_margin));
        
        backView = conentView.findViewById(ResourceIds.IdRes.n_iv_back);
        saveText = (TextView) conentView.findViewById(ResourceIds.IdRes.n_car_plate_save_text);
        deleteButton = (ImageView) conentView.findViewById(ResourceIds.IdRes.n_car_plate_delete_btn);
        bannerLayout = conentView.findViewById(ResourceIds.IdRes.n_banner_layout);
    }

    protected void applyTheme() {
        FastUiUtils.setImageDrawable(deleteButton, ResourceIds.DrawableRes.n_common_edit_clear_selector);
        FastUiUtils.setBackgroundColor(mainView, ResourceIds.ColorRes.n_maphomemore_content_bg);
        FastUiUtils.setBackground(bannerLayout, ResourceIds.DrawableRes.sdk_common_title_bg);
        FastUiUtils.setTextColor(provinceText, ResourceIds.ColorRes.sdk_common_btn_text_color_selected);
        FastUiUtils.setBackground(provinceText, ResourceIds.DrawableRes.sdk_car_plate_province_bg_selected);
        FastUiUtils.setTextColorList(saveText, ResourceIds.DrawableRes.sdk_highlight_button_text_color_selector);
        FastUiUtils.setBackground(saveText, ResourceIds.DrawableRes.sdk_highlight_btn_bg_selector);
        FastUiUtils.setTextColor(editText, ResourceIds.ColorRes.n_car_plate_search_text_color);
        
        FastUiUtils.setBackground(editText, ResourceIds.ColorRes.sdk_input_bg_color);
        final String hint = FastUiUtils.getString(ResourceIds.StringRes.setting_car_plate_input_hint_text);
        final SpannableString ss = new SpannableString(hint);
        // The size span is applied only to the hint, so the hint can be smaller or larger than the
        // typed text.
        ss.setSpan(new AbsoluteSizeSpan(FastUiUtils.getDimensionPixelSize(ResourceIds.DimenRes.tp_24), false), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
        FastUiUtils.setHintTextColor(editText, ResourceIds.ColorRes.n_common_search_hint_color);
    }

    /**
     * Sets click and focus listeners, resets the statistics names, splits the stored plate into
     * province and number, and rebuilds the grid adapter.
     */
    protected void initData(Bundle data) {
        Log.i("CarPlateSettingView", "onInitData");
        editText.setOnFocusChangeListener(focusListener);
        provinceText.setOnClickListener(this);
        backView.setOnClickListener(this);
        saveText.setOnClickListener(this);
        
        // 统计上报的页面与动作
        sPageName = "set";
        // The defaults are reset on every call, so a previous entry from route planning does not
        // carry over.
        sActionName = "1113";
        
        if(data != null) {
            actionType = data.getInt("action_type", -1); 

            if (actionType == 1) {
                // 从路线规划进入
                sPageName = "plan";
                sActionName = "1207";
            }
        }
        
        gridView.setOnItemClickListener(itemClickListener);
        // 初始化省份车牌号
        String province = null;
        String number = "";
        plateNumber =  NaviSdk.getSettings().getCarPlate();
        
        int position = 0;
        
        // A stored plate of at least 6 characters is split after its first character: "PA12345"
        // gives province "P" and number "A12345". indexOf returns -1 when the prefix is not in the
        // list, and that value is passed on to the adapter.
        if(!TextUtils.isEmpty(plateNumber) && plateNumber.length() >= 6) {
            saveText.setEnabled(true);
            
            province = plateNumber.subSequence(0, 1).toString();
            position = provinceList.indexOf(province);
            provinceText.setText(province);
            
            number = plateNumber.subSequence(1, plateNumber.length()).toString();
        } else {
            // A missing or shorter plate starts from the first province in the list with an empty
            // number.
            saveText.setEnabled(false);
            
            if(provinceList != null && provinceList.size() > 0) {
                province = provinceList.get(0);
            }
        }
        provinceText.setText(province);
        // This setText goes through textWatcher, which applies its own length rule to the number
        // part and can override the save state set above.
        editText.setText(number);

        adapter = new ProvinceAdapter(provinceList, position);
        gridView.setAdapter(adapter);
        
        updateDeleteVisibility(number);
        deleteButton.setOnClickListener(this);
        mainView.setOnClickListener(this);
        
    }

    private void updateDeleteVisibility(String plateString) {
        if(TextUtils.isEmpty(plateString)) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores positions whose province is empty; otherwise it updates the label and the adapter's
     * selected cell.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final String province = adapter.getProvince(position);
            if (!TextUtils.isEmpty(province)) {
                provinceText.setText(province);
                adapter.setSelectedPosition(position);
            }
        }
    };

    /**
     * The grid is hidden while the input has focus and shown when the input loses it.
     */
    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            setListVisible(!hasFocus);
        }
    };
    
    /**
     * Relies on the adapter that initData creates in every constructor.
     */
    public void refresh() {
        applyTheme();
        adapter.applyTheme();
    }
    
    /**
     * Logs the pair before handing it to the statistics service.
     */
    private void collectAction(String page, String action) {
        Logger2.log("CarPlateSettingView", "collectionActionDB:  page : " + page + " action : " + action);
        NaviSdk.getStatistics().reportEvent(page, action);
    }
}
