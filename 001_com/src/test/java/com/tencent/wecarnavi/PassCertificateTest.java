/*
 * Drives the pass certificate journey end to end under Robolectric, by finger wherever a user
 * would tap. The route is planned through the navi API manager, then the notice leads through the
 * entry dialog, the bind page, the type page and the success page. Each tap is preceded by
 * assertOnTop. The shared EngineRouteShadows.current holds the latest route request and its id, so
 * the order matters: the id is read before Back and compared after it, to tell the new plan from
 * the first one. The checked user assets store links the bind step to the replanned request.
 */
package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.fingerTap;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.cydetec.ui.CydeTecBindFragment;
import com.tencent.navibiz.cydetec.ui.CydeTecSuccessFragment;
import com.tencent.navibiz.cydetec.ui.CydeTecTypeFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.routebiz.CydeTec;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dratalin.SettingModel;
import app.location2.LocationController;
import jallazo.VelsaTixEntryDialog;

/**
 * The pass certificate from a planned route: for a car whose plate a city's rule keeps out of the
 * area the route goes into, and which a pass of that city opens, the route list offers 去绑定; by
 * finger the pass is chosen, bound and kept, and the route planned again with it has no pass
 * notice. Windows go to target/journey/pass-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PassCertificateTest {

    @Test
    public void restrictedPlateBindsAPassAndPlansWithoutThePassNotice() throws Exception {
        // The cast is needed because the test reads getCurrentFragment and finds views on the main
        // activity throughout.
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The car at Tiananmen with a Tianjin plate, which limits.json's rule for non-local plates
        // keeps out of Beijing's fifth ring unless a 进京证 is bound.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(116.40, 39.90));
        // The plate is saved without a separator; the dialog and success page show it as 津A·12345,
        // while the bind page and the kept asset keep 津A12345, as the asserts below expect.
        new SettingModel().savePlate("津A12345", 0);
        // A POI built by hand with only name, id and coordinate is enough to plan to; no search is
        // involved.
        CommonPoiInfo temple = new CommonPoiInfo();
        temple.setPoiName("Temple of Heaven");
        temple.setPoiId("temple");
        temple.setCoordinate(new GeoCoordinate(116.41, 39.88));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(temple, null, new Bundle());
        // The clauses short-circuit, so a null notice view before the route list has laid out
        // fails the check instead of throwing; waitFor keeps polling until all hold.
        waitFor("the pass notice", () -> main.getCurrentFragment() instanceof RouteListFragment
                && main.findViewById(R.id.esnv_explain_notice) != null && main.findViewById(R.id.esnv_explain_notice).isShown()
                && "去绑定".equals(((TextView) main.findViewById(R.id.tv_explain_notice_action)).getText().toString()));
        View notice = main.findViewById(R.id.esnv_explain_notice);
        TextView action = notice.findViewById(R.id.tv_explain_notice_action);
        TextView content = notice.findViewById(R.id.tv_explain_notice_sub_title);
        // The actual text is the failure message, so a mismatched notice shows what it said.
        assertTrue(content.getText().toString(), content.getText().toString().contains("北京市外地号牌限行"));
        // The step name "pass-notice" gives the screenshot written under target/journey.
        assertShown(main, "pass-notice", content, action);

        // 去绑定: the entry dialog with the plate.
        fingerTap(action);
        // Both type and isShowing are checked, because the latest dialog may be another one or not
        // yet shown.
        waitFor("the entry dialog", () -> ShadowDialog.getLatestDialog() instanceof VelsaTixEntryDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog has its own window, so its decor view, not the activity's, is what goes into
        // the PNG.
        View dialogWindow = dialog.getWindow().getDecorView();
        TextView plate = dialog.findViewById(R.id.tv_pass_cert_plate_number);
        assertShown(plate);
        assertEquals("津A·12345", plate.getText().toString());
        View confirm = dialog.findViewById(R.id.btn_pass_cert_confirm);
        assertShown(dialog.findViewById(R.id.btn_pass_cert_cancel));
        assertTrue(StartApp.writePng(dialogWindow, new java.io.File("target/journey/pass-dialog.png")));
        // The tap lands at the view's centre; this proves nothing overlays that point first.
        assertOnTop(confirm);
        fingerTap(confirm);
        waitFor("the bind page", () -> main.getCurrentFragment() instanceof CydeTecBindFragment);
        CydeTecBindFragment bind = (CydeTecBindFragment) main.getCurrentFragment();
        View page = bind.getView();
        TextView type = page.findViewById(R.id.tv_pass_cert_bind_value_type);
        // The kind fills in after the page opens and starts as the notice's 六环内 kind, so it is
        // awaited rather than read once.
        waitFor("the pass kind of the notice", () -> type.getText().toString().contains("进京证（六环内）"));
        assertEquals("津A12345", ((TextView) page.findViewById(R.id.tv_pass_cert_bind_value_plate)).getText().toString());
        assertTrue(type.getText().toString(), type.getText().toString().contains("北京市"));
        // The validity seek bar spans 1 to 7 days and starts at its maximum, 7.
        SeekBar days = page.findViewById(R.id.sb_pass_cert_bind_valid_days);
        assertEquals(1, days.getMin());
        assertEquals(7, days.getMax());
        assertEquals(7, days.getProgress());
        assertShown(main, "pass-bind", withText(page, main.getString(R.string.pass_cert_bind_title)), days, type,
                page.findViewById(R.id.tv_pass_cert_bind_start_date), page.findViewById(R.id.tv_pass_cert_bind_end_date));

        // The type page: the city and its kinds from the search's limit cities; the other kind is chosen.
        View typeRow = page.findViewById(R.id.row_pass_cert_bind_type);
        assertOnTop(typeRow);
        fingerTap(typeRow);
        waitFor("the type page", () -> main.getCurrentFragment() instanceof CydeTecTypeFragment);
        View typePage = main.getCurrentFragment().getView();
        waitFor("the pass kinds", () -> withText(typePage, "进京证（六环外）") != null);
        assertEquals("北京市", ((TextView) typePage.findViewById(R.id.tv_pass_cert_type_city_name)).getText().toString());
        TextView outer = withText(typePage, "进京证（六环外）");
        assertShown(main, "pass-type", withText(typePage, "进京证（六环内）"), outer,
                withText(typePage, main.getString(R.string.pass_cert_type_title)));
        // Three parents up from the label is the clickable item of the kind; a change in the item
        // layout's depth breaks this walk.
        View kind = (View) outer.getParent().getParent().getParent();
        assertOnTop(kind);
        fingerTap(kind);
        View typeConfirm = typePage.findViewById(R.id.btn_pass_cert_type_confirm);
        assertEquals(main.getString(R.string.pass_cert_type_btn_confirm), ((TextView) typeConfirm).getText().toString());
        assertOnTop(typeConfirm);
        fingerTap(typeConfirm);
        waitFor("back on the bind page", () -> main.getCurrentFragment() instanceof CydeTecBindFragment);
        // Views are found again from the current fragment rather than reusing page, since the bind
        // page is shown anew after the type page.
        View bindPage = main.getCurrentFragment().getView();
        TextView chosen = bindPage.findViewById(R.id.tv_pass_cert_bind_value_type);
        assertTrue(chosen.getText().toString(), chosen.getText().toString().contains("进京证（六环外）"));

        // Bind: the success page with the plate, the kind and the dates.
        TextView bindConfirm = bindPage.findViewById(R.id.btn_pass_cert_bind_confirm);
        assertEquals(main.getString(R.string.pass_cert_bind_btn_confirm), bindConfirm.getText().toString());
        assertOnTop(bindConfirm);
        fingerTap(bindConfirm);
        waitFor("the success page", () -> main.getCurrentFragment() instanceof CydeTecSuccessFragment);
        View success = main.getCurrentFragment().getView();
        TextView range = success.findViewById(R.id.tv_pass_cert_success_value_date_range);
        TextView back = success.findViewById(R.id.btn_pass_cert_success_back);
        // The range must hold two dd/dd groups, i.e. a start and an end date, without fixing their
        // values.
        assertTrue(range.getText().toString(), range.getText().toString().matches(".*\\d\\d/\\d\\d.*\\d\\d/\\d\\d.*"));
        assertEquals("津A·12345", ((TextView) success.findViewById(R.id.tv_pass_cert_success_value_plate)).getText().toString());
        assertShown(main, "pass-success", range, back, success.findViewById(R.id.tv_pass_cert_success_value_type),
                withText(success, main.getString(R.string.pass_cert_success_title)));
        // The pass is kept as the user's "cydeTec" asset.
        List<com.tencent.tsdm.usercenter.userassets.CydeTec> kept = (List<com.tencent.tsdm.usercenter.userassets.CydeTec>)
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("cydeTec");
        // The asset stores the city and pass ids as strings ("110000", "2"); the replanned request
        // below carries them as integers.
        assertEquals("津A12345", kept.get(0).plateID);
        assertEquals("110000", kept.get(0).cydeTecData.get(0).cityID);
        assertEquals("2", kept.get(0).cydeTecData.get(0).passCheckID);

        // Back: the route list plans again, with the pass, and has no pass notice.
        String before = EngineRouteShadows.current.id;
        // `before` was read while the first plan was current, so the wait below only ends on a new
        // plan.
        assertOnTop(back);
        fingerTap(back);
        // Being on the route list alone isn't enough, since the first plan's list already matched;
        // the changed route id marks the replan.
        waitFor("the route planned again", () -> main.getCurrentFragment() instanceof RouteListFragment
                && !before.equals(EngineRouteShadows.current.id));
        // The request of the new plan must carry the bound pass, matched by city code 110000 and
        // pass id 2.
        List<CydeTec> sent = EngineRouteShadows.current.request.getPassCertificates();
        assertNotNull(sent);
        assertTrue(String.valueOf(sent), sent.get(0).adcodes.contains(110000) && sent.get(0).passIds.contains(2));
        View replanned = main.findViewById(R.id.esnv_explain_notice);
        TextView replannedAction = replanned.findViewById(R.id.tv_explain_notice_action);
        // The notice may still show for other reasons; only a shown notice still offering 去绑定
        // fails.
        assertFalse(replannedAction.getText().toString(), replanned.isShown() && "去绑定".equals(replannedAction.getText().toString()));
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new java.io.File("target/journey/pass-replanned.png")));
    }

    /** The view takes a finger's touch at its centre. */
    private static void assertOnTop(View view) {
        // Shown first, since a hidden view could still have bounds.
        assertShown(view);
        // getLocationInWindow gives the top-left corner; adding half the width and height gives
        // the centre, e.g. a 200×80 view at (100, 40) is probed at (200, 80).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // assertSame requires the very view, not a child or an overlay, to be topmost at that
        // point of its root view.
        assertSame(view, StartApp.top(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f));
    }
}
