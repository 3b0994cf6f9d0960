package com.prinerix.ailover.util;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * rxjava 线程调度
 *
 */
public class ThreadSchedulerTransformer<T> implements ObservableTransformer<T,T> {

    @Override
    public ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
        // Work runs on the Schedulers.io() scheduler and results are delivered on the AndroidSchedulers.mainThread()
        // scheduler.
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


}
