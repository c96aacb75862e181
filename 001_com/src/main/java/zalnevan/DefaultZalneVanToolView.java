/*
 * Floating panel that shows one config object from KitDataManager as editable numbers and writes
 * edits back into it. onViewCreated runs initView, then showConfigInfo, then bindTextListeners.
 * Fields are null until initView finds them, and filling them before any watcher exists keeps the
 * initial setText calls from reaching applySkewValue. The seven lane and seven vertical inputs
 * push each edit into configInfo at once, while the ten scope inputs are read only when Save is
 * pressed. Save hands the edited configInfo back to KitDataManager, and the close icon removes the
 * panel.
 */
package zalnevan;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.wecarnavi.business.bean.DefaultZalneVanConfigInfo;

public class DefaultZalneVanToolView extends ConfigurableGarviraView {

    /**
     * Lane input k shows and edits laneScreenSkews[k], for k from 0 to 6; initView binds them to
     * et_lane_16 through et_lane_22 in order.
     */
    public EditText laneSkewInput0;
    public EditText laneSkewInput1;
    public EditText laneSkewInput2;
    public EditText laneSkewInput3;
    public EditText laneSkewInput4;
    public EditText laneSkewInput5;
    public EditText laneSkewInput6;

    /**
     * Vertical input k shows and edits verticalScreenSkews[k], for k from 0 to 6; initView binds
     * them to et_vertical_16 through et_vertical_22 in order.
     */
    public EditText verticalSkewInput0;
    public EditText verticalSkewInput1;
    public EditText verticalSkewInput2;
    public EditText verticalSkewInput3;
    public EditText verticalSkewInput4;
    public EditText verticalSkewInput5;
    public EditText verticalSkewInput6;

    /**
     * Scope inputs 0 to 9 map to skewScopesByHand[0] to [9] and to et_scope_13 through
     * et_scope_22; they have no text watcher and reach the config only through saveScopesByHand on
     * save.
     */
    public EditText scopeByHandInput0;
    public EditText scopeByHandInput1;
    public EditText scopeByHandInput2;
    public EditText scopeByHandInput3;
    public EditText scopeByHandInput4;
    public EditText scopeByHandInput5;
    public EditText scopeByHandInput6;
    public EditText scopeByHandInput7;
    public EditText scopeByHandInput8;
    public EditText scopeByHandInput9;

    public Button saveButton;

    /**
     * Shared by the display, the live watchers and save, and replaced each time showConfigInfo
     * runs. When it is null, edits and save do nothing.
     */
    public DefaultZalneVanConfigInfo configInfo;

    /**
     * Nothing is prepared before the view exists; all setup happens in onViewCreated.
     */
    @Override
    public void onCreate(Context context) {

    }

    /**
     * Inflated without a parent, so layout params from the XML root are not applied here. Sizing
     * comes from initGarviraViewLayoutParams instead.
     */
    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context)
                .inflate(R.layout.view_kit_default_skew_angle, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        initView();
        showConfigInfo();
        bindTextListeners();
    }

    /**
     * Reloads configInfo from KitDataManager and copies each array into its inputs. An array is
     * shown only if it is non-null and long enough: 7 for each skew array, 10 for the scopes.
     * Otherwise those inputs keep whatever text they had. Extra elements are ignored, so a lane
     * array of length 9 fills the seven lane inputs from indices 0 to 6.
     */
    public final void showConfigInfo() {
        configInfo = KitDataManager.getInstance().getDefaultZalneVanConfig();
        TLog.d("DefaultSkewAngelToolView", "mDefaultZalneVanConfigInfo = ", configInfo);
        // With no config nothing is copied, and every input keeps its layout text.
        if (configInfo != null) {
            if (configInfo.laneScreenSkews != null && configInfo.laneScreenSkews.length >= 7) {
                int[] laneScreenSkew = configInfo.laneScreenSkews;
                laneSkewInput0.setText(String.valueOf(laneScreenSkew[0]));
                laneSkewInput1.setText(String.valueOf(laneScreenSkew[1]));
                laneSkewInput2.setText(String.valueOf(laneScreenSkew[2]));
                laneSkewInput3.setText(String.valueOf(laneScreenSkew[3]));
                laneSkewInput4.setText(String.valueOf(laneScreenSkew[4]));
                laneSkewInput5.setText(String.valueOf(laneScreenSkew[5]));
                laneSkewInput6.setText(String.valueOf(laneScreenSkew[6]));
            }
            if (configInfo.verticalScreenSkews != null && configInfo.verticalScreenSkews.length >= 7) {
                int[] verticalScreenSkew = configInfo.verticalScreenSkews;
                verticalSkewInput0.setText(String.valueOf(verticalScreenSkew[0]));
                verticalSkewInput1.setText(String.valueOf(verticalScreenSkew[1]));
                verticalSkewInput2.setText(String.valueOf(verticalScreenSkew[2]));
                verticalSkewInput3.setText(String.valueOf(verticalScreenSkew[3]));
                verticalSkewInput4.setText(String.valueOf(verticalScreenSkew[4]));
                verticalSkewInput5.setText(String.valueOf(verticalScreenSkew[5]));
                verticalSkewInput6.setText(String.valueOf(verticalScreenSkew[6]));
            }
            if (configInfo.skewScopesByHand != null && configInfo.skewScopesByHand.length >= 10) {
                int[] skewScopesByHand = configInfo.skewScopesByHand;
                // Concatenating with an empty string gives the same decimal text as String.valueOf
                // above.
                scopeByHandInput0.setText("" + skewScopesByHand[0]);
                scopeByHandInput1.setText("" + skewScopesByHand[1]);
                scopeByHandInput2.setText("" + skewScopesByHand[2]);
                scopeByHandInput3.setText("" + skewScopesByHand[3]);
                scopeByHandInput4.setText("" + skewScopesByHand[4]);
                scopeByHandInput5.setText("" + skewScopesByHand[5]);
                scopeByHandInput6.setText("" + skewScopesByHand[6]);
                scopeByHandInput7.setText("" + skewScopesByHand[7]);
                scopeByHandInput8.setText("" + skewScopesByHand[8]);
                scopeByHandInput9.setText("" + skewScopesByHand[9]);
            }
        }
    }

    /**
     * Attaches an afterTextChanged watcher to each of the fourteen skew inputs, passing its array
     * index and true for lane or false for vertical. It then wires the close icon and the Save
     * button. Only afterTextChanged does work; the other two callbacks are required by TextWatcher
     * and left empty. Each call adds new listeners, so calling it twice would run every update
     * twice.
     */
    public final void bindTextListeners() {
        laneSkewInput0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every keystroke, so configInfo tracks the field live, including
                // intermediate text while the user is still typing.
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 0, true);
            }
        });

        laneSkewInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 1, true);
            }
        });

        laneSkewInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 2, true);
            }
        });

        laneSkewInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 3, true);
            }
        });

        laneSkewInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 4, true);
            }
        });

        laneSkewInput5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 5, true);
            }
        });

        laneSkewInput6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 6, true);
            }
        });

        verticalSkewInput0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // false selects verticalScreenSkews; the index runs from 0 to 6 as for the lane
                // watchers.
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 0, false);
            }
        });

        verticalSkewInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 1, false);
            }
        });

        verticalSkewInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 2, false);
            }
        });

        verticalSkewInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 3, false);
            }
        });

        verticalSkewInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 4, false);
            }
        });

        verticalSkewInput5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 5, false);
            }
        });

        verticalSkewInput6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSkewTextChanged(DefaultZalneVanToolView.this, editable, 6, false);
            }
        });

        // The close icon is looked up here because no field holds it; the static handler ignores
        // which view was clicked.
        findViewById(R.id.iv_close).setOnClickListener(DefaultZalneVanToolView::onCloseClicked);

        // Save is bound as an instance method because it needs configInfo, while close is static
        // because it only removes this class's floating view.
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Static bridge from the anonymous watchers to the instance; thiz is the enclosing view each
     * watcher captured.
     */
    public static void onSkewTextChanged(DefaultZalneVanToolView thiz, Editable editable, int index, boolean isLane) {
        thiz.applySkewValue(editable, index, isLane);
    }

    /**
     * Removal is keyed by class, so this tool's floating view closes whichever view was clicked.
     */
    public static void onCloseClicked(View view) {
        DoKit.removeFloating(DefaultZalneVanToolView.class);
    }

    /**
     * When no config was loaded, saving is skipped with no toast.
     */
    private void onSaveClicked(View view) {
        if (configInfo != null) {
            // Scope fields are copied in first because, unlike the skew fields, they are not
            // written on each edit; without this step their edits would be lost.
            saveScopesByHand();
            TLog.d("DefaultSkewAngelToolView", "mDefaultZalneVanConfigInfo = ", configInfo);
            // Hands the manager the same object the watchers have been editing, so lane and
            // vertical edits made since loading are saved too, even though this method only reads
            // the scope fields.
            KitDataManager.getInstance().setDefaultZalneVanConfig(configInfo);
            ToastUtil.show(getContext(), "保存成功");
        }
    }

    /**
     * Writes one edited skew field into configInfo. The text is parsed with
     * NumberParseUtil.safeParseInt and stored at index in laneScreenSkews when isLane is true,
     * otherwise in verticalScreenSkews. For example, typing 12 into vertical input 3 stores 12 at
     * verticalScreenSkews[3].
     */
    public final void applySkewValue(Editable editable, int index, boolean isLane) {
        // no config was loaded, so there is nothing to update
        if (configInfo == null) {
            return;
        }
        String input = editable.toString();
        // An emptied field counts as 0, so clearing lane input 2 sets laneScreenSkews[2] to 0. The
        // scope fields work differently: empty text there keeps the old value.
        if (TextUtils.isEmpty(input)) {
            input = "0";
        }
        int value = NumberParseUtil.safeParseInt(input);
        if (isLane) {
            configInfo.laneScreenSkews[index] = value;
        } else {
            configInfo.verticalScreenSkews[index] = value;
        }
    }

    /**
     * Copies the ten scope fields into skewScopesByHand[0] to [9], parsing each with safeParseInt.
     * A field left empty is skipped and its element keeps its previous value; if only input 4
     * holds 30, only skewScopesByHand[4] becomes 30. It is called only from onSaveClicked, after
     * that method's null check on configInfo.
     */
    public final void saveScopesByHand() {
        String scope0 = scopeByHandInput0.getText().toString();
        if (!TextUtils.isEmpty(scope0)) {
            configInfo.skewScopesByHand[0] = NumberParseUtil.safeParseInt(scope0);
        }

        String scope1 = scopeByHandInput1.getText().toString();
        if (!TextUtils.isEmpty(scope1)) {
            configInfo.skewScopesByHand[1] = NumberParseUtil.safeParseInt(scope1);
        }

        String scope2 = scopeByHandInput2.getText().toString();
        if (!TextUtils.isEmpty(scope2)) {
            configInfo.skewScopesByHand[2] = NumberParseUtil.safeParseInt(scope2);
        }

        String scope3 = scopeByHandInput3.getText().toString();
        if (!TextUtils.isEmpty(scope3)) {
            configInfo.skewScopesByHand[3] = NumberParseUtil.safeParseInt(scope3);
        }

        String scope4 = scopeByHandInput4.getText().toString();
        if (!TextUtils.isEmpty(scope4)) {
            configInfo.skewScopesByHand[4] = NumberParseUtil.safeParseInt(scope4);
        }

        String scope5 = scopeByHandInput5.getText().toString();
        if (!TextUtils.isEmpty(scope5)) {
            configInfo.skewScopesByHand[5] = NumberParseUtil.safeParseInt(scope5);
        }

        String scope6 = scopeByHandInput6.getText().toString();
        if (!TextUtils.isEmpty(scope6)) {
            configInfo.skewScopesByHand[6] = NumberParseUtil.safeParseInt(scope6);
        }

        String scope7 = scopeByHandInput7.getText().toString();
        if (!TextUtils.isEmpty(scope7)) {
            configInfo.skewScopesByHand[7] = NumberParseUtil.safeParseInt(scope7);
        }

        String scope8 = scopeByHandInput8.getText().toString();
        if (!TextUtils.isEmpty(scope8)) {
            configInfo.skewScopesByHand[8] = NumberParseUtil.safeParseInt(scope8);
        }

        String scope9 = scopeByHandInput9.getText().toString();
        if (!TextUtils.isEmpty(scope9)) {
            configInfo.skewScopesByHand[9] = NumberParseUtil.safeParseInt(scope9);
        }
    }

    /**
     * Sizes the floating panel to wrap its content vertically and to the dp_600 dimension
     * horizontally. Both values are set before delegating, so the superclass receives them.
     */
    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_600);
        super.initGarviraViewLayoutParams(params);
    }


    /**
     * Looks up every input and the Save button in the inflated layout. It must run before
     * showConfigInfo and bindTextListeners, which use these fields. View ids are numbered
     * differently from the fields: lane and vertical field 0 is id 16, and scope field 0 is id 13.
     */
    public final void initView() {
        laneSkewInput0 = findViewById(R.id.et_lane_16);
        laneSkewInput1 = findViewById(R.id.et_lane_17);
        laneSkewInput2 = findViewById(R.id.et_lane_18);
        laneSkewInput3 = findViewById(R.id.et_lane_19);
        laneSkewInput4 = findViewById(R.id.et_lane_20);
        laneSkewInput5 = findViewById(R.id.et_lane_21);
        laneSkewInput6 = findViewById(R.id.et_lane_22);

        verticalSkewInput0 = findViewById(R.id.et_vertical_16);
        verticalSkewInput1 = findViewById(R.id.et_vertical_17);
        verticalSkewInput2 = findViewById(R.id.et_vertical_18);
        verticalSkewInput3 = findViewById(R.id.et_vertical_19);
        verticalSkewInput4 = findViewById(R.id.et_vertical_20);
        verticalSkewInput5 = findViewById(R.id.et_vertical_21);
        verticalSkewInput6 = findViewById(R.id.et_vertical_22);

        scopeByHandInput0 = findViewById(R.id.et_scope_13);
        scopeByHandInput1 = findViewById(R.id.et_scope_14);
        scopeByHandInput2 = findViewById(R.id.et_scope_15);
        scopeByHandInput3 = findViewById(R.id.et_scope_16);
        scopeByHandInput4 = findViewById(R.id.et_scope_17);
        scopeByHandInput5 = findViewById(R.id.et_scope_18);
        scopeByHandInput6 = findViewById(R.id.et_scope_19);
        scopeByHandInput7 = findViewById(R.id.et_scope_20);
        scopeByHandInput8 = findViewById(R.id.et_scope_21);
        scopeByHandInput9 = findViewById(R.id.et_scope_22);

        saveButton = findViewById(R.id.btn_save);
    }

}
