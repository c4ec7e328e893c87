/*
 * Holds two shared composable lambdas that wrap SingletonLambda1 and SingletonLambda2 under the
 * same keys their traces use. The text field reads lambda1 for the back icon's content and lambda2
 * for the clear icon's content.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons instance = new ComposableSingletons();

    /**
     * Both wrappers are created once when the class loads, so every caller shares the same
     * instances.
     */
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1373738957, false, SingletonLambda1.instance);

    public static Function2<Composer, Integer, Unit> lambda2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1547606823, false, SingletonLambda2.instance);

    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }

    public final Function2<Composer, Integer, Unit> getLambda2() {
        return lambda2;
    }
}
