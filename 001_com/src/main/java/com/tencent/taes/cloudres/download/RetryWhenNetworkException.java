/*
 * Decides, for each error of an RxJava stream, whether to resubscribe after a growing delay or
 * give up, in the shape that RxJava's retryWhen takes. Each error is paired with its 1-based
 * attempt number. Connection and timeout failures before the fourth are retried. Any other error,
 * or the fourth network error, is re-emitted and ends the stream.
 */
package com.tencent.taes.cloudres.download;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * 网络异常时重试
 */
public class RetryWhenNetworkException implements Function<Observable<Throwable>, ObservableSource<?>> {
    private int count = 3;
    private long delay = 3000;
    private long increaseDelay = 3000;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
        // range(1, count + 1) numbers the errors 1 to 4, so the check below allows three retries.
        return errors.zipWith(Observable.range(1, count + 1), new BiFunction<Throwable, Integer, Wrapper>() {
            @Override
            public Wrapper apply(Throwable throwable, Integer index) throws Exception {
                return new Wrapper(throwable, index);
            }
        }).flatMap(new Function<Wrapper, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Wrapper wrapper) throws Exception {
                if ((wrapper.throwable instanceof ConnectException
                        || wrapper.throwable instanceof SocketTimeoutException
                        || wrapper.throwable instanceof TimeoutException)
                        && wrapper.index < count + 1) {
                    // The delay grows by 3000 ms per attempt: attempts 1, 2 and 3 wait 3000, 6000
                    // and 9000 ms.
                    return Observable.timer(delay + (wrapper.index - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(wrapper.throwable);
            }
        });
    }

    private static class Wrapper {
        private final Throwable throwable;
        private final int index;

        Wrapper(Throwable throwable, int index) {
            this.throwable = throwable;
            this.index = index;
        }
    }
}
