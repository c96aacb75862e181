/*
 * Builds one light descriptor of type 3 with turnArrowType -1, passes it to setTurnArrow with a
 * fresh ImageView, and expects the view to be hidden.
 */
package app.mapview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.tencent.pangu.fendaren.api.resource.MultiLightCountdownTimerDrawDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A lane light (type 3) that carries no arrow direction (turnArrowType -1) shows no turn arrow in
 * its countdown bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class RGLightDrawHelperTest {

    @Test
    public void laneLightWithoutArrowDirectionHidesTheArrow() {
        // OneLightCountdownTimerDrawDescriptor is an inner class, so it is created through an
        // outer MultiLightCountdownTimerDrawDescriptor instance.
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor light =
                new MultiLightCountdownTimerDrawDescriptor().new OneLightCountdownTimerDrawDescriptor();
        light.lightType = 3;
        light.turnArrowType = -1;
        ImageView arrow = new ImageView(RuntimeEnvironment.getApplication());

        RGLightDrawHelper.setTurnArrow(arrow, light);

        // GONE, not INVISIBLE, so the arrow takes no space in the bubble.
        assertEquals(View.GONE, arrow.getVisibility());
    }
}
