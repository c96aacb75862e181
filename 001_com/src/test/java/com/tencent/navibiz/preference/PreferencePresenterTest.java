/*
 * Exercises PreferencePresenter and PreferenceModel on top of the local user-assets store.
 * Presenters take route preference type codes through addPreferenceType and report the current
 * selection through getSelectedTypes. Saving writes a CarRoutePreferData entry, which
 * UserAssetsRepository returns under the carRoutePreferPlate key. The third test swaps the
 * repository's service for one that throws, to check that a model whose first read failed does not
 * wipe the saved values when it later writes.
 */
package com.tencent.navibiz.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.tsdm.usercenter.IUserAssetsService;
import com.tencent.tsdm.usercenter.userassets.CarRoutePreferData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import userassets.LocalAssets;
import userassets.UserAssetsRepository;

/**
 * The route preference setting as its settings page changes it: the page's presenter tells its
 * listener, and a saved choice is kept in the user assets and read by a page opened later.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencePresenterTest {
    /**
     * Number of listener calls made by the first test's presenter.
     */
    int heard;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the local assets store installed.
        LocalAssets.install();
    }

    @Test
    public void savedPreferenceIsKeptAndHeard() {
        PreferencePresenter presenter = new PreferencePresenter(() -> heard++);
        presenter.addPreferenceType(0);
        presenter.addPreferenceType(2);
        // Each addPreferenceType call triggers one listener call, so two adds give 2.
        assertEquals(2, heard);
        presenter.saveAllPreferences();

        List<CarRoutePreferData> kept = UserAssetsRepository.getInstance().getAssets("carRoutePreferPlate");
        assertTrue(kept.get(0).noHighWay);
        assertFalse(kept.get(0).avoidFee);
        assertFalse(SettingManager.NaviSettings.isRoutePreferenceAiRecommend());
        // A presenter made afterwards, with no listener, reads the saved choice back as the single
        // type 2.
        assertEquals(Arrays.asList(2), new PreferencePresenter(null).getSelectedTypes());
    }

    @Test
    public void conflictingPreferenceReplacesAndCompatibleOneCombines() {
        PreferencePresenter presenter = new PreferencePresenter(null);
        presenter.addPreferenceType(0);
        presenter.addPreferenceType(2);
        presenter.addPreferenceType(8);
        // Type 8 replaces both 0 and 2; type 1 then joins it and is listed before 8.
        assertEquals(Arrays.asList(8), presenter.getSelectedTypes());
        presenter.addPreferenceType(1);
        assertEquals(Arrays.asList(1, 8), presenter.getSelectedTypes());
        // choosing a selected one again clears it
        presenter.addPreferenceType(8);
        assertEquals(Arrays.asList(1), presenter.getSelectedTypes());
    }

    @Test
    public void choiceMadeAfterAnEarlyFailedReadKeepsTheSavedPreferences() {
        CarRoutePreferData saved = new CarRoutePreferData();
        saved.noHighWay = true;
        UserAssetsRepository assets = UserAssetsRepository.getInstance();
        assets.updateAssets(saved);
        // The working service, kept so it can be put back once the failing read is done.
        IUserAssetsService ready = assets.userAssetsService;
        // early in the start the assets store does not answer yet
        assets.userAssetsService = (IUserAssetsService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUserAssetsService.class}, (proxy, method, args) -> {
                    // Every call on the store throws, as an early read would find it.
                    throw new IllegalStateException("not ready");
                });
        PreferenceModel model = ReflectionHelpers.callConstructor(PreferenceModel.class);
        // The saved noHighWay is true, yet the model reads false because its read failed.
        assertFalse(model.isNoHighWay());
        assets.userAssetsService = ready;

        model.setAvoidBusy(true, true);
        List<CarRoutePreferData> kept = assets.getAssets("carRoutePreferPlate");
        assertTrue(kept.get(0).avoidBusy);
        // The write made after the failed read still leaves the saved noHighWay true alongside the
        // new avoidBusy.
        assertTrue(kept.get(0).noHighWay);
    }
}
