package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.share.lorvetia.LorveTiaFragment;
import com.tencent.naviusercenter.share.receivelocation.ReceiveLocationShareListFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.location2.LocationController;

/**
 * The WeChat link, answered by the WeChat link service's stand-in (WechatLinkServer): 收到的点
 * unbound shows the bind QR code and, on its phone tab, the sign-in prompt; 微信互联 from
 * the user centre shows the car's bind QR code with its steps; once a phone scans it (the
 * stand-in's scan) the page shows the bound WeChat user, and 解除绑定, with its progress dialog,
 * brings the QR code back. Bound again, a place sent from WeChat (kept as the app keeps a received
 * place) is listed by 收到的点 from the search page, and its 去这里 plans the route and opens the
 * route list. Windows go to target/journey/wechat-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WechatLinkTest {

    /** The QR code that the view draws (on a black screen around its round crop), read back; null if none reads. */
    static String readQr(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels)))).getText();
        } catch (Exception unreadable) {
            return null;
        }
    }

    private static boolean heldCode(WechatLinkServer server, String code) {
        synchronized (server) {
            return code != null && server.codes.containsKey(code);
        }
    }

    private static Fragment top(MainUIActivity main) {
        return main.getCurrentFragment();
    }

    /** 收到的点, from the home page's search box and the search page's hot row. */
    private static View openReceivedPlaces(MainUIActivity main) throws InterruptedException {
        main.findViewById(com.tencent.navibiz.R.id.tv_search_tips).performClick();
        waitFor("search page", () -> main.findViewById(com.tencent.navibiz.R.id.rv_hot_search) != null
                && main.findViewById(com.tencent.navibiz.R.id.rv_hot_search).isShown());
        RecyclerView hot = main.findViewById(com.tencent.navibiz.R.id.rv_hot_search);
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) withText(hot, "收到的点").getParent()).performClick();
        waitFor("收到的点", () -> top(main) instanceof ReceiveLocationShareListFragment);
        return top(main).getView();
    }

    @Test
    public void qrCodeBindsShowsTheUserUnbindsAndReceivedPlaceGoes() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        // 收到的点 while the car is unbound: its WeChat tab shows the bind QR code with its steps,
        // its phone tab asks the signed-out user to sign in.
        View unbound = openReceivedPlaces(main);
        ImageView unboundQr = unbound.findViewById(R.id.iv_qrcode);
        waitFor("收到的点 QR code", () -> unboundQr.isShown() && unboundQr.getDrawable() != null);
        // The code, cropped round, reads back to a bind code that the server handed out.
        WechatLinkServer server = WechatLinkServer.start();
        waitFor("收到的点 QR reads back", () -> heldCode(server, readQr(unboundQr)));
        assertShown(main, "wechat-received-qr", unbound.findViewById(R.id.iv_back), unbound.findViewById(R.id.tv_from_wechat),
                unbound.findViewById(R.id.tv_from_mobile), unboundQr, unbound.findViewById(R.id.iv_step_1),
                unbound.findViewById(R.id.tv_step_1_introduce), unbound.findViewById(R.id.iv_step_3),
                unbound.findViewById(R.id.tv_step_3_introduce));
        unbound.findViewById(R.id.tv_from_mobile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShown(main, "wechat-received-phone", unbound.findViewById(R.id.tv_login), unbound.findViewById(R.id.cb_check),
                unbound.findViewById(R.id.tv_agreement));
        unbound.findViewById(R.id.tv_from_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.onBackPressed();
        waitFor("home", () -> main.findViewById(com.tencent.navibiz.R.id.cl_user_info).isShown());

        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        waitFor("user centre", () -> main.findViewById(R.id.cl_wechat) != null && main.findViewById(R.id.cl_wechat).isShown());
        main.findViewById(R.id.cl_wechat).performClick();
        waitFor("微信互联", () -> top(main) instanceof LorveTiaFragment);
        View page = top(main).getView();

        // The car's bind code, with its steps beside it.
        ImageView qr = page.findViewById(R.id.iv_qrcode);
        waitFor("QR code", () -> qr.isShown() && qr.getDrawable() != null);
        // The code, cropped round, reads back to a bind code the server holds.
        waitFor("微信互联 QR reads back", () -> heldCode(server, readQr(qr)));
        assertShown(main, "wechat-qr", qr, page.findViewById(R.id.tv_bind_title), page.findViewById(R.id.tv_qrcode_text),
                page.findViewById(R.id.iv_step_1), page.findViewById(R.id.tv_step_1_introduce),
                page.findViewById(R.id.iv_step_3), page.findViewById(R.id.tv_step_3_introduce),
                page.findViewById(R.id.tv_title), page.findViewById(R.id.iv_back_src));
        assertEquals("微信互联", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // The phone scans it: the page's poll of the bind status shows the bound user.
        WechatLinkServer.scan("小林");
        TextView nickname = page.findViewById(R.id.tv_nick_name);
        waitFor("bound user", nickname::isShown);
        assertEquals("小林", nickname.getText().toString());
        TextView unbind = page.findViewById(R.id.tv_unbind);
        assertEquals("解除绑定", unbind.getText().toString());
        assertShown(main, "wechat-bound", nickname, page.findViewById(R.id.iv_head), unbind);

        // 解除绑定 shows its progress while the car is unbound, then the QR code again.
        unbind.performClick();
        assertTrue(((LorveTiaFragment) top(main)).isShowLoading());
        waitFor("QR code again", () -> !nickname.isShown() && qr.isShown() && qr.getDrawable() != null);
        assertShown(main, "wechat-unbound", qr);
        // Past its dialog the app keeps the density it set at its start (ScreenAdaptManager: 0.8).
        assertEquals(0.8f, main.getApplication().getResources().getDisplayMetrics().density, 0f);

        // Bound again; a place is sent from WeChat, kept as the app keeps a received place.
        WechatLinkServer.scan("小林");
        waitFor("bound again", nickname::isShown);
        LocationSharePoiInfo place = new LocationSharePoiInfo();
        place.setName("深南加油站");
        place.setAddress("福田区上步路39号");
        place.setLng(114.049486);
        place.setLat(22.515997);
        place.setPoiId(place.getLng() + "," + place.getLat());
        place.setKey(place.getLng() + "," + place.getLat());
        place.setSource("微信");
        place.setHistoryTime(System.currentTimeMillis());
        ServiceManager.getInstance().getUserCenterService().getUserShareMessageManager().savePoi(place);

        // 收到的点, from the search page's hot row, lists it on its WeChat tab.
        page.findViewById(R.id.iv_back).performClick();
        waitFor("user centre again", () -> !(top(main) instanceof LorveTiaFragment));
        top(main).getView().findViewById(R.id.iv_back).performClick();
        waitFor("home", () -> main.findViewById(com.tencent.navibiz.R.id.tv_search_tips).isShown());
        View received = openReceivedPlaces(main);
        RecyclerView list = received.findViewById(R.id.rv_from_wechat_location_share);
        waitFor("received places", () -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView name = row.findViewById(R.id.tv_history_name);
        assertEquals("深南加油站", name.getText().toString());
        View go = row.findViewById(R.id.iv_rout);
        assertShown(main, "wechat-received", received.findViewById(R.id.iv_back), received.findViewById(R.id.tv_from_wechat),
                received.findViewById(R.id.tv_from_mobile), name, row.findViewById(R.id.tv_history_address), go,
                list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_clear_rec_loc));

        // Its 去这里 plans the route to it and opens the route list.
        go.performClick();
        waitFor("route list", () -> top(main) instanceof RouteListFragment);
        RouteListFragment routes = (RouteListFragment) top(main);
        waitFor("route shown", () -> routes.routeRecyclerView.getAdapter() != null
                && routes.routeRecyclerView.getAdapter().getItemCount() == 1);
        assertNotNull(routes.routeRecyclerView.getChildAt(0));
        assertShown(main, "wechat-route", routes.routeRecyclerView.getChildAt(0));
    }
}
