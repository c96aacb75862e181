/*
 * Presenter contract: load the route file list and save a chosen route config.
 */
package sollador;

import com.tencent.navibiz.bean.config.HeterMatchConfigInfo;

public interface HeterMatchPresenter {

    void loadRouteFiles();

    void selectRouteConfig(HeterMatchConfigInfo config);
}
