/*
 * Maps each supported patch algorithm type to the applier that performs it; the constructor fills
 * the map once with BSDiff and ArchiveDiff entries.
 */
package app.patch;

import patchapply.ArchiveDiffHandler;
import patchapply.BsDiffApplier;
import patchapply.BsDiffHandler;
import patchapply.PatchApplier;
import patchapply.FileByFileApplier;

import com.qq.tacs.sota.patch.common.PatchAlgorithmType;

import java.util.HashMap;
import java.util.Map;

/**
 * 补丁应用器的注册处，目前支持两种补丁算法。
 */
public class PatcherRegistry {

    /**
     * Holds a handler object for each type, stored as Object; getPatcher does not consult it.
     */
    public final Map<PatchAlgorithmType, Object> handlers = new HashMap<>();

    public final Map<PatchAlgorithmType, PatchApplier> patchers;
    public PatcherRegistry(){
        this.handlers.put(PatchAlgorithmType.BSDiff, new BsDiffHandler());
        this.handlers.put(PatchAlgorithmType.ArchiveDiff, new ArchiveDiffHandler());

        patchers = new HashMap<>();
        patchers.put(PatchAlgorithmType.BSDiff, new BsDiffApplier());
        patchers.put(PatchAlgorithmType.ArchiveDiff, new FileByFileApplier());
    }

    /**
     * Returns null for a null type or for a type with no registered applier.
     */
    public PatchApplier getPatcher(PatchAlgorithmType patchAlgorithmType) {
        if (patchAlgorithmType == null) {
            return null;
        }

        return patchers.get(patchAlgorithmType);
    }
    /**
     * Enum.valueOf needs the exact constant name. An unknown name throws IllegalArgumentException
     * and a null name throws NullPointerException, rather than returning null.
     */
    public PatchApplier getPatcherByName(String patchAlgorithmTypeName) {
        return getPatcher(PatchAlgorithmType.valueOf(patchAlgorithmTypeName));
    }
}
