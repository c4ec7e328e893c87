package galnerix;

import a0.m_2;

import h0.c_2;

import kj.a0_2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Built once when the class loads. The key 1435956108 matches the one LinkCardLambdaContent
     * passes when tracing is on.
     */
    public static wj.p_2<m_2, Integer, a0_2> lambda1 = (wj.p_2<m_2, Integer, a0_2>) (wj.p_2) c_2.c(1435956108, false, LinkCardLambdaContent.INSTANCE);

    public final wj.p_2<m_2, Integer, a0_2> getLambda1() {
        return lambda1;
    }
}
