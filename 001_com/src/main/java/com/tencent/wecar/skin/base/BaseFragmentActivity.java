/*
 * Gives activities skinnable views by routing layout inflation through a SkinViewFactory. onCreate
 * creates the factory and writes it into the activity's LayoutInflater by reflection, taking one
 * of two routes depending on the SDK level. From onResume until onDestroy the activity is
 * registered with ThemeManager, and each theme update tells the factory to reapply the skin. Views
 * built in code join or leave the factory's tracking through the DynamicView methods. The factory
 * only sees views inflated after super.onCreate has installed it.
 */
package com.tencent.wecar.skin.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.FragmentActivity;

import app.skin.SkinAttr;

import java.lang.reflect.Field;
import java.util.List;

import skinview.DynamicView;
import theme.ThemeUpdateListener;

import app.skin3.SkinViewFactory;
import app.skin3.ThemeManager;

import logging.TLogLogger;

/**
 * 使用换肤功能需要继承改类.
 */
public class BaseFragmentActivity extends FragmentActivity implements ThemeUpdateListener, DynamicView {
    public static final String TAG = "SKIN" + BaseFragmentActivity.class.getSimpleName();
    public SkinViewFactory skinInflaterFactory;
    /**
     * When false, onThemeUpdate returns without reskinning; it defaults to true.
     */
    public boolean themeUpdateEnabled = true;

    /**
     * Used below Android Q. setFactory refuses a second factory, so the private mFactorySet flag
     * is cleared first. Any reflection failure is only printed, and the inflater keeps its old
     * factory.
     */
    public final void installFactoryLegacy(SkinViewFactory factory) {
        try {
            Field field = LayoutInflater.class.getDeclaredField("mFactorySet");
            field.setAccessible(true);
            field.setBoolean(getLayoutInflater(), false);
            getLayoutInflater().setFactory(factory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used on Q and above: the factory is written straight into the private mFactory2 and mFactory
     * fields instead of going through setFactory. If a field lookup throws, the exception is
     * printed and any fields after it stay unset.
     */
    public final void installFactoryModern(SkinViewFactory factory) {
        LayoutInflater inflater = getLayoutInflater();
        try {
            Field sCheckedField = LayoutInflaterCompat.class.getDeclaredField("sCheckedField");
            sCheckedField.setAccessible(true);
            sCheckedField.setBoolean(inflater, false);

            Field mFactory = LayoutInflater.class.getDeclaredField("mFactory");
            mFactory.setAccessible(true);
            Field mFactory2 = LayoutInflater.class.getDeclaredField("mFactory2");
            mFactory2.setAccessible(true);
            mFactory2.set(inflater, factory);
            mFactory.set(inflater, factory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态添加需求换肤的view.
     */
    @Override
    public void dynamicAddView(View view, List<SkinAttr> pDView) {
        // The factory is null until onCreate runs, so calls made before that are logged and
        // dropped.
        if (skinInflaterFactory == null) {
            TLogLogger.warn(TAG, "be sure initview after Activity onCreate, or mSkinInflaterFactory hasn't inited!");
            return;
        }
        skinInflaterFactory.addSkinAttrs(view, pDView);
    }

    /**
     * 动态移除需求换肤的view.
     */
    @Override
    public void dynamicRemoveView(View view, List<Class> pDView) {
        if (skinInflaterFactory == null) {
            TLogLogger.warn(TAG, "be sure initview after Activity onCreate, or mSkinInflaterFactory hasn't inited!");
            return;
        }
        skinInflaterFactory.removeSkinAttrs(view, pDView);
    }

    /**
     * 返回动态换肤对象.
     */
    @SuppressWarnings("unused")
    public SkinViewFactory getSkinInflaterFactory() {
        if (skinInflaterFactory != null) {
            return skinInflaterFactory;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinInflaterFactory = new SkinViewFactory();
        // Both branches end with the inflater creating views through skinInflaterFactory; the
        // choice only changes how it is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            installFactoryModern(skinInflaterFactory);
        } else {
            installFactoryLegacy(skinInflaterFactory);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and removal only in onDestroy, so a paused activity
        // still receives theme updates.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        // Reskinning relies on onCreate having already created skinInflaterFactory.
        if (!this.themeUpdateEnabled) {
            return;
        }
        // 调用更换皮肤方法.
        skinInflaterFactory.applySkin();
    }
}
