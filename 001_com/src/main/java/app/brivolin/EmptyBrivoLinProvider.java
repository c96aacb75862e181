/*
 * Implements BrivoLinManager without storage: writes are ignored and queries answer as if no role
 * exists.
 */
package app.brivolin;

import android.content.Context;

import androidx.core.util.Pair;

import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;

import java.util.HashMap;
import java.util.List;

import voice.tts.BrivoLinManager;

/**
 * No-op BrivoLinManager: stores nothing, reports no roles and returns null for both lists, so
 * callers must handle null.
 */
public class EmptyBrivoLinProvider implements BrivoLinManager {
    @Override
    public void init(Context context) {
    }

    @Override
    public void saveSentence(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo roleInfo) {

    }

    @Override
    public void removeRole(String roleName) {

    }

    @Override
    public boolean hasRole(String roleName) {
        return false;
    }

    @Override
    public String getRoleSpeakerId(String roleName) {
        // Returns the role name itself as the speaker id, so callers get a string rather than null
        // even though hasRole is false.
        return roleName;
    }

    @Override
    public List<Pair<String, String>> getRoleNameList() {
        return null;
    }

    @Override
    public HashMap<String, List<String>> getAllSentencesOfRole(String roleName) {
        return null;
    }
}
