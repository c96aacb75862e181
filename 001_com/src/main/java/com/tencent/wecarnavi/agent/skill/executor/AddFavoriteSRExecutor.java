/*
 * Handles a spoken request to save a place, choosing by the integer FROM in result.param among
 * setting home, setting company, setting a fleet rally point and an ordinary favorite. execute
 * either asks a follow-up question through SecondSRManager, passing itself as the listener, or
 * calls favorite. favorite either opens a POI list through ActionManager or starts a lookup with
 * requestPoi. The answer comes back through onText, a found place through onGetPoi (read from
 * poi_bundle), and a failed or ambiguous search through onNoResult or onMultiResult. All of these
 * read and write the shared result.param bundle, so the FROM and KEYWORD values set early steer
 * every later callback.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.business.navi.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.business.fleet.FleetPointManager;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFavoriteSRExecutor extends BaseSRExecutor {
    /**
     * Set only when a rally point already exists and the user named another place. It tells onText
     * to treat the next answer as a reply to the 需要 / 不需要 question rather than as a place name.
     */
    private boolean mNewFleetPoint;

    @Override public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;

        // Cleared on each new command, so a question state left from an earlier dialogue cannot
        // capture this command's onText.
        mNewFleetPoint = false;

        String keyword = result.param.getString("KEYWORD", "");
        // Normalised before the checks below, which compare exact strings such as 家, 公司 and 集结点.
        keyword = HomeCompanyUtils.convertCompany(keyword);

        // 判断收藏指令类型是否为设置公司或者家，是的话再跟个问问
        AsrController.getInstance().stopAsr();
        // FROM 9 and 10 ask a follow-up only when the keyword is exactly 家 or 公司. For example,
        // FROM 9 with 家 prompts for the home address, while FROM 9 with 加油站 goes straight to
        // favorite.
        switch (result.param.getInt("FROM")) {
            case 9:
                if (keyword.equals("家")) {
                    new SecondSRManager().setAddress(AppContext.getContext().getString(R.string.agent_set_home_tts),
                            AppContext.getContext().getString(R.string.agent_set_home_timeout_tts), this, result.param);
                } else {
                    favorite(keyword);
                }
                break;
            case 10:
                if (keyword.equals("公司")) {
                    new SecondSRManager().setAddress(AppContext.getContext().getString(R.string.agent_set_company_tts),
                            AppContext.getContext().getString(R.string.agent_set_company_timeout_tts), this, result.param);
                } else {
                    favorite(keyword);
                }
                break;
            case 11:
                // Rally point requests need fleet membership; outside a fleet only a spoken hint
                // plays and no search starts.
                if (NaviCore.getFleetPointManager().isInFleet()) {
                    FleetPointManager.FleetPoint fleetPoint = NaviCore.getFleetPointManager().getFleetPoint();
                    // 组队但未设置集结点
                    if (fleetPoint == null) {
                        if (keyword.equals("集结点")) {
                            new SecondSRManager().setAddress(AppContext.getContext().getString(R.string.agent_set_fleet_point_tts), this, result.param);
                        } else {
                            favorite(keyword);
                        }
                    } else {
                        if (keyword.equals("集结点")) {
                            new SecondSRManager().setAddress(String.format(AppContext.getContext().getString(R.string.agent_fleet_exist_add_new_tts), fleetPoint.getName()),
                                    AppContext.getContext().getString(R.string.agent_tell_me_your_fleet_point), this, result.param);
                        } else {
                            // The keyword stays in result.param, so onText can recover it after a
                            // 需要 reply.
                            mNewFleetPoint = true;
                            List<String> list = new ArrayList<>();
                            list.add("需要");
                            list.add("不需要");
                            new SecondSRManager().startSecondSR(String.format(AppContext.getContext().getString(R.string.agent_fleet_exist_add_new_address_tts), fleetPoint.getName(), keyword),
                                    AppContext.getContext().getString(R.string.agent_tell_me_your_fleet_point), list, this, result.param);
                        }
                    }
                } else {
                    // Which hint plays depends on isFleetStarted; only the second branch also
                    // calls the binding action on ActionManager.
                    if (NaviCore.getFleetManager().isFleetStarted()) {
                        TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_start_fleet_then_set_fleet_point));
                    } else {
                        TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_login_wechat_then_set_fleet_point));
                        ActionManager.getInstance().bindWechat();
                    }
                }
                break;
            default:
                // 在详情页且没有指定关键字或说的是当前位置，则收藏详情页的地点
                if (TMapAutoAgent.getInstance().isInPoiDetailPageView() && (TextUtils.isEmpty(keyword) || isCurrentLocation(keyword))) {
                    ActionManager.getInstance().detailPageAddFavorite();
                }
                // 否则进入普通收藏流程
                else {
                    if (TextUtils.isEmpty(keyword)) {
                        // With no keyword outside a detail page, the user is asked for the place
                        // instead of searching for an empty string.
                        new SecondSRManager().setAddress(AppContext.getContext().getString(R.string.agent_set_favorite_tts),
                                AppContext.getContext().getString(R.string.agent_set_favorite_timeout_tts), this, result.param);
                    } else {
                        favorite(keyword);
                    }
                }
                break;
        }
    }

    /**
     * For FROM 11 with a home or company keyword, the stored bundle from
     * isHomeCompanyFleetPointSet becomes the rally point directly, skipping the search. Any other
     * keyword is saved as KEYWORD and then either shown as a POI list or looked up in the
     * background; the background path ends in onGetPoi.
     */
    private void favorite(String keyword) {
        // 如果是车队并且是家或者公司，说明在设置车队集结点，跳过关键字的搜索流程直接收藏
        if (result.param.getInt("FROM") == 11
                && HomeCompanyUtils.isHomeOrCompany(keyword)) {
            Bundle bundle = isHomeCompanyFleetPointSet(keyword);
            if (bundle != null) {
                setFleetPoint(bundle);
            } else {
                // Rewrites FROM to 9 for 家 and to 10 for any other keyword that passed
                // isHomeOrCompany.
                result.param.putInt("FROM", "家".equals(keyword) ? 9 : 10);
            }
        } else {
            // Stored so onGetPoi can put the name in the spoken favorite confirmation.
            result.param.putString("KEYWORD", keyword);
            // 未在语音交互、未导航且不是当前位置时，打开搜索结果列表
            if (!AsrController.getInstance().isWorking() && !NaviStatusManager.getInstance().isNavigating()
                    && !isCurrentLocation(keyword)) {
                // Keeps 9, 10 and 11 and folds every other FROM value into 8, so the list page
                // receives one of four values.
                switch (result.param.getInt("FROM")) {
                    case 9:
                        result.param.putInt("FROM", 9);
                        break;
                    case 10:
                        result.param.putInt("FROM", 10);
                        break;
                    case 11:
                        result.param.putInt("FROM", 11);
                        break;
                    default:
                        result.param.putInt("FROM", 8);
                        break;
                }
                ActionManager.getInstance().onNaviShowPoiList(result.param);
            } else {
                // While voice interaction or navigation is active, the task and sprite are held
                // for the background lookup; onGetPoi releases them.
                TMapAutoAgent.getInstance().holdTaskAndVrSprite();
                requestPoi(keyword);
            }
        }
    }

    /**
     * Empty text is ignored and leaves the question state as it was. In the question state, only
     * 需要 continues, and it swaps in the saved KEYWORD. 不需要 speaks an acknowledgement and releases
     * the task; any other answer just releases it.
     */
    @Override public void onText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mNewFleetPoint) {
            if (!text.equals("需要")) {
                if (text.equals("不需要")) {
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask("好的");
                } else {
                    TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                }
                return;
            }
            text = result.param.getString("KEYWORD", "");
            // Cleared before favorite runs, so a later onText from a retry prompt is read as a
            // place name again.
            mNewFleetPoint = false;
        }
        favorite(text);
    }

    /**
     * Releases the hold taken before requestPoi first, then applies the found POI according to
     * FROM. Nothing else happens when poi_bundle is absent.
     */
    @Override public void onGetPoi() {
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        Bundle bundle = this.result.param.getBundle("poi_bundle");
        if (bundle != null) {
            String keyword = this.result.param.getString("KEYWORD", "");

            switch (result.param.getInt("FROM")) {
                case 9: {
                    // 设置家
                    ActionManager.getInstance().setHome(bundle);
                    break;
                }
                case 10: {
                    // 设置公司
                    ActionManager.getInstance().setCompany(bundle);
                    break;
                }
                case 11: {
                    // 设置集结点
                    setFleetPoint(bundle);
                    break;
                }
                default:
                    // 普通收藏
                    result.param.putInt("FROM", 8);
                    ActionManager.getInstance().favoriteNormal(bundle);
                    ToastUtils.show(AppContext.getContext(), R.string.sdk_favorite_toast_add);
                    TtsManager.getInstance().speak(String.format(AppContext.getContext().getString(R.string.n_asr_add_normal_favorite), keyword), false);
                    break;
            }
        }
    }

    /**
     * Sends the bundle as the rally point and registers a Feedback callback for the outcome. A
     * FEEDBACK_CODE of 0, which is also the default when the extra is missing, speaks a
     * confirmation naming POINAME from the bundle; any other code is only logged.
     */
    private void setFleetPoint(final Bundle bundle) {
        // 设置车队集结点
        ActionManager.getInstance().addFleetPoint(bundle);
        Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
            @Override
            public void notify(Intent intent) {
                int code = intent.getIntExtra("FEEDBACK_CODE", 0);
                if (code == 0) {
                    TtsManager.getInstance().speak(String.format(AppContext.getContext().getString(R.string.agent_set_fleet_point_already), bundle.getString("POINAME", "")), false);
                } else {
                    LogUtils2.e("Agent", "set fleet point fail");
                }
            }
        });
    }

    /**
     * Releases after recognition only when neither voice interaction nor navigation is active.
     * This is the same condition under which favorite opens the POI list instead of searching.
     */
    @Override public boolean releaseTaskAfterSR() {
        if (!AsrController.getInstance().isWorking() && !NaviStatusManager.getInstance().isNavigating()) {
            return true;
        }
        return false;
    }

    /**
     * Home, company and rally point flows ask again with the missed keyword in the prompt and keep
     * this executor as the listener. Ordinary favorites get no retry here.
     */
    @Override public void onNoResult(String keyword) {
        switch (result.param.getInt("FROM")) {
            case 9:
                new SecondSRManager().setAddress(String.format(AppContext.getContext().getString(R.string.agent_can_not_find_location_try_again), keyword),
                        AppContext.getContext().getString(R.string.agent_set_home_timeout_tts), this, result.param);
                break;
            case 10:
                new SecondSRManager().setAddress(String.format(AppContext.getContext().getString(R.string.agent_can_not_find_location_try_again), keyword),
                        AppContext.getContext().getString(R.string.agent_set_company_timeout_tts), this, result.param);
                break;
            case 11:
                new SecondSRManager().setAddress(String.format(AppContext.getContext().getString(R.string.agent_can_not_find_location_try_again), keyword),
                        AppContext.getContext().getString(R.string.agent_tell_me_your_fleet_point), this, result.param);
                break;
            default:
                break;
        }
    }

    /**
     * An empty POI list, or any FROM other than 9, 10 or 11, falls back to the base class prompt.
     * Those three values each get their own selection prompt.
     */
    @Override public String onMultiResult(String keyword, PoiSearchResult2 poiSearchResult2) {
        String content;
        if (poiSearchResult2.pois.size() == 0) {
            content = super.onMultiResult(keyword, poiSearchResult2);
        } else {
            switch (result.param.getInt("FROM")) {
                case 9:
                    content = AppContext.getContext().getString(R.string.agent_select_item_home_tts);
                    break;
                case 10:
                    content = AppContext.getContext().getString(R.string.agent_select_item_company_tts);
                    break;
                case 11:
                    content = AppContext.getContext().getString(R.string.agent_select_item_fleet_tts);
                    break;
                default:
                    content = super.onMultiResult(keyword, poiSearchResult2);
                    break;
            }
        }
        return content;
    }

}
