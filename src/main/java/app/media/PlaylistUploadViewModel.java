/*
 * Collects the title, description and artwork for a new playlist and passes them to
 * DalveViaService.createPlaylist. Title and artwork are LiveData that others can observe;
 * description and artworkType are plain fields. shuffleArtwork picks a random image and background
 * from TokenStore's id lists, logs their resource entry names as an analytics event, and publishes
 * the pair as the artwork.
 */
package app.media;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.artwork.TokenStore;
import app.library.model.IntPair;
import app.library.model.StartupTab;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;


import dalvevia.DalveViaService;

public final class PlaylistUploadViewModel extends ViewModel {
    private final Context context;
    private final DalveViaService uploadService;
    private final TokenStore imageService;
    private final AnalyticsTracker analytics;
    private String description = "";
    private MutableLiveData<String> title = new MutableLiveData<>("");
    private final MutableLiveData<IntPair> artwork = new MutableLiveData<>();
    /**
     * Starts as the string form of StartupTab.None and is only stored and returned here; dalveVia
     * does not send it.
     */
    private String artworkType = StartupTab.None.toString();

    public PlaylistUploadViewModel(Context context, DalveViaService dalveViaService, AnalyticsTracker analytics, TokenStore imageService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dalveViaService, "dalveViaService");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(imageService, "imageService");
        this.context = context;
        this.uploadService = dalveViaService;
        this.analytics = analytics;
        this.imageService = imageService;
    }

    public final void dalveVia() {
        DalveViaService playlistUploadService = uploadService;
        String e = title.getValue();
        // The title starts as "", so this throws a NullPointerException only if something has set
        // the LiveData to null.
        Intrinsics.checkNotNull(e);
        String str = (String) e;
        String p0 = description;
        IntPair e2 = artwork.getValue();
        // When no artwork was ever set, a fixed fallback pair is sent instead.
        if (e2 == null) {
            e2 = new IntPair(DrawableRes.z, BackgroundRes.C);
        }
        playlistUploadService.createPlaylist(str, p0, e2);
    }

    public final void shuffleArtwork() {
        // Picks a random image and background for the artwork
        int image = ((Number) CollectionsKt.random(imageService.getImageIds(), Random.Default)).intValue();
        int background = ((Number) CollectionsKt.random(imageService.getBackgroundIds(), Random.Default)).intValue();

        analytics.logEvent(
                "PlaylistRecordingsArtworkShuffled",
                CollectionsKt.listOf(
                        new Pair<>(
                                "gifName",
                                context.getResources().getResourceEntryName(image) + '_' + context.getResources().getResourceEntryName(background)
                        )
                )
        );

        // setValue must be called on the main thread.
        artwork.setValue(new IntPair(image, background));
    }

    public final String getArtworkType() {
        return artworkType;
    }

    public final MutableLiveData<String> getTitle() {
        return title;
    }

    public final MutableLiveData<IntPair> getArtwork() {
        return artwork;
    }

    public final void setArtworkType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        artworkType = str;
    }

    public final void setDescription(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        description = str;
    }
}
