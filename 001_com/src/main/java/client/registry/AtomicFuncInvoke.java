/*
 * Keeps groups of atomic function names, each stored with one IAtomicInvoke under the same version
 * string; the constructor seeds the first group through registerGroup. hasFunc and findGroup
 * search the lists, and a null group in hasFunc also records the matching version in currentGroup.
 * getInvoke picks an invoker by version, and getLargestGroup walks the version keys using
 * StringUtils.compareTo.
 */
package client.registry;

import android.text.TextUtils;

import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtomicFuncInvoke {
    public String currentGroup;
    public Map<String, List<String>> groupFuncs;
    public Map<String, IAtomicInvoke> groupInvokes;

    public AtomicFuncInvoke(String version, List<String> funcs, IAtomicInvoke invoke) {
        LogHelper.debugWithTag("AtomicFuncInvoke", "AtomicFuncInvoke version: "
                + version);
        groupFuncs = new HashMap<>();
        groupInvokes = new HashMap<>();
        registerGroup(version, funcs, invoke);
    }

    public String getCurrentGroup() {
        return currentGroup;
    }

    public List<String> getFuncNames(String group) {
        return groupFuncs.get(group);
    }

    public void registerGroup(String version, List<String> funcs, IAtomicInvoke invoke) {
        LogHelper.debugWithTag("AtomicFuncInvoke", "AtomicFuncInvoke set: "
                + version);
        // Registering a version that already exists replaces both its function list and its
        // invoker.
        groupFuncs.put(version, funcs);
        groupInvokes.put(version, invoke);
    }

    public boolean hasFunc(String func, String grp) {
        if (grp == null) {
            return findGroup(func, true);
        }
        List<String> names = getFuncNames(grp);
        return names != null && names.contains(func);
    }

    public final boolean findGroup(String func, boolean isSetParam) {
        for (Map.Entry<String, List<String>> entry : groupFuncs.entrySet()) {
            // When several groups contain func, the first one that HashMap iteration yields is
            // taken.
            if (entry.getValue().contains(func)) {
                if (isSetParam) {
                    currentGroup = entry.getKey();
                }
                return true;
            }
        }
        return false;
    }

    public IAtomicInvoke getInvoke(String code) {
        if (TextUtils.isEmpty(code)) {
            // With a null or empty code, the first invoker in HashMap iteration order is returned,
            // or null when no group is registered.
            Object[] objects = groupInvokes.values().toArray();
            if (objects != null && objects.length != 0) {
                return (IAtomicInvoke)objects[0];
            } else {
                return null; 
            }
        }
        return groupInvokes.get(code);
    }

    /**
     * 找到最大版本号
     */
    public String getLargestGroup() {
        String targetCode = null;
        for (String item : groupFuncs.keySet()) {
            // With no groups the loop never runs and null is returned; a tie (>= 0) lets the later
            // key replace the earlier one.
            if (StringUtils.compareTo(item, targetCode) >= 0) {
                targetCode = item;
            }
        }
        return targetCode;
    }

    /**
     * Runs the same search as hasFunc with a null group, but leaves currentGroup unchanged.
     */
    public boolean containsFunc(String func) {
        return findGroup(func, false);
    }

}
