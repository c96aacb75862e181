package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;

import app.location2.LocationController;

/**
 * Frequent places from the home page's add button: the page lists home and company (not set yet,
 * each with its name and its 'click to set' text) and, once 深南加油站 is added through its footer
 * (search, the place's 添加常去地点), that place with its name and address; a tap on its row plans
 * the route to it. The windows go to target/journey/frequent*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FrequentPlacesTest {

    @Test
    public void frequentPlacesListAndOpenTheirRoute() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        assertShown(main.findViewById(R.id.iv_add_dest));
        main.findViewById(R.id.iv_add_dest).performClick();
        idle();
        assertEquals("FrequentFragment", top(main).getTag());
        RecyclerView list = main.findViewById(R.id.rv_frequent_list);
        View home = list.getChildAt(0);
        assertShown(withText(home, main.getString(R.string.home)), withText(home, main.getString(R.string.click_to_set_home)), home.findViewById(R.id.iv_favorite_icon));
        assertShown(withText(list.getChildAt(1), main.getString(R.string.company)), withText(list.getChildAt(1), main.getString(R.string.click_to_set_company)));
        write(main, "frequent");

        // The footer adds a place: its search, the place's detail and 添加常去地点 lead back here.
        View add = withText(list, "添加常去地点");
        assertShown(add, top(main).getView().findViewById(R.id.iv_back));
        add.performClick();
        idle();
        assertEquals("HomeAndCompanyFragment", top(main).getTag());
        ((EditText) top(main).getView().findViewById(R.id.et_search_main_search)).setText("加油站");
        idle();
        RecyclerView suggestions = main.findViewById(R.id.rv_search_suggestion);
        suggestions.findContainingItemView(withText(suggestions, "深南加油站")).performClick();
        idle();
        Button action = top(main).getView().findViewById(R.id.btn_action);
        assertEquals("添加常去地点", action.getText().toString());
        action.performClick();
        idle();
        assertEquals("FrequentFragment", top(main).getTag());
        list = main.findViewById(R.id.rv_frequent_list);
        assertEquals(4, list.getAdapter().getItemCount());
        View place = list.getChildAt(2);
        assertShown(withText(place, "深南加油站"), withText(place, "福田区上步路39号"));
        write(main, "frequent-added");

        // A tap on it plans the route to it.
        place.findViewById(R.id.favorite_content_layout).performClick();
        for (int i = 0; i < 50 && !"RouteListFragment".equals(top(main).getTag()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("RouteListFragment", top(main).getTag());
    }

    /** Each view shows with a size inside the 1920x720 screen. */
    private static void assertShown(View... views) {
        for (View view : views) {
            int[] at = new int[2];
            assertTrue(String.valueOf(view), view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            view.getLocationOnScreen(at);
            assertTrue(view + " at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= 1920 && at[1] + view.getHeight() <= 720);
        }
    }

    private static void write(MainUIActivity main, String step) {
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + step + ".png")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
