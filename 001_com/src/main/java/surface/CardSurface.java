/*
 * A view that receives a rebuilt Litho component tree on the UI thread, plus a picker that chooses
 * which surface to update.
 */
package surface;

import android.view.View;

import androidx.annotation.UiThread;

import com.facebook.litho.ComponentTree;

public interface CardSurface {

    View asView();

    @UiThread
    void onSurfaceUpdated(Object source, ComponentTree tree);

    public interface SurfacePicker {
        public CardSurface pickSurface();
    }

}
