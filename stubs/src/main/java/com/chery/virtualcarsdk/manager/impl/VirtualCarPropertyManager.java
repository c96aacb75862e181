// Stand-in for the car maker's vehicle property manager (com.chery.virtualcarsdk, absent here):
// keeps the CAN listeners registered per function id; no vehicle sends values here.
package com.chery.virtualcarsdk.manager.impl;

import com.chery.canmanager.interfaces.ICanFuncLister;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class VirtualCarPropertyManager {
    private final Map<Integer, Set<ICanFuncLister>> listeners = new ConcurrentHashMap<>();

    public void registerList(List<Integer> canFunctionIds, ICanFuncLister listener) {
        for (Integer id : canFunctionIds) {
            listeners.computeIfAbsent(id, k -> new CopyOnWriteArraySet<>()).add(listener);
        }
    }

    public void unRegisterList(List<Integer> canFunctionIds, ICanFuncLister listener) {
        for (Integer id : canFunctionIds) {
            Set<ICanFuncLister> set = listeners.get(id);
            if (set != null) {
                set.remove(listener);
            }
        }
    }
}
