/*
 * Keeps no state of its own. It adds, looks up and removes listeners in a caller-owned list of
 * WeakReference, so entries don't hold their listeners in memory. Matching uses identity (==), not
 * equals, and add skips a listener that is already present.
 */
package com.tencent.taes.util;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 一个弱引用的工具类，可在开发中使用
 */
public class WeakHelper<T> {
	public void add(List<WeakReference<T>> list, T listener) {
		if (list == null || listener == null) {
			return;
		}
		if (contains(list, listener)) {
			return;
		}
		list.add(new WeakReference<T>(listener));
	}

	public boolean contains(List<WeakReference<T>> list, T listener) {
		if (list == null || listener == null) {
			return false;
		}
		for (WeakReference<T> weakReference : list) {
			if (weakReference != null) {
				T ref = weakReference.get();
				// A cleared reference returns null, which never equals the non-null listener, so
				// cleared entries are skipped but left in the list.
				if (ref == listener) {
					return true;
				}
			}
		}
		return false;
	}

	public void remove(List<WeakReference<T>> list, T listener) {
		if (list == null || listener == null) {
			return;
		}
		for (WeakReference<T> weakReference : list) {
			if (weakReference != null) {
				T ref = weakReference.get();
				if (ref == listener) {
					list.remove(weakReference);
					// Breaking right after the removal matters, because continuing a for-each over
					// an ArrayList changed in the loop would throw
					// ConcurrentModificationException. Only the first matching entry is removed.
					break;
				}
			}
		}
	}
}
