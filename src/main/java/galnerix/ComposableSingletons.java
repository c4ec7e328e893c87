package galnerix;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import a0.m_2;

import h0.c_2;


public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Built once when the class loads. The key 1435956108 matches the one LinkCardLambdaContent
     * passes when tracing is on.
     */
    public static Function2<m_2, Integer, Unit> lambda1 = (Function2<m_2, Integer, Unit>) (Function2) c_2.c(1435956108, false, LinkCardLambdaContent.INSTANCE);

    public final Function2<m_2, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
