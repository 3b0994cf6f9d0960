/*
 * Process-wide event bus: post pushes any object into one serialized relay, and toObservable
 * filters it by type, so subscribers see only events posted after they subscribe.
 */
package com.prinerix.ailover.util;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

/**
 * rxbus
 *
 */
public class RxBus {
    public static final RxBus INSTANCE = new RxBus();
    public Relay<Object> relay = PublishRelay.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }


    public void post(Object object) {
        this.relay.accept(object);
    }

    public <T> io.reactivex.Observable<T> toObservable(Class<T> clazz) {
        return this.relay.ofType(clazz);
    }

}
