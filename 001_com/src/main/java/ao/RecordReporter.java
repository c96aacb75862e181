/*
 * Lazily created singleton that listens for ReportDispatcher events and turns each
 * MapViewOperatorImpl event into an OperationRecord stored through a RecordBuffer. onEventReport
 * only hands the event to a single-thread executor, so recordEvent and every RecordBuffer call run
 * one at a time on the LocalRecord thread. init creates the buffer before registering as a
 * listener, so no dispatched event finds the buffer null.
 */
package ao;

import android.content.Context;

import app.model.ReportDispatcher;
import app.model.ReportEvent;
import app.traffic.PaopReporter;
import com.tencent.pangu.common.FileUtil;
import com.tencent.tsdm.report.ReportListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordReporter implements ReportListener {

    public static RecordReporter instance;

    public static RecordReporter getInstance() {
        if (instance == null) {
            synchronized (RecordReporter.class) {
                if (instance == null) {
                    instance = new RecordReporter();
                }
            }
        }
        return instance;
    }

    public ExecutorService executor;
    public RecordBuffer recordBuffer;

    public RecordReporter() {
        executor = Executors.newSingleThreadExecutor(new LocalRecordThreadFactory());
    }

    /**
     * Empty until init sets it to the app files directory plus record/, which also gets routes/
     * and MapViewOperatorImpl/ subdirectories.
     */
    public String recordDir = "";

    public void init(Context context) {
        recordDir = context.getFilesDir().getAbsolutePath() + "/record/";
        FileUtil.createDirectory(recordDir);
        FileUtil.createDirectory(recordDir + "routes/");
        recordBuffer = new RecordBuffer(recordDir + "MapViewOperatorImpl/");
        ReportDispatcher.getInstance().addListener(this);
        PaopReporter.getInstance().setDebugMode(true);
        PaopReporter.getInstance().init(context);
    }

    private void recordEvent(ReportEvent event) {
        // Events from any other source are dropped. The name and description stay null when their
        // keys are absent.
        if (!event.getCloudName().equals("MapViewOperatorImpl")) {
            return;
        }
        OperationRecord record = new OperationRecord();
        record.timestamp = System.currentTimeMillis();
        record.name = event.params.get("m_name");
        record.description = event.params.get("m_desc");
        // Values of m_p_1 to m_p_5 are packed in key order without gaps. With only m_p_1 and m_p_3
        // set, the list is the m_p_1 value followed by the m_p_3 value.
        ArrayList<String> params = new ArrayList<String>();
        if (event.params.containsKey("m_p_1")) {
            params.add(event.params.get("m_p_1"));
        }
        if (event.params.containsKey("m_p_2")) {
            params.add(event.params.get("m_p_2"));
        }
        if (event.params.containsKey("m_p_3")) {
            params.add(event.params.get("m_p_3"));
        }
        if (event.params.containsKey("m_p_4")) {
            params.add(event.params.get("m_p_4"));
        }
        if (event.params.containsKey("m_p_5")) {
            params.add(event.params.get("m_p_5"));
        }

        record.params = params;

        switch (event.getCloudName()) {
            case "MapViewOperatorImpl":
                recordBuffer.addRecord(record);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventReport(ReportEvent event) {
        // Queued so the file writes run off the caller's thread, in arrival order.
        executor.execute(() -> {
            recordEvent(event);
        });
    }
}
