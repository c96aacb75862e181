/*
 * Lazily inflates the view stub that holds the all-speed view. On inflation it binds that view to
 * the main navigation UI once, and the getter inflates the stub on first use.
 */
package app.views;

import android.view.View;
import android.view.ViewStub;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.AllSpeedView;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

public class AllSpeedViewHolder extends StubViewHolder {

    public MainNaviViewApi mainUi;
    public AllSpeedView allSpeedView;
    public ViewConfigInfo viewConfig;

    public AllSpeedViewHolder(ViewStub viewStub, MainNaviViewApi mainUi, ViewConfigInfo viewConfig) {
        super(viewStub);
        this.mainUi = mainUi;
        this.viewConfig = viewConfig;
    }

    @Override
    public void onViewInflated(View view) {
        allSpeedView = view.findViewById(R.id.all_speed_view);
        allSpeedView.setParentView(mainUi);
    }

    /**
     * Returns null if the stub could not be inflated because it had already left its parent.
     */
    public AllSpeedView getAllSpeedView() {
        if (!isInflated()) {
            inflate();
        }
        return allSpeedView;
    }

}
