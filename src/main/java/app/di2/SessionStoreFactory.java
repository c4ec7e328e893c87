package app.di2;

import app.voice.AudioPlayer;

/**
 * Returns a new AudioPlayer on each call and takes nothing from the scope object.
 */
final class SessionStoreFactory extends xj.q_2<AudioPlayer> implements wj.p_2<xo.a_2, uo.a_2, AudioPlayer> {
    public static final SessionStoreFactory INSTANCE = new SessionStoreFactory();

    SessionStoreFactory() {
        super(2);
    }

    @Override
    public final AudioPlayer C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return new AudioPlayer();
    }
}
