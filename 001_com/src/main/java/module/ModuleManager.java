/*
 * Holder-based singleton whose constructor installs a NoopReporter into a static field, and
 * getDelegate returns that reporter as the module. Each construction replaces the static reporter.
 */
package module;

import app.stats.NoopReporter;

public class ModuleManager {
    public volatile static NoopReporter instance;


    public static ModuleManager getInstance(){
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder{
        public static final ModuleManager instance = new ModuleManager();
        public static ModuleManager getInstance(){
            return instance;
        }
    }

    public ModuleManager(){
        instance = new NoopReporter();
    }

    public ModuleBase getDelegate(){
        return instance;
    }

}
