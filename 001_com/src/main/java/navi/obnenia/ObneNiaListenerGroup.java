/*
 * Composite ObneNiaListener that forwards every callback to each non-null member in list order, so
 * a single object can be registered where several listeners must be told. getLeakSummaries merges
 * the members' results into one new list.
 */
package navi.obnenia;

import com.tencent.rmonitor.fd.analysis.data.FdLeakIssueResult;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObneNiaListenerGroup implements ObneNiaListener {

    public final List<ObneNiaListener> listeners;

    public ObneNiaListenerGroup(List<ObneNiaListener> listeners) {
        // A null list becomes an empty immutable list; a non-null list is kept by reference, not
        // copied, so later changes to it change who is notified.
        this.listeners = listeners == null ? Collections.emptyList() : listeners;
    }

    @Override
    public ArrayList<String> getLeakSummaries(int catchType, int hitType) {
        // With two members returning [a] and [b, c], the result is [a, b, c]; duplicates are kept.
        ArrayList<String> list = new ArrayList<>();
        for(ObneNiaListener listener : listeners) {
            if(listener != null) {
                list.addAll(listener.getLeakSummaries(catchType, hitType));
            }
        }
        return list;
    }

    @Override
    public void onDumpResult(int cost, FdLeakDumpResult result) {
        for(ObneNiaListener listener : listeners) {
            if(listener != null) {
                listener.onDumpResult(cost, result);
            }
        }
    }

    @Override
    public void onDumpError(int cost) {
        for(ObneNiaListener listener : listeners) {
            if(listener != null) {
                listener.onDumpError(cost);
            }
        }
    }

    @Override
    public void onLeakIssue(FdLeakIssueResult obneNiaIssue) {
        for(ObneNiaListener listener : listeners) {
            if(listener != null) {
                listener.onLeakIssue(obneNiaIssue);
            }
        }
    }

    @Override
    public void onAnalysisFinished() {
        for(ObneNiaListener listener : listeners) {
            if(listener != null) {
                listener.onAnalysisFinished();
            }
        }
    }

    @Override
    public void onFdCountChanged(int counter) {
        for(ObneNiaListener listener : listeners) {
            if(listener != null) {
                listener.onFdCountChanged(counter);
            }
        }
    }
}
