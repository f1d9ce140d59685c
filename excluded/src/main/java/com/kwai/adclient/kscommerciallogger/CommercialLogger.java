/*
 * Holds one process-wide logger that forwards log records to a writer and a reporter, both
 * supplied through configure. log sends each record through dispatch, which passes its tag and
 * module value to the writer, and then passes the record's category and string form to the
 * reporter. When log gets a null record it calls writer.error directly, so configure must run
 * before that path is reached.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.delegate.LogReporter;
import com.kwai.adclient.kscommerciallogger.delegate.LogWriter;
import com.kwai.adclient.kscommerciallogger.model.LogRecord;

import org.json.JSONObject;

/**
 * 广告行为埋点
 */

public final class CommercialLogger {

    private boolean isDebug = false;
    private boolean enabled = false;

    private LogWriter writer;
    private LogReporter reporter;

    private JSONObject extraJson;

    private CommercialLogger() {
    }

    /**
     * One instance, created when InstanceHolder is first loaded.
     */
    public static CommercialLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Does nothing when no writer is set. A missing module or place becomes an empty string, so
     * the writer never receives a null module.
     */
    private void dispatch(@NonNull LogRecord rtLog) {
        if (writer != null) {
            // writer log
            String tag = rtLog.getTag();
            String moduleId = rtLog.getModule() == null ? "" : rtLog.getModule().value;
            String placeId = rtLog.getPlace() == null ? "" : rtLog.getPlace().value;
            if (rtLog.getEvent() != null) {
                rtLog.getEvent().getValue();
            }
            rtLog.getAction();
            LogFormatter.format(rtLog.getPercent());
            LogFormatter.format(rtLog.getExt());

            // The writer gets the record's tag as the tag and the module value as the message.
            writer.info(tag, moduleId);
        }
    }

    public final JSONObject getExtraJson() {
        return extraJson;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Replaces all five settings together. A later call swaps the writer and reporter for every
     * subsequent log call.
     */
    public final void configure(@NonNull LogWriter writer,
                                @NonNull LogReporter reporter,
                                @Nullable JSONObject extraJson,
                                boolean isDebug,
                                boolean enabled) {
        this.writer = writer;
        this.reporter = reporter;
        this.extraJson = extraJson;
        this.isDebug = isDebug;
        this.enabled = enabled;

    }

    public final boolean isDebug() {
        return isDebug;
    }

    /**
     * The JVM initializes this holder class on first access, so the single instance is built
     * lazily and exactly once under class-initialization rules.
     */
    public static final class InstanceHolder {
        private static final CommercialLogger instance = new CommercialLogger();

        public static CommercialLogger getInstance() {
            return instance;
        }
    }

    public final void log(LogRecord rtLog) {
        if (rtLog == null) {
            writer.error("KSCommercialLogger", "rl rtLog is null please check it");
            return;
        }

        dispatch(rtLog);

        // A null reporter is skipped. The record still reaches the writer through dispatch first.
        if (reporter != null) {
            reporter.report(rtLog.getCategory(), rtLog.toString());
        }
    }

}
