/*
 * Checks, under Robolectric, that the crash-scene view model's record handling adds the WAV path
 * to a feedback item whose audio list was parsed as null. The test makes the PCM and WAV files
 * itself, then calls checkAndHandleRecord with the PCM path.
 */
package com.tencent.navibiz.userfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/**
 * The crash-scene recording: once its PCM is converted to WAV, the WAV is recorded on the
 * feedback item, even when the item came without a local audio list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFBCrashSceneHandleViewModelTest {

    @Test
    public void firstWavIsRecordedOnAnItemWithNoAudioList() throws Exception {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // The JSON gives audioFilePaths an explicit null, so the item starts with no list. Its
        // recordTime of 1700 matches the "1700_0" name used for both file paths.
        UserFeedbackItem item = GsonUtils.fromJson("{\"recordTime\":1700,\"audioFilePaths\":null}",
                UserFeedbackItem.class);
        String pcmPath = FeedbackUtils.buildPcmFilePath("1700_0");
        String wavPath = FeedbackUtils.buildWavFilePath("1700_0");
        new File(pcmPath).getParentFile().mkdirs();
        // createNewFile returns false for a file that already exists, so leftover files from an
        // earlier run fail this check.
        assertTrue(new File(pcmPath).createNewFile() && new File(wavPath).createNewFile());
        UserFBCrashSceneHandleViewModel model = new UserFBCrashSceneHandleViewModel();
        // The ASR manager is set to null, so the record is handled with no recognition manager.
        model.audioAsrManager = null;

        model.checkAndHandleRecord(pcmPath, item, 0);

        // The list must hold exactly one entry, the WAV path, and not the PCM path.
        assertEquals(Collections.singletonList(wavPath), item.getAudioFilePaths());
    }
}
