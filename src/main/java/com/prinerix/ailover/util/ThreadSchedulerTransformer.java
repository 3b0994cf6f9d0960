package com.prinerix.ailover.util;

import k9.e0_2;
import k9.f0_2;

/**
 * rxjava 线程调度
 *
 */
public class ThreadSchedulerTransformer<T> implements f0_2<T,T> {

    @Override
    public e0_2<T> a(k9.z_2<T> upstream) {
        // Work runs on the y9.b.d() scheduler and results are delivered on the n9.a_2.c()
        // scheduler.
        return upstream.J5(y9.b.d())
                .b4(n9.a_2.c());
    }


}
