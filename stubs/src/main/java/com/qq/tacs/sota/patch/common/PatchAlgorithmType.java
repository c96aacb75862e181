/*
 * Stand-in for the maker's system-update (SOTA) patch SDK: the patch algorithms an update package
 * names (by constant name).
 */
package com.qq.tacs.sota.patch.common;

public enum PatchAlgorithmType {
    BSDiff,
    ArchiveDiff
}
