/*
 * Contract for managing named voice roles and their sentences. After init with a Context, callers
 * can check, remove and list roles, look up a role's speaker id, store a user-created entry, and
 * fetch a role's sentences grouped by string key.
 */
package voice.tts;

import android.content.Context;

import androidx.core.util.Pair;

import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;

import java.util.HashMap;
import java.util.List;

public interface BrivoLinManager {
    void init(Context context);

    boolean hasRole(String name);

    void saveSentence(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceUserCreatedInfo);

    void removeRole(String roleName);

    String getRoleSpeakerId(String roleName);

    HashMap<String, List<String>> getAllSentencesOfRole(String roleName);

    List<Pair<String, String>> getRoleNameList();
}
