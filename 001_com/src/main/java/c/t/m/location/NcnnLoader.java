/*
 * Gathers, from a list of model entries, the disk paths of native libraries that match the device
 * ABI and of sampled model files in the "NCNN_hp" load directory, and keeps a stored bad-file
 * blacklist in step with that list. collectFiles fills soPaths, modelPaths and lastSoModel. It
 * also builds a "type,md5;" string that it hands to BadFileStore and, when anything was collected,
 * to clearStaleBlacklist, which compares that string's MD5 set with the stored bad-file record.
 * The getters and cleanOrphanFiles read the lists that collectFiles built, so they depend on it
 * having run first.
 */
package c.t.m.location;

import android.content.Context;

import java.io.File;

/**
 * NCNN 模型加载器
 * 扫描加载目录中的 .so 和模型文件
 */
public class NcnnLoader extends BaseLoader {

    /**
     * Full paths of the form "<loadDir>/<md5>.<suffix>" for entries that ModelConfig.shouldSample
     * accepts, in list order; each collectFiles call refills it.
     */
    public java.util.List<String> modelPaths = new java.util.ArrayList<>();

    /**
     * Full paths of the form "<loadDir>/<md5>.so" for ABI entries matching the device ABI index,
     * in list order.
     */
    public java.util.List<String> soPaths = new java.util.ArrayList<>();

    /**
     * The last matching library entry seen by collectFiles, so with several matches it is the
     * final one and not the one behind getFirstSoPath; null when none matched.
     */
    public NcnnModelEntry lastSoModel;

    public NcnnLoader(Context context) {
        super(context);
    }

    @Override
    public String getLoadType() {
        return "NCNN_hp";
    }

    /**
     * Clears the earlier results first, so a failed or empty scan leaves empty lists rather than
     * stale ones. Any throwable is logged and swallowed, and the lists then hold whatever was
     * gathered before the failure.
     */
    public void collectFiles(java.util.List<NcnnModelEntry> modelList) {
        this.soPaths.clear();
        this.modelPaths.clear();
        lastSoModel = null;

        try {
            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnLoadImpl", "start to collect NCNN files from load dir");
            }

            String scanDir = StorageUtil.getLoadDir(this.context, getLoadType());
            int targetAbiIndex = DeviceInfo2.getInstance(context).getAbiIndex();

            StringBuilder ms = new StringBuilder();
            for (NcnnModelEntry ncnnInfo : modelList) {
                if (ncnnInfo == null) {
                    continue;
                }

                // 收集 NCNN so
                if (StorageUtil.isABIModel(ncnnInfo.type)
                    && (ncnnInfo.type % TflSdkConfig.ABI_COUNT) == targetAbiIndex) {
                    // The entry type selects the ABI through type % ABI_COUNT == device index. For
                    // example, if ABI_COUNT were 4 and the device index 1, types 1, 5 and 9 would
                    // pass, provided isABIModel accepts them.
                    String fp = scanDir + File.separator + ncnnInfo.md5 + ".so";
                    soPaths.add(fp);
                    lastSoModel = ncnnInfo;
                    // An entry that passes both checks is written into ms twice; extractMd5Set
                    // later turns this into a single set member.
                    ms.append(ncnnInfo.type).append(",").append(ncnnInfo.md5).append(";");
                    if (Logger2.isEnabled()) {
                        Logger2.debug("NcnnLoadImpl", "collect NCNN so path: " + fp);
                    }
                }

                // 收集 NCNN 模型
                if (ModelConfig.shouldSample(ncnnInfo.type)) {
                    // The file name uses the entry's own suffix, unlike the fixed ".so" used for
                    // libraries.
                    String p = scanDir + File.separator + ncnnInfo.md5 + "." + ncnnInfo.suffix;
                    modelPaths.add(p);
                    ms.append(ncnnInfo.type).append(",").append(ncnnInfo.md5).append(";");
                    if (Logger2.isEnabled()) {
                        Logger2.debug("NcnnLoadImpl", "collect NCNN model path: " + p);
                    }
                }
            }
            // Recorded even when nothing matched; one match of type 3 with MD5 "abc" gives
            // "3,abc;".
            BadFileStore.setCurrentComplist(ms.toString());

            // 检查版本变化并清理黑名单
            if (!soPaths.isEmpty() || !modelPaths.isEmpty()) {
                // Only runs when at least one path was collected.
                clearStaleBlacklist(this.context, ms.toString());
            }

            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnLoadImpl", "collected " + soPaths.size() + " so paths, " 
                    + modelPaths.size() + " model paths");
            }
        } catch (Throwable e) {
            if (Logger2.isEnabled()) {
                Logger2.error("NcnnLoadImpl", e);
            }
        }
    }

    /**
     * 获取第一个模型路径
     */
    public String getFirstModelPath() {
        // Returns null rather than throwing when collectFiles found nothing or has not run.
        if (modelPaths != null && !modelPaths.isEmpty()) {
            return modelPaths.get(0);
        }
        return null;
    }

    /**
     * 获取第一个so库路径
     */
    public String getFirstSoPath() {
        if (soPaths != null && !soPaths.isEmpty()) {
            return soPaths.get(0);
        }
        return null;
    }

    /**
     * 获取最后一个 so 模型的 MD5
     */
    public String getLastSoMd5() {
        if (lastSoModel != null) {
            return lastSoModel.getMd5();
        }
        return null;
    }

    @Override
    public LoadSources.ModelLoadSource createSource(Context context) {
        // Uses the context passed in, not this.context, to get the shared LocationServiceManager
        // instance.
        return LocationServices.LocationServiceManager.getInstance(context);
    }

    @Override
    public String buildComplistKey(java.util.List<NcnnModelEntry> modelList) {
        return ModelListKeyBuilder.build(modelList);
    }

    /**
     * NCNN 专用：根据 complist 版本清理失败文件记录
     * 
     * 收集到文件时调用，检查版本是否变化来清除黑名单
     * 
     * @param context Context 对象
     * @param ms 当前版本的 complist（"type1,md5_1;type2,md5_2;..."）
     */
    public final void clearStaleBlacklist(Context context, String ms) {
        // Without a context no stored record can be read, so nothing is cleared.
        if (context == null) {
            return;
        }

        // The blacklist is kept only when every MD5 in the current complist is already in the
        // stored record. For example, current "1,a;2,b;" against stored "1,a;2,b;3,c;" keeps it,
        // while a new MD5 "d" in the current list clears it. Any error is logged and nothing is
        // cleared.
        try {
            // 获取之前记录的 complist（从 StorageUtil）
            String badMs = StorageUtil.getString(
                context,
                "SP_NCNN_BAD_FILE_INFO",
                ""
            );

            // 如果没有之前的记录，无需检查
            if (badMs == null || badMs.isEmpty()) {
                // With no stored record under SP_NCNN_BAD_FILE_INFO there is nothing to compare
                // against.
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnLoadImpl", "No bad file info, skip clear check");
                }
                return;
            }

            // 如果当前 complist 为空，无需清除
            if (ms == null || ms.isEmpty()) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnLoadImpl", "No current complist, skip clear");
                }
                return;
            }

            // 检查版本（MD5 集合）是否一致
            if (!isSameComplist(ms, badMs)) {
                // ❌ 版本不一致，清除黑名单
                BadFileStore.clearBadFileInfo(context);
                
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnLoadImpl", 
                        "Version changed, cleared bad file info. " +
                        "Current: " + ms + ", Bad: " + badMs);
                }
            } else {
                // ✅ 版本一致，保留黑名单
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnLoadImpl", 
                        "Same version as bad file, keep blacklist. Current: " + ms);
                }
            }
        } catch (Throwable t) {
            if (Logger2.isEnabled()) {
                Logger2.error("NcnnLoadImpl", "clearBadFileInfoIfVersionChanged error: " + t);
            }
        }
    }

    /**
     * 检查第一个 complist 的 MD5 是否都包含在第二个 complist 中
     * 
     * 由于顺序可能不同，使用 Set 进行比较
     * 
     * @param ms1 第一个 complist
     * @param ms2 第二个 complist
     * @return true 如果 ms1 的文件 MD5 都在 ms2 中，否则 false
     */
    public final boolean isSameComplist(String ms1, String ms2) {
        // A null on either side counts as not the same.
        if (ms1 == null || ms2 == null) {
            return false;
        }

        // 提取 MD5 集合
        java.util.Set<String> md5Set1 = extractMd5Set(ms1);
        java.util.Set<String> md5Set2 = extractMd5Set(ms2);

        // An empty set on either side also counts as not the same, so a string with no parsable
        // "type,md5" item never matches.
        if (md5Set1.isEmpty() || md5Set2.isEmpty()) {
            return false;
        }

        // 检查 md5Set1 是否为 md5Set2 的子集
        for (String md5 : md5Set1) {
            // This is a subset test, not an equality test: extra MD5s in ms2 are allowed, and
            // order and duplicates are ignored.
            if (!md5Set2.contains(md5)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 从 complist 中提取 MD5 集合
     * 
     * @param ms complist 字符串（"type1,md5_1;type2,md5_2;..."）
     * @return MD5 集合
     */
    public final java.util.Set<String> extractMd5Set(String ms) {
        java.util.Set<String> md5Set = new java.util.HashSet<>();

        if (ms == null || ms.isEmpty()) {
            return md5Set;
        }

        try {
            // Items are split on ';' and fields on ','; only the second field is kept. For
            // example, "5,abc;;7" yields {abc}, because the empty item is skipped and "7" has no
            // second field.
            String[] items = ms.split(";");
            for (String item : items) {
                if (item == null || item.isEmpty()) {
                    continue;
                }

                String[] parts = item.split(",");
                if (parts.length >= 2) {
                    String md5 = parts[1];
                    if (md5 != null && !md5.isEmpty()) {
                        md5Set.add(parts[1]);
                    }
                }
            }
        } catch (Throwable t) {
            if (Logger2.isEnabled()) {
                Logger2.error("NcnnLoadImpl", "extractMd5Set error: " + t);
            }
        }

        return md5Set;
    }

    /**
     * Deletes every regular file in the load directory whose absolute path is not in soPaths or
     * modelPaths, so with empty lists every regular file there is removed. Run it after
     * collectFiles. Errors are logged and swallowed.
     */
    public void cleanOrphanFiles() {
        try {
            // 获取扫描目录
            String scanDir = StorageUtil.getLoadDir(context, getLoadType());
            File d = new File(scanDir);
            
            if (!d.exists() || !d.isDirectory()) {
                return;
            }
            
            // 收集所有有效文件路径（从 soPaths 和 modelPaths 中）
            java.util.List<String> validFiles = new java.util.ArrayList<>();
            
            // 添加所有 soPaths
            if (soPaths != null) {
                validFiles.addAll(soPaths);
            }
            
            // 添加所有 modelPaths
            if (modelPaths != null) {
                validFiles.addAll(modelPaths);
                
                // 任一模型文件存在时，保留目录下固定名称的模型文件
                for (String modelPath : modelPaths) {
                    File modelFile = new File(modelPath);
                    if (modelFile.exists()) {
                        // These three fixed-name files are kept only if at least one collected
                        // model path exists on disk; one hit is enough, hence the break.
                        String paramPath = new File(d, "model.ncnn.param").getAbsolutePath();
                        String binPath = new File(d, "model.ncnn.bin").getAbsolutePath();
                        String jsonPath = new File(d, "scaler_params.json").getAbsolutePath();
                        
                        validFiles.add(paramPath);
                        validFiles.add(binPath);
                        validFiles.add(jsonPath);
                        break;
                    }
                }
            }
            
            // 扫描目录中的所有文件并删除无效文件
            File[] files = d.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            
            int cleanCount = 0;
            for (File file : files) {
                // Directories and other non-regular entries are skipped and never deleted.
                if (!file.isFile()) {
                    continue;
                }
                
                String filePath = file.getAbsolutePath();
                boolean isValid = false;
                
                // 检查文件是否在有效列表中
                for (String validPath : validFiles) {
                    // Matching is exact string equality, so it depends on the collected paths
                    // being built the same way getAbsolutePath renders them.
                    if (filePath.equals(validPath)) {
                        isValid = true;
                        break;
                    }
                }
                
                // 如果不是有效文件，删除它
                if (!isValid) {
                    // A failed delete is neither counted nor logged, and the loop goes on.
                    boolean deleted = file.delete();
                    if (deleted) {
                        cleanCount++;
                        if (Logger2.isEnabled()) {
                            Logger2.debug("NcnnLoadImpl", "cleaned orphan file: " + file.getName());
                        }
                    }
                }
            }
            
            if (cleanCount > 0 && Logger2.isEnabled()) {
                Logger2.debug("NcnnLoadImpl", "total cleaned orphan files: " + cleanCount);
            }
             
        } catch (Throwable e) {
            if (Logger2.isEnabled()) {
                Logger2.error("NcnnLoadImpl", e);
            }
        }
    }

}
