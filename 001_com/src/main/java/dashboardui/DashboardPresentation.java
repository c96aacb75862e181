/*
 * Presentation shown on the given display; it adds only a constructor to Presentation.
 */
package dashboardui;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;

/**
 * 仪表屏上展示仪表地图的Presentation
 */
public class DashboardPresentation extends Presentation {

    public DashboardPresentation(Context context, Display display) {
        super(context, display);
    }
}
