/*
 * Adapts the Paho client's Logger interface to PushLog, so MQTT library messages end up in the
 * push log. Message keys are looked up in the resource bundle given to initialise and formatted
 * with MessageFormat; if the lookup or formatting fails, the key itself is logged. Level maps to
 * PushLog call as follows: severe goes to error, warning to warn, info and config to info, and
 * fine through finest to verbose. Any call that carries a Throwable is logged as an error with the
 * throwable, whatever its level.
 */
package com.tencent.taes.push.mqtt;

import com.tencent.taes.push.PushLog;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.paho.client.mqttv3.logging.Logger;

public class PahoLogAdapter implements Logger {

    /**
     * Set by initialise and used only by localize; it stays null until the library calls
     * initialise.
     */
    public ResourceBundle bundle = null;

    @Override
    public boolean isLoggable(int level) {
        // Accepts every level, so the level methods below decide which PushLog call is made.
        return true;
    }

    @Override
    public void initialise(ResourceBundle messageCatalog, String loggerID, String resourceName) {
        bundle = messageCatalog;
    }

    @Override
    public void setResourceName(String logContext) {
    }

    /**
     * Any failure, including a null bundle, a missing key or a bad pattern, falls back to logging
     * the raw key.
     */
    public final String localize(String basename, Object[] args) {
        String format;
        try {
            format = MessageFormat.format(bundle.getString(basename), args);
        }
        catch (Exception e) {
            format = basename;
        }
        return format;
    }
    @Override
    public void severe(String sourceClass, String sourceMethod, String msg) {
        PushLog.logError(sourceClass, sourceMethod + ": " + localize(msg, null));
    }

    @Override
    public void severe(String sourceClass, String sourceMethod, String msg, Object[] inserts) {
        PushLog.logError(sourceClass, sourceMethod + ": " + localize(msg, inserts));
    }

    @Override
    public void severe(String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {
        PushLog.logErrorWithThrowable(sourceClass, sourceMethod + ": " + localize(msg, inserts), thrown);
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, String msg) {
        PushLog.logWarn(sourceClass, sourceMethod + ": " + localize(msg, null));
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, String msg, Object[] inserts) {
        PushLog.logWarn(sourceClass, sourceMethod + ": " + localize(msg, inserts));
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {
        // A warning with a throwable is logged at error level, not at warn.
        PushLog.logErrorWithThrowable(sourceClass, sourceMethod + ": " + localize(msg, inserts), thrown);
    }

    @Override
    public void info(String sourceClass, String sourceMethod, String msg) {
        PushLog.logInfo(sourceClass, sourceMethod + ": " + localize(msg, null));
    }

    @Override
    public void info(String sourceClass, String sourceMethod, String msg, Object[] inserts) {
        PushLog.logInfo(sourceClass, sourceMethod + ": " + localize(msg, inserts));
    }

    @Override
    public void info(String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {
        // An info call with a throwable is also logged at error level.
        PushLog.logErrorWithThrowable(sourceClass, sourceMethod + ": " + localize(msg, inserts), thrown);
    }

    @Override
    public void config(String sourceClass, String sourceMethod, String msg) {
        PushLog.logInfo(sourceClass, sourceMethod + ": " + localize(msg, null));
    }

    @Override
    public void config(String sourceClass, String sourceMethod, String msg, Object[] inserts) {
        PushLog.logInfo(sourceClass, sourceMethod + ": " + localize(msg, inserts));
    }

    @Override
    public void config(String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {
        PushLog.logErrorWithThrowable(sourceClass, sourceMethod + ": " + localize(msg, inserts), thrown);
    }

    @Override
    public void fine(String sourceClass, String sourceMethod, String msg) {
        // fine, finer and finest are all logged at the same verbose level, so they cannot be told
        // apart in the output.
        PushLog.logVerbose(sourceClass, sourceMethod + ": " + localize(msg, null));
    }

    @Override
    public void fine(String sourceClass, String sourceMethod, String msg, Object[] inserts) {
        PushLog.logVerbose(sourceClass, sourceMethod + ": " + localize(msg, inserts));
    }

    @Override
    public void fine(String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {
        PushLog.logErrorWithThrowable(sourceClass, sourceMethod + ": " + localize(msg, inserts), thrown);
    }

    @Override
    public void finer(String sourceClass, String sourceMethod, String msg) {
        PushLog.logVerbose(sourceClass, sourceMethod + ": " + localize(msg, null));
    }

    @Override
    public void finer(String sourceClass, String sourceMethod, String msg, Object[] inserts) {

        PushLog.logVerbose(sourceClass, sourceMethod + ": " + localize(msg, inserts));
    }

    @Override
    public void finer(String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {
        PushLog.logErrorWithThrowable(sourceClass, sourceMethod + ": " + localize(msg, inserts), thrown);
    }

    @Override
    public void finest(String sourceClass, String sourceMethod, String msg) {
        PushLog.logVerbose(sourceClass, sourceMethod + ": " + localize(msg, null));
    }

    @Override
    public void finest(String sourceClass, String sourceMethod, String msg, Object[] inserts) {
        PushLog.logVerbose(sourceClass, sourceMethod + ": " + localize(msg, inserts));
    }

    @Override
    public void finest(String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {
        PushLog.logErrorWithThrowable(sourceClass, sourceMethod + ": " + localize(msg, inserts), thrown);
    }

    /**
     * Neither the generic log call nor trace produces any output here.
     */
    @Override
    public void log(int level, String sourceClass, String sourceMethod, String msg, Object[] inserts, Throwable thrown) {

    }

    @Override
    public void trace(int level, String sourceClass, String sourceMethod, String message, Object[] substitutions, Throwable thrown) {

    }

    @Override
    public String formatMessage(String message, Object[] substitutions) {


        // Returns null instead of a formatted string; callers of formatMessage receive null.
        return null;
    }

    @Override
    public void dumpTrace() {

    }
}
