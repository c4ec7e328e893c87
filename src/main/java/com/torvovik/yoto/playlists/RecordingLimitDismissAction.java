/*
 * Provides a stateless no-op callback whose invoke runs onDismiss and returns Unit, so it fits
 * wherever a Kotlin function of no arguments is expected.
 */
package com.torvovik.yoto.playlists;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Dismiss callback of the recording limit dialog; nothing to do.
final class RecordingLimitDismissAction extends Lambda implements Function0 {
    /**
     * A single shared instance is enough, since the object holds no state.
     */
    public static final RecordingLimitDismissAction INSTANCE = new RecordingLimitDismissAction();
    
    RecordingLimitDismissAction() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        this.onDismiss();
        return Unit.INSTANCE;
    }
    
    public final void onDismiss() {
    }
}
