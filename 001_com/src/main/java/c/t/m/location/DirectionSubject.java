/*
 * Fans each heading from the direction provider out to every registered observer, in registration
 * order; the copy-on-write list lets observers be added or removed while a heading is being
 * delivered.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;
import com.tencent.map.fusionlocation.observer.TencentLocationDirectionObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each heading that the direction provider reports to every registered observer.
 */
public class DirectionSubject implements DirectionCallback {
    private final CopyOnWriteArrayList<TencentLocationDirectionObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(TencentLocationDirectionObserver observer) {
        if (observer != null) {
            // Null observers are ignored and addIfAbsent drops duplicates, so each observer gets
            // each heading only once.
            observers.addIfAbsent(observer);
        }
    }

    public void deleteObserver(TencentLocationDirectionObserver observer) {
        observers.remove(observer);
    }

    public void deleteObservers() {
        observers.clear();
    }

    @Override
    public void onDirection(TencentLocationDirection direction) {
        for (TencentLocationDirectionObserver observer : observers) {
            observer.onDirectionChanged(direction);
        }
    }
}
