package com.tencent.navibiz.main;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.layer.LayerFragment;
import com.tencent.navibiz.layer.LayerMapAdapter;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackCategoryFragment;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The home page's map buttons, handled by the main screen: settings and layers open their
 * screens (the layers card's map mode is kept and handed to the map), return-to-car follows
 * the car again and feedback opens its issue types.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainButtonsTest {

    @Test
    public void homePageMapButtonsDoWhatTheyShow() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();

        main.findViewById(R.id.iv_setting).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof MainSettingFragment);
        main.onBackPressed();
        idle();
        assertTrue(main.getCurrentFragment() instanceof EntryFragment);

        main.findViewById(R.id.iv_layer).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof LayerFragment);
        // The map modes show with their pictures; satellite chosen switches the map's satellite
        // base on, and is kept: back on the home page and on the card opened again.
        LayerFragment layers = (LayerFragment) main.getCurrentFragment();
        assertShown(layers.standardModeIcon);
        assertShown(layers.satelliteModeIcon);
        assertShown(word(layers.standardModeLayout, "标准地图"));
        assertShown(word(layers.satelliteModeLayout, "卫星地图"));
        assertTrue(layers.standardModeLayout.isSelected());
        Bitmap standardChosen = draw(layers.modeContentLayout);
        // A finger on a layer's picture switches the layer.
        boolean roadCondition = LayerMapAdapter.LayerMapType.RoadCondition.isSelect();
        View road = tap(layers, LayerMapAdapter.LayerMapType.RoadCondition);
        assertEquals(!roadCondition, LayerMapAdapter.LayerMapType.RoadCondition.isSelect());
        assertEquals(!roadCondition, road.isSelected());
        layers.satelliteModeLayout.performClick();
        idle();
        // The card shows which mode is chosen.
        assertFalse(standardChosen.sameAs(draw(layers.modeContentLayout)));
        assertTrue(main.getIMapView().getMapStatusController().isSatelliteEnabled());
        main.onBackPressed();
        idle();
        assertTrue(main.getCurrentFragment() instanceof EntryFragment);
        assertTrue(main.getIMapView().getMapStatusController().isSatelliteEnabled());
        main.findViewById(R.id.iv_layer).performClick();
        idle();
        layers = (LayerFragment) main.getCurrentFragment();
        assertTrue(layers.satelliteModeLayout.isSelected() && !layers.standardModeLayout.isSelected());
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/layer-satellite.png")));
        // 地形地貌 is greyed on satellite and says why when tapped.
        View dem = tap(layers, LayerMapAdapter.LayerMapType.Dem);
        assertEquals(0.5f, dem.getAlpha(), 0f);
        assertEquals("卫星地图不支持此功能", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.tencent.navicommon.R.id.toast_text)).getText().toString());
        // Standard chosen switches it off again.
        layers.standardModeLayout.performClick();
        idle();
        assertFalse(main.getIMapView().getMapStatusController().isSatelliteEnabled());
        main.onBackPressed();
        idle();
        assertFalse(main.getIMapView().getMapStatusController().isSatelliteEnabled());

        main.setFreeFollowMode();
        assertTrue(main.isFreeMode());
        main.findViewById(R.id.btn_return_position).performClick();
        idle();
        assertFalse(main.isFreeMode());

        // Feedback takes a screenshot behind its loading dialog and opens the issue types to
        // choose from (those that the feedback server answers).
        main.findViewById(R.id.iv_feedback).performClick();
        assertTrue(main.isShowLoading());
        for (int i = 0; i < 50 && main.isShowLoading(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(main.isShowLoading());
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserFeedbackCategoryFragment);
        TextView issueType = main.findViewById(R.id.rv_user_feedback_category).findViewById(R.id.tv_user_fb_issue_type_title);
        assertTrue(issueType.getText().length() > 0 && issueType.isShown() && issueType.getWidth() > 0 && issueType.getHeight() > 0);
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback.png")));
    }

    private static View word(View mode, String text) {
        ArrayList<View> found = new ArrayList<>();
        mode.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger's tap on the picture of the layer's row; gives the row's container. */
    private static View tap(LayerFragment layers, LayerMapAdapter.LayerMapType type) {
        View row = layers.mapRecycler.findViewHolderForAdapterPosition(layers.mapAdapter.layerTypes.indexOf(type)).itemView;
        View picture = row.findViewById(R.id.iv_layer_map);
        assertShown(picture);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        float x = at[0] + picture.getWidth() / 2f;
        float y = at[1] + picture.getHeight() / 2f;
        View window = picture.getRootView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
        return row.findViewById(R.id.cl_layer_map_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
