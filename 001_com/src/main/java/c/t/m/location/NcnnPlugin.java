/*
 * Prepares the files of a packaged inference model for a plugin. initModule runs once per
 * instance. It brackets its work with TaskManager start/finish calls under the module name and
 * fetches the valid module list. It passes that list to the NcnnLoader, has the loader clean stale
 * files, then calls verifyModelFiles. verifyModelFiles finds the model zip through the loader and
 * compares stored MD5 values with the three model files in the base directory. When a hash is
 * missing or differs, or a file is absent, unzipModel deletes the old files, extracts the zip
 * again and stores fresh hashes. Path getters that depend on the loader return null when it is not
 * an NcnnLoader.
 */
package c.t.m.location;

import android.content.Context;

import c.t.m.location.LocationSettings.LocationServiceManager;
import c.t.m.location.ModelSettings.ModelLoadSource;

import java.io.File;
import java.util.List;

public class NcnnPlugin extends PluginBase {

    /**
     * Set before any work in initModule, so any later call returns false even if that first
     * attempt failed.
     */
    public boolean initialized = false;


    public NcnnPlugin(Context context) {
        super(context);
    }


    @Override
    public String getModuleName() {
        return "NCNN_load";
    }

    @Override
    public ModelLoadSource defaultSettings() {
        // Context-free settings instance, as opposed to the context-bound one from createSettings.
        return LocationServiceManager.getDefaultInstance();
    }

    @Override
    public BaseLoader createConfig(Context context) {
        return new NcnnLoader(context);
    }

    @Override
    public ModelLoadSource createSettings(Context context) {
        return LocationServiceManager.getInstance(context);
    }

    public void reload() {
        load();
    }

    /**
     * Directory named "NCNN_hp" from StorageUtil; the three model files below always live directly
     * in it.
     */
    public String getBasePath() {
        return StorageUtil.getDirPath(context, "NCNN_hp");
    }

    /**
     * Path of the model zip that verifyModelFiles checks and unpacks, taken from the loader's
     * first model path.
     */
    public String getZipPath() {
        if (loader instanceof NcnnLoader) {
            return ((NcnnLoader) loader).getFirstModelPath();
        }
        return null;
    }

    public String getBinPath() {
        return getBasePath() + File.separator +
                "model.ncnn.bin";
    }

    public String getParamPath() {
        return getBasePath() + File.separator +
                "model.ncnn.param";
    }

    public String getScalerPath() {
        return getBasePath() + File.separator +
                "scaler_params.json";
    }

    /**
     * Despite the name, this returns the loader's first so path, and isZipPresent checks that
     * path.
     */
    public String getUnzipDir() {
        if (loader instanceof NcnnLoader) {
            return ((NcnnLoader) loader).getFirstSoPath();
        }
        return null;
    }

    public String getRootDir() {
        if (loader instanceof NcnnLoader) {
            return ((NcnnLoader) loader).getLastSoMd5();
        }
        return null;
    }

    /**
     * True only if all three of the param, bin and scaler files exist.
     */
    public boolean areModelFilesPresent() {
        File paramFile = new File(getParamPath());
        File binFile = new File(getBinPath());
        File scalerFile = new File(getScalerPath());
        return paramFile.exists() && binFile.exists() && scalerFile.exists();
    }

    public boolean isZipPresent() {
        String path = getUnzipDir();
        if (path == null) {
            return false;
        }
        File zipFile = new File(path);
        return zipFile.exists();
    }

    /**
     * Returns early, without unzipping, when there is no zip path or the zip is missing. Otherwise
     * it re-extracts in three cases: any stored hash is empty, any model file is missing, or any
     * file's current MD5 differs from its stored value. Any Throwable is logged and swallowed, so
     * callers never see a failure.
     */
    public final void verifyModelFiles() {
        try {
            String zipPath = getZipPath();
            if (zipPath == null) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnPluginsImpl", "no model zip file found, skip verify");
                }
                return;
            }
            
            File zipFile = new File(zipPath);
            if (!zipFile.exists()) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnPluginsImpl", "model zip file not exists: " + zipPath);
                }
                return;
            }

            // An absent key reads back as empty, which is treated as "never extracted".
            String savedParamMd5 = StorageUtil.getString(context, "SP_NCNN_MODEL_PARAM_MD5", "");
            String savedBinMd5 = StorageUtil.getString(context, "SP_NCNN_MODEL_BIN_MD5", "");
            String savedScalerMd5 = StorageUtil.getString(context, "SP_NCNN_MODEL_SCALER_MD5", "");

            if (savedParamMd5.isEmpty() || savedBinMd5.isEmpty() || savedScalerMd5.isEmpty()) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnPluginsImpl", "no saved MD5 found, need to unzip and save");
                }
                unzipModel(zipFile);
                return;
            }

            File paramFile = new File(getParamPath());
            File binFile = new File(getBinPath());
            File scalerFile = new File(getScalerPath());
            
            // Checked before hashing, so getFileMd5 is only given files that exist.
            if (!paramFile.exists() || !binFile.exists() || !scalerFile.exists()) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnPluginsImpl", "model files not exist, need to unzip");
                }
                unzipModel(zipFile);
                return;
            }
            
            String paramMd5 = StorageUtil.getFileMd5(paramFile);
            String binMd5 = StorageUtil.getFileMd5(binFile);
            String scalerMd5 = StorageUtil.getFileMd5(scalerFile);

            // A change in any one of the three files triggers extracting all three again.
            if (!savedParamMd5.equals(paramMd5) || !savedBinMd5.equals(binMd5) || !savedScalerMd5.equals(scalerMd5)) {
                if (Logger2.isEnabled()) {
                    Logger2.error("NcnnPluginsImpl", "model files MD5 mismatch! "
                            + "Expected param: " + savedParamMd5 + ", actual: " + paramMd5 + "; "
                            + "Expected bin: " + savedBinMd5 + ", actual: " + binMd5 + "; "
                            + "Expected scaler: " + savedScalerMd5 + ", actual: " + scalerMd5 );
                }

                unzipModel(zipFile);
            } else {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnPluginsImpl", "model files MD5 verified successfully");
                }
            }
        } catch (Throwable e) {
            if (Logger2.isEnabled()) {
                Logger2.error("NcnnPluginsImpl", e);
            }
        }
    }

    @Override
    public PluginFeature createFeature(Context context) {
        return new NcnnFeatureImpl(context);
    }

    @Override
    public PluginLoader createLoader(Context context) {
        return new NcnnLoaderImpl(context);
    }

    /**
     * Extracts the zip into the base directory and records MD5 values for the three model files.
     * Any Throwable is logged and swallowed.
     */
    public final void unzipModel(File zipFile) {
        try {
            String binPath = getBasePath();
            
            // Old files are deleted first, so the existence check after extraction reflects only
            // this unzip and not leftovers.
            File oldParamFile = new File(binPath, "model.ncnn.param");
            File oldBinFile = new File(binPath, "model.ncnn.bin");
            File oldScalerFile = new File(binPath, "scaler_params.json");
            if (oldParamFile.exists()) {
                oldParamFile.delete();
            }
            if (oldBinFile.exists()) {
                oldBinFile.delete();
            }
            if (oldScalerFile.exists()) {
                oldScalerFile.delete();
            }

            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnPluginsImpl", 
                        "re-unzipping model file: " + zipFile.getAbsolutePath() + " to " + binPath);
            }
            // The result string is only logged; success is judged by whether the files exist
            // afterwards.
            String result = CodecUtil.unzipFile(zipFile, binPath, null);
            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnPluginsImpl", "unzip result: " + result);
            }

            File newParamFile = new File(binPath, "model.ncnn.param");
            File newBinFile = new File(binPath, "model.ncnn.bin");
            File newScalerFile = new File(binPath, "scaler_params.json");
            
            if (newParamFile.exists() && newBinFile.exists() && newScalerFile.exists()) {
                String paramMd5 = StorageUtil.getFileMd5(newParamFile);
                String binMd5 = StorageUtil.getFileMd5(newBinFile);
                String scalerMd5 = StorageUtil.getFileMd5(newScalerFile);
                
                // Hashes are stored only as a set of three; if any is null, storage keeps its
                // previous values.
                if (paramMd5 != null && binMd5 != null && scalerMd5 != null) {
                    StorageUtil.putString(context, "SP_NCNN_MODEL_PARAM_MD5", paramMd5);
                    StorageUtil.putString(context, "SP_NCNN_MODEL_BIN_MD5", binMd5);
                    StorageUtil.putString(context, "SP_NCNN_MODEL_SCALER_MD5", scalerMd5);
                    if (Logger2.isEnabled()) {
                        Logger2.debug("NcnnPluginsImpl", 
                                "model files re-unzipped and MD5 saved, param: " + paramMd5 + ", bin: " + binMd5 + ", scaler: " + scalerMd5);
                    }
                }
            } else {
                if (Logger2.isEnabled()) {
                    Logger2.error("NcnnPluginsImpl", "re-unzip failed, model files not exist");
                }
            }
        } catch (Throwable e) {
            if (Logger2.isEnabled()) {
                Logger2.error("NcnnPluginsImpl", e);
            }
        }
    }

    /**
     * Synchronized with the flag check, so two concurrent callers cannot both initialize. It
     * returns false when already initialized, when disabled, when no valid modules are found, or
     * on any Throwable. It returns true only after the file steps finish.
     */
    public synchronized boolean initModule(boolean isEnabled) {
        if (initialized) {
            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnPluginsImpl", "NCNN module already initialized");
            }
            return false;
        }

        if (!isEnabled) {
            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnPluginsImpl", "NCNN hotfix disabled, skip initialization");
            }
            return false;
        }

        initialized = true;

        try {
            // Every path after this start reaches a matching finish: empty modules, success, and
            // the catch block.
            TaskManager.getInstance(context).start(getModuleName());
            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnPluginsImpl", "NCNN init task started");
            }

            List<NcnnModelEntry> availableModules = ModelRegistry.getValidModules();

            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnPluginsImpl", "NCNN modules validated, count: "
                        + (availableModules != null ? availableModules.size() : 0));
            }

            if (availableModules == null || availableModules.isEmpty()) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnPluginsImpl", "No valid NCNN modules found, init failed");
                }
                TaskManager.getInstance(context).finish(getModuleName());
                return false;
            }

            // verifyModelFiles reads its zip path back from this same loader, after collectFiles
            // and cleanOrphanFiles have run on it.
            if (loader instanceof NcnnLoader) {
                ((NcnnLoader) loader).collectFiles(availableModules);
            }

            if (loader instanceof NcnnLoader) {
                ((NcnnLoader) loader).cleanOrphanFiles();
            }

            verifyModelFiles();

            TaskManager.getInstance(context).finish(getModuleName());

            if (Logger2.isEnabled()) {
                Logger2.debug("NcnnPluginsImpl", "NCNN module initialized successfully"
                        + ", so ready: " + this.isZipPresent()
                        + ", model ready: " + this.areModelFilesPresent());
            }

            return true;
        } catch (Throwable e) {
            if (Logger2.isEnabled()) {
                Logger2.error("NcnnPluginsImpl", e);
            }

            // Wrapped again so a failing finish cannot escape the outer catch.
            try {
                TaskManager.getInstance(context).finish(getModuleName());
            } catch (Throwable ignored) {
            }

            return false;
        }
    }
}
