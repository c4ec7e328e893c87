/*
 * Holds one composable lambda, built once when the class loads by wrapping
 * LinkCardLambdaContent.INSTANCE with a fixed key and tracking off. getLambda1 returns that shared
 * static value.
 */
package galnerix;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1435956108, false, LinkCardLambdaContent.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
