package com.tencent.rdelivery.businessreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.raft.standard.log.IRLog;
import com.tencent.raft.standard.net.IRNetwork;
import com.tencent.raft.standard.storage.IRStorage;
import com.tencent.raft.standard.task.IRTask;
import com.tencent.rdelivery.DependencyInjector;
import com.tencent.rdelivery.RDeliverySetting;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Business event reporting: an event asked to go at once is stored and sent in one batch to the
 * report server; a network failure keeps it stored with one retry counted, and the next batch sends
 * it again; the server's answer removes the sent events and its report rules (here: sample 1 in 0,
 * so the event is dropped) are kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessReportManagerTest {
    final Map<String, Map<String, String>> disk = new HashMap<>();
    final List<String> sent = new ArrayList<>();
    final List<String> answers = new ArrayList<>();

    final IRStorage.IRStorageFactory storage = id -> {
        Map<String, String> store = disk.computeIfAbsent(id, k -> new TreeMap<>());
        return new IRStorage() {
            public String getString(String key, String def) { return store.getOrDefault(key, def); }
            public void putString(String key, String value) { store.put(key, value); }
            public void remove(String key) { store.remove(key); }
            public String[] allKeys() { return store.keySet().toArray(new String[0]); }
        };
    };

    final IRNetwork server = new IRNetwork() {
        @Override
        public void requestWithMethod(HttpMethod method, String url, Map<String, String> headers, Map<String, String> params,
                                      Object payload, INetworkResult result) {
            try {
                JSONArray msgs = new JSONObject((String) payload).getJSONArray("msg_list");
                for (int i = 0; i < msgs.length(); i++) {
                    sent.add(msgs.getJSONObject(i).getString("event_name") + " try " + msgs.getJSONObject(i).getInt("retry_count")
                            + " v" + msgs.getJSONObject(i).optString("app_ver"));
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            String answer = answers.remove(0);
            if (answer == null) {
                IRNetwork.ResultInfo info = new IRNetwork.ResultInfo();
                info.errorMessage = "offline";
                result.onFail(info);
            } else {
                result.onSuccess(answer);
            }
        }

        @Override
        public NetworkStatus getNetworkStatus() {
            return NetworkStatus.WIFI;
        }
    };

    BusinessReportManager start() {
        RDeliverySetting setting = new RDeliverySetting();
        setting.appId = "navi";
        setting.systemId = "car";
        setting.hostAppVersion = "5.2";
        return new BusinessReportManager(new DependencyInjector(server, storage,
                (type, task) -> task.run(), new IRLog() { }), setting);
    }

    @Test
    public void eventIsRetriedAfterNetworkFailureAndServerRulesAreKept() {
        BusinessReportManager manager = start();
        answers.add(null);
        answers.add("{\"code\":0,\"max_batch_size\":5,\"report_delay\":2,"
                + "\"sampling_list\":[{\"event_name\":\"route_plan\",\"sampling\":\"0\"}]}");

        manager.addReportEvent("route_plan", 120L, 0, Collections.singletonMap("city", "bj"), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, disk.get("busi_report_data_car_navi").size());

        manager.addReportEvent("route_plan", 80L, 0, Collections.emptyMap(), true);
        shadowOf(Looper.getMainLooper()).idle();
        // The first try, then one batch with the retried event and the new one; the app version
        // survives the stored copy.
        assertEquals("route_plan try 0 v5.2", sent.get(0));
        assertEquals(Set.of("route_plan try 1 v5.2", "route_plan try 0 v5.2"), new HashSet<>(sent.subList(1, 3)));
        // Only the kept report rules are left in storage.
        assertEquals(Collections.singleton("key_report_config_car_navi"), disk.get("busi_report_data_car_navi").keySet());

        // Restarted, the kept rule samples the event out: nothing is stored or sent.
        BusinessReportManager restarted = start();
        restarted.addReportEvent("route_plan", 50L, 0, Collections.emptyMap(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, sent.size());
        assertEquals(1, disk.get("busi_report_data_car_navi").size());
    }
}
