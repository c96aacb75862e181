/*
 * Gives a plain Activity skinnable views. onCreate creates one SkinViewFactory and sets it as the
 * layout inflater's factory. ThemeManager notifies the activity from onResume until onDestroy, and
 * each update makes the factory reapply the skin. Code-built views join or leave tracking through
 * the DynamicView methods, and onDestroy releases the factory.
 */
package com.tencent.wecar.skin.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.skin.SkinAttr;

import java.util.List;

import skinview.DynamicView;
import theme.ThemeUpdateListener;

import app.skin3.SkinViewFactory;
import app.skin3.ThemeManager;

import logging.TLogLogger;

/**
 * 使用换肤功能需要继承改类.
 */
public class SkinActivity extends Activity implements ThemeUpdateListener, DynamicView {
    public static final String TAG = "SkinActivity";

    public SkinViewFactory skinInflaterFactory;

    /**
     * 动态添加需求换肤的view.
     */
    @Override
    public void dynamicAddView(View view, List<SkinAttr> attrs) {
        if (skinInflaterFactory == null) {
            TLogLogger.warn(TAG, "be sure initview after Activity onCreate, or mSkinInflaterFactory hasn't inited!");
            return;
        }
        skinInflaterFactory.addSkinAttrs(view, attrs);
    }

    /**
     * 动态移除需求换肤的view.
     */
    @Override
    public void dynamicRemoveView(View view, List<Class> attrClasses) {
        if (skinInflaterFactory == null) {
            TLogLogger.warn(TAG, "be sure initview after Activity onCreate, or mSkinInflaterFactory hasn't inited!");
            return;
        }
        skinInflaterFactory.removeSkinAttrs(view, attrClasses);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory is created only when none exists. It uses the public setFactory call without
        // reflection, so it works only if this inflater had no factory yet.
        if (skinInflaterFactory == null) {
            skinInflaterFactory = new SkinViewFactory();
            getLayoutInflater().setFactory(skinInflaterFactory);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().removeObserver(this);
        // The observer is removed before the factory is released; the field still references the
        // released factory afterwards.
        if (skinInflaterFactory != null) {
            skinInflaterFactory.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        // A missing factory is logged and skipped rather than dereferenced.
        if (skinInflaterFactory == null) {
            TLogLogger.warn(TAG, "be sure initview after Activity onCreate, or mSkinInflaterFactory hasn't inited!");
            return;
        }
        skinInflaterFactory.applySkin();
    }
}
