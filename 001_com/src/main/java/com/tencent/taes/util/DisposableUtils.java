package com.tencent.taes.util;

import io.reactivex.disposables.Disposable;
import java.util.List;

public class DisposableUtils {
    public static void dispose(List<Disposable> disposables) {
    }
}
