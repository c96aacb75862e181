/*
 * Runs the real app start and replaces RangeDownloader's OkHttp client with one whose interceptor
 * answers every request locally with a fixed 20000-byte body. The first test queues a ThemeTtsBean
 * through getThemeIndex and records listener events other than progress through a proxy. It polls
 * until the bean's downloadState is 2, idling the main looper and sleeping between checks so work
 * on other threads can proceed. The second test calls downloadRange directly against an existing
 * partial file while the server answers 200 with the whole body, then waits on a queue for the
 * listener's outcome.
 */
package tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.setting.tts.SettingTtsModel;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.http.RangeDownloader;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A voice pack the user taps to download on the voice square page: it is queued, fetched from the
 * server, its MD5 checked, and, being the last one queued, chosen as the navigation voice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DownloadTtsManagerTest {
    @Test
    public void tappedVoicePackIsDownloadedVerifiedAndChosen() throws Exception {
        StartApp.launch();
        byte[] pack = new byte[20000];
        Arrays.fill(pack, (byte) 7);
        // Every request gets 206 Partial Content carrying the whole pack, whatever range was
        // asked.
        RangeDownloader.getInstance().client = new OkHttpClient.Builder().addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(206)
                        .message("Partial Content")
                        .body(ResponseBody.create(MediaType.parse("application/octet-stream"), pack)).build()).build();
        ThemeTtsBean bean = new ThemeTtsBean("v42", "Voice42", 0, pack.length, false);
        bean.voiceUrl = "http://tts.test/v42.trf";
        // %032x zero-pads the digest to 32 lowercase hex digits, which is the form the check
        // compares against.
        bean.voiceMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pack)));

        List<String> events = new ArrayList<>();
        TtsThemeCallback manager = DownloadTtsManager.getInstance();
        manager.setResourceListener((DownloadTtsManager.TaskListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DownloadTtsManager.TaskListener.class},
                (p, m, a) -> {
                    if (!m.getName().equals("onProgress")) {
                        // An event is its method name plus the second argument when there is one,
                        // as in onSuccess:true.
                        events.add(m.getName() + (a.length > 1 ? ":" + a[1] : ""));
                    }
                    return null;
                }));

        // The call both queues the bean, as onQueued shows, and returns 0 here.
        assertEquals(0, manager.getThemeIndex(bean));
        // At most 200 rounds of 50 ms looper time plus 10 ms real sleep; the loop stops as soon as
        // the state reaches 2.
        for (int i = 0; i < 200 && bean.downloadState != 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        assertEquals(Arrays.asList("onQueued", "onStarted", "onSuccess:true"), events);
        assertEquals(2, bean.downloadState);
        // The downloaded bytes are expected at the speaker file path for id v42 and 1.
        assertArrayEquals(pack, Files.readAllBytes(TtsPathUtils.getSpeakerFile("v42", 1).toPath()));
        assertEquals("v42", SettingTtsModel.getInstance().getCurrentVoiceId());
    }

    @Test
    public void resumeAnsweredWithWholePackFailsAndKeepsPartialFile() throws Exception {
        StartApp.launch();
        byte[] pack = new byte[20000];
        Arrays.fill(pack, (byte) 7);
        // A plain 200 with the whole body answers the resume request.
        RangeDownloader.getInstance().client = new OkHttpClient.Builder().addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/octet-stream"), pack)).build()).build();
        File dir = Files.createTempDirectory("tts").toFile();
        // The first 10000 bytes are written beforehand as the partial file.
        byte[] part = Arrays.copyOf(pack, 10000);
        Files.write(new File(dir, "v43.trf").toPath(), part);

        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        RangeDownloader.getInstance().downloadRange("http://tts.test/v43.trf", 7952, dir.getPath(), "v43.trf",
                (RangeDownloader.DownloadListener2) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{RangeDownloader.DownloadListener2.class}, (p, m, a) -> {
                            if (!m.getName().equals("onDownloadProgress")) {
                                result.add(m.getName());
                            }
                            return null;
                        }));

        // poll waits up to 10 seconds; a timeout returns null and fails the check.
        assertEquals("onDownloadFailed", result.poll(10, TimeUnit.SECONDS));
        // The partial file is left exactly as it was, with the full body neither written over nor
        // appended.
        assertArrayEquals(part, Files.readAllBytes(new File(dir, "v43.trf").toPath()));
    }
}
