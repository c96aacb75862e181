package com.tencent.navibiz.main;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.device3.DensityAdapter;
import app.skin.SkinAttr;
import app.skin3.SkinViewFactory;
import skinview.DynamicView;

/**
 * Base of the app's activities; views given skin attributes at run time (SkinViewAttrUtils with
 * the activity as host) are kept in its skin factory. Each resource lookup applies the adapted
 * density (SplashActivity's own lookup restores the base one).
 */
public class BaseActivity extends AppCompatActivity implements DynamicView {
    public final SkinViewFactory skinInflaterFactory = new SkinViewFactory();

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        DensityAdapter.applyTargetDensity(resources);
        return resources;
    }

    @Override
    public void dynamicAddView(View view, List<SkinAttr> attrs) {
        skinInflaterFactory.addSkinAttrs(view, attrs);
    }

    @Override
    public void dynamicRemoveView(View view, List<Class> attrClasses) {
        skinInflaterFactory.removeSkinAttrs(view, attrClasses);
    }
}
