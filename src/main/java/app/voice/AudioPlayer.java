/*
 * Wraps one lazily created MediaPlayer held in a field that every method reads, and offers several
 * ways to load and start audio, plus pause, seek and teardown. Each public operation catches any
 * exception and only prints its stack trace, so callers get no failure signal. release stops and
 * frees the player and nulls the field, after which the next play call builds a fresh one.
 * savedPosition is only stored and returned here; nothing in this class seeks to it.
 */
package app.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioPlayer implements MediaPlayer.OnPreparedListener {
    private MediaPlayer player;

    private Integer savedPosition;
    private boolean pausedByUser;

    public final boolean isPlaying() {
        MediaPlayer mediaPlayer = this.player;
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    public final MediaPlayer getPlayer() {
        return this.player;
    }

    public final Integer getSavedPosition() {
        return this.savedPosition;
    }

    public final void pause() {
        try {
            MediaPlayer mp = this.player;
            if (mp != null) {
                if (mp != null) mp.pause();
                this.pausedByUser = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void play(Context context, Uri uri) {
        try {
            MediaPlayer mediaPlayer;
            // Only the first call sets a data source. Later calls skip straight to start() on the
            // existing player, so a different uri passed then is ignored and playback resumes the
            // earlier source.
            if (this.player == null) {
                this.player = new MediaPlayer();
                mediaPlayer = this.player;
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(context, uri);
                }

                mediaPlayer = this.player;
                if (mediaPlayer != null) {
                    // prepare() blocks until the source is ready, which start() below requires.
                    mediaPlayer.prepare();
                }
            }

            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playFromPath(String path) {
        try {
            if (this.player == null) {
                this.player = new MediaPlayer();
            } else {
                // reset() returns a reused player to its idle state so that setDataSource can be
                // called again.
                this.player.reset();
            }
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(path);
                }
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer = this.player;
                if (mediaPlayer != null) {
                    // Preparation runs asynchronously; playback begins in onPrepared, which the
                    // listener registered above points to.
                    mediaPlayer.prepareAsync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playResource(Context context, int resourceId) {
        try {
            MediaPlayer previous = this.player;
            if (previous != null) {
                // The old player is released before it is replaced so its native resources are
                // freed. MediaPlayer.create returns an already prepared player, or null on
                // failure, which the null check below handles.
                previous.release();
            }
            this.player = MediaPlayer.create(context, resourceId);
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playWithCallback(Context context, Uri uri, Function0<Unit> onPrepared) {
        try {
            if (this.player == null) {
                this.player = new MediaPlayer();
            } else {
                this.player.reset();
            }

            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(context, uri);
            }

            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                // Preparation here is synchronous and finishes before the listener below is
                // attached; this method never calls start().
                mediaPlayer.prepare();
            }

            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener((it) -> {
                    AudioPlayer.notifyPrepared(onPrepared, it);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != null) {
            player.start(); // autoplay after prepareAsync
        }
    }

    public final void seekTo(int ms) {
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null && mediaPlayer != null) {
                // Seeks to a position in milliseconds only when a player exists; without one the
                // call does nothing.
                mediaPlayer.seekTo(ms);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setSavedPosition(Integer positionMs) {
        this.savedPosition = positionMs;
    }

    public final void release() {
        try {
            // Cleared before the null check, so the saved position is dropped even when no player
            // exists.
            this.savedPosition = null;
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                if (mediaPlayer != null) {
                    // stop() comes before release(), and the field is then nulled, so later calls
                    // see no player and play or playFromPath create a new one.
                    mediaPlayer.stop();
                }

                mediaPlayer = this.player;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                this.player = null;
                this.pausedByUser = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final void notifyPrepared(Function0<Unit> onPrepared, MediaPlayer it) {
        onPrepared.invoke();
    }
}
