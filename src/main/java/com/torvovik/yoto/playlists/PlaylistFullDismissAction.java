/*
 * Provides a stateless no-op callback whose invoke runs onDismiss and returns Unit, so it fits
 * wherever a Kotlin function of no arguments is expected.
 */
package com.torvovik.yoto.playlists;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Dismiss callback of the "playlist full" dialog; nothing to do.
final class PlaylistFullDismissAction extends Lambda implements Function0 {
    /**
     * A single shared instance is enough, since the object holds no state.
     */
    public static final PlaylistFullDismissAction INSTANCE = new PlaylistFullDismissAction();
    
    PlaylistFullDismissAction() {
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
