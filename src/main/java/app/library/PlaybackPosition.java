/*
 * Keeps a chapter and track cursor over the card held in CardLocalService's current-card LiveData,
 * and answers lookups for keys, titles and URLs at that cursor. Lookups read the live card on each
 * call, while getTrackCount and chapterCount reflect the card only as of the last
 * rebuildTrackCounts call, so that call must follow a card change before the navigation checks can
 * be trusted. The step methods only move indices, and the can* checks decide whether a step stays
 * in range. resetIfCardChanged compares the stored cardId with the current card's id to decide
 * whether to rewind to the start.
 */
package app.library;

import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.CardConfig;
import com.torvovik.yoto.datamodels.CardGroup;
import com.torvovik.yoto.datamodels.CardList;
import com.torvovik.yoto.datamodels.CardListCard;
import com.torvovik.yoto.datamodels.Chapter;
import com.torvovik.yoto.datamodels.Content;
import com.torvovik.yoto.datamodels.Metadata;
import com.torvovik.yoto.datamodels.Track;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.analytics.Logger2;
import app.cms.CmsService;
import app.library.model.MediaCardsKt;
import cards.local.CardLocalService;
import app.user.UserService;

/**
 * Tracks the user's current playback position (chapter/track) and card selection.
 */
public final class PlaybackPosition {

    private final CardLocalService cardLocalService;
    private final CmsService cmsService;
    private final UserService userService;
    private final Logger2 logger;
    private final String logTag = "ContentLibrary";

    /**
     * Id the position was last tied to. resetIfCardChanged compares it with getCardKey(), and
     * seekToTrack clears it.
     */
    private String cardId = "";
    /**
     * Maps a chapter index to that chapter's track count, filled by rebuildTrackCounts with keys 0
     * to n-1 in chapter order. A missing key reads as 0 through getTrackCount.
     */
    private Map<Integer, Integer> trackCounts = new LinkedHashMap<>();

    /**
     * Zero-based indices that the step methods change without clamping. Lookups and the can*
     * checks compare them against the card's sizes.
     */
    private int chapterIndex = 0;
    private int trackIndex = 0;
    /**
     * Written by rebuildTrackCounts only when the card has a chapter list; otherwise it keeps its
     * previous value.
     */
    private int chapterCount = 0;
    /**
     * While true, all four can* checks return false, isRepeatMode returns false and
     * resetIfCardChanged always resets.
     */
    private boolean locked = false;
    private String cardTitle = "";

    public PlaybackPosition(CardLocalService cardLocalService, CmsService cmsService,
                            UserService userService, Logger2 logger) {
        this.cardLocalService = cardLocalService;
        this.cmsService = cmsService;
        this.userService = userService;
        this.logger = logger;
    }

    /**
     * Moves to the first track of the previous chapter with no range check; canGoPreviousChapter()
     * tells whether this step stays in range.
     */
    public void previousChapter() {
        chapterIndex = chapterIndex - 1;
        trackIndex = 0;
    }

    /**
     * The chapter is decremented first so getTrackCount() reads the new chapter's count. Example:
     * stepping back into a chapter of 5 tracks gives trackIndex 4; a chapter with no tracks or no
     * recorded count gives 0.
     */
    public void previousChapterEnd() {
        chapterIndex = chapterIndex - 1;
        trackIndex = Math.max(0, getTrackCount() - 1);
    }

    /**
     * Moves to the first track of the next chapter; canGoNextChapter() gives the range check.
     */
    public void nextChapter() {
        trackIndex = 0;
        chapterIndex = chapterIndex + 1;
    }

    /**
     * Changes only the track index within the current chapter; chapter boundaries are crossed with
     * previousChapterEnd or nextChapter.
     */
    public void previousTrack() {
        trackIndex = trackIndex - 1;
    }

    public void nextTrack() {
        trackIndex = trackIndex + 1;
    }

    /**
     * Has the same effect as rewindToStart(); cardId and the track counts are left as they are.
     */
    public void resetPosition() {
        chapterIndex = 0;
        trackIndex = 0;
    }

    public boolean canGoPreviousChapter() {
        return !locked && chapterIndex > 0;
    }

    /**
     * With chapterCount 3, index 1 gives 2 < 3, which is true, and index 2 gives 3 < 3, which is
     * false, so the last chapter cannot advance.
     */
    public boolean canGoNextChapter() {
        return !locked && chapterIndex + 1 < chapterCount;
    }

    public boolean canGoPreviousTrack() {
        return !locked && trackIndex > 0;
    }

    /**
     * Uses the cached count for the current chapter. With 4 tracks, index 2 can advance but index
     * 3 cannot, and before any rebuild the count is 0, so this returns false.
     */
    public boolean canGoNextTrack() {
        return !locked && trackIndex + 1 < getTrackCount();
    }

    /**
     * Returns the metadata's author field, or null when there is no current card or it has no
     * metadata.
     */
    public String getMetadataTitle() {
        String result = null;
        Card _card = cardLocalService.getCurrentCard().getValue();
        if (_card != null) {
            Metadata _metadata = _card.getMetadata();
            if (_metadata != null) {
                result = _metadata.getAuthor();
            }
        }
        return result;
    }

    /**
     * Reads only the cached map, never the card. The result is 0 for a chapter index that
     * rebuildTrackCounts did not record.
     */
    public int getTrackCount() {
        int result = 0;
        if (trackCounts.get(chapterIndex) != null) {
            result = trackCounts.get(chapterIndex);
        }
        return result;
    }

    /**
     * Returns the current card's title, or null when no card is loaded.
     */
    public String getLoadedCardId() {
        String result = null;
        Card _card = cardLocalService.getCurrentCard().getValue();
        if (_card != null) {
            result = _card.getTitle();
        }
        return result;
    }

    /**
     * Returns "" and logs when there is no content or chapterIndex is past the last chapter. Any
     * exception during the lookup is logged and also gives "".
     */
    public String getCurrentChapterKey() {
        String chapterKey = "";
        try {
            Card _card = cardLocalService.getCurrentCard().getValue();
            Content _content = _card != null ? _card.getContent() : null;
            if ((_content != null) && (_content.getChapters().size() > chapterIndex)) {
                chapterKey = _content.getChapters().get(chapterIndex).getKey();
            }else{
                logger.log(logTag, "getCurrentChapterKey: Content is null or chapter");
            }
        } catch (Exception exception) {
            logger.logException(logTag, exception);
            logger.log(logTag, "Error looking up current chapter key");
        }
        return chapterKey;
    }

    /**
     * Reads the LiveData twice, once for the null check and once for the id, and returns "" when
     * no card is loaded.
     */
    public String getCardKey() {
        if (cardLocalService.getCurrentCard().getValue() != null) {
            return cardLocalService.getCurrentCard().getValue().getCardId();
        }
        return "";
    }

    /**
     * Returns null and logs unless both indices fall inside the current card's content.
     */
    public Track getCurrentTrack() {
        Track result = null;
        Card _card = cardLocalService.getCurrentCard().getValue();
        Content _content = _card != null ? _card.getContent() : null;
        if ((_content != null) && (_content.getChapters().size() > chapterIndex) && (_content.getChapters().get(chapterIndex).getTracks().size() > trackIndex)) {
            result = _content.getChapters().get(chapterIndex).getTracks().get(trackIndex);
        }else{
            logger.log(logTag, "getCurrentTrackKey: Content is null or chapter or track counts incorrect");
        }
        return result;
    }

    /**
     * Cover URL derived from the current card by MediaCardsKt.getCoverUrl, or null when no card is
     * loaded.
     */
    public String getCurrentCardUri() {
        String result = null;
        Card _card = cardLocalService.getCurrentCard().getValue();
        if (_card != null) {
            result = MediaCardsKt.getCoverUrl(_card);
        }
        return result;
    }

    /**
     * Returns "" and logs when an index is out of range; unlike getCurrentTrackName, it does not
     * catch exceptions.
     */
    public String getCurrentTrackKey() {
        String trackKey = "";
        Card _card = cardLocalService.getCurrentCard().getValue();
        Content _content = _card != null ? _card.getContent() : null;
        if ((_content != null) && (_content.getChapters().size() > chapterIndex) && (_content.getChapters().get(chapterIndex).getTracks().size() > trackIndex)) {
            trackKey = _content.getChapters().get(chapterIndex).getTracks().get(trackIndex).getKey();
        }else{
            logger.log(logTag, "getCurrentTrackKey: Content is null or chapter or track counts incorrect");
        }
        return trackKey;
    }

    /**
     * Returns "" both for out-of-range indices and for any exception thrown during the lookup.
     */
    public String getCurrentTrackName() {
        String trackName = "";
        try {
            Card _card = cardLocalService.getCurrentCard().getValue();
            Content _content = _card != null ? _card.getContent() : null;
            if ((_content != null) && (_content.getChapters().size() > chapterIndex) && (_content.getChapters().get(chapterIndex).getTracks().size() > trackIndex)) {
                trackName = _content.getChapters().get(chapterIndex).getTracks().get(trackIndex).getTitle();
            }else{
                logger.log(logTag, "getCurrentTrackName: Content is null or chapter or track counts incorrect");
            }
        } catch (Exception exception) {
            logger.logException(logTag, exception);
            logger.log(logTag, "Error looking up current track name");
        }
        return trackName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getRootId() {
        return "root";
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCurrentTrackSource() {
        Card _card = cardLocalService.getCurrentCard().getValue();
        List<CardListCard> cardsList = new ArrayList<>();
        if ((_card != null) && (cmsService.getCardLists().getValue() != null)) {
            List<CardList> _cardLists = cmsService.getCardLists().getValue();
            Object cardList = null;
            Object _element = null;
            Iterator<CardList> _iterator = _cardLists.iterator();
            while (_iterator.hasNext()) {
                _element = _iterator.next();
                String _toUpperCase = ((CardList) _element).getListId().toUpperCase(Locale.ROOT);
                if (_toUpperCase.equals("DISCOVER")) {
                    cardList = _element;
                    break;
                }
            }
            CardList _currentCardList = ((CardList) cardList);
            if (_currentCardList != null) {
                if (_currentCardList.getCardGroups() != null) {
                    for (CardGroup _cardGroup : _currentCardList.getCardGroups()) {
                        cardsList.addAll(_cardGroup.getCards());
                    }
                }
            }
        }

        // If either index points past the content, both reset to 0. For example, chapterIndex 5 on
        // a 3-chapter card becomes chapter 0, track 0. The || short-circuits, so the track list of
        // a missing chapter is never read.
        Content _content = _card != null ? _card.getContent() : null;
        if (_content != null) {
            if ((chapterIndex >= _content.getChapters().size()) || (trackIndex >= _content.getChapters().get(chapterIndex).getTracks().size())) {
                //Reset chapter and track indexes
                chapterIndex = 0;
                trackIndex = 0;
            }
            // Checked again after the reset because chapter 0 may have no tracks, in which case ""
            // is returned.
            if ((_content.getChapters().size() > chapterIndex) && (_content.getChapters().get(chapterIndex).getTracks().size() > trackIndex)) {
                return _content.getChapters().get(chapterIndex).getTracks().get(trackIndex).getTrackUrl();
            }
        }
        return "";
    }

    /**
     * Uses the cached counts and ignores locked. For example, chapterCount 2 with a current
     * chapter of 3 tracks is true only at chapterIndex 1, trackIndex 2.
     */
    public boolean isLastTrack() {
        return (chapterIndex + 1 == chapterCount) && (trackIndex + 1 == getTrackCount());
    }

    /**
     * The condition reduces to locked or a mismatch between cardId and getCardKey(). A stored "a"
     * against a current "b" rewinds and returns true. cardId itself is not updated here.
     */
    public boolean resetIfCardChanged() {
        boolean willReset = (!cardId.equals(getCardKey()) && !locked) || locked;
        if (willReset) {
            resetPosition();
        }
        return willReset;
    }

    /**
     * True only when a card is loaded, the position is not locked and the content config's
     * autoAdvance equals "repeat". A missing config compares as null and gives false.
     */
    public boolean isRepeatMode() {
        boolean repeatMode;
        Card _card = cardLocalService.getCurrentCard().getValue();

        if ((_card != null) && !locked) {
            CardConfig _config = _card.getContent().getConfig();
            if (Objects.equals(_config != null ? _config.getAutoAdvance() : null, "repeat")) {
                repeatMode = true;
                return repeatMode;
            }
        }

        repeatMode = false;
        return repeatMode;
    }

    public void rewindToStart() {
        chapterIndex = 0;
        trackIndex = 0;
    }

    /**
     * The map is cleared first, so a card without chapters leaves it empty, while chapterCount
     * keeps its old value. Chapters of 3, 0 and 5 tracks give {0=3, 1=0, 2=5} and chapterCount 3.
     */
    public void rebuildTrackCounts() {
        int count = 0;
        trackCounts.clear();
        Card _card = cardLocalService.getCurrentCard().getValue();
        Content _content = _card != null ? _card.getContent() : null;
        List<Chapter> _chapters = (_content != null) ? _content.getChapters() : null;
        if (_chapters != null) {
            chapterCount = _chapters.size();
            for (Object _element : _chapters) {
                Chapter _chapter = (Chapter) _element;
                trackCounts.put(Integer.valueOf(count), Integer.valueOf(_chapter.getTracks().size()));
                count++;
            }
        }
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Has the same effect as setCardId.
     */
    public void updateCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    /**
     * Finds the first chapter whose key matches, then the first matching track inside that
     * chapter, comparing with Objects.equals. If the chapter is not found, both indices stay
     * unchanged. If the chapter is found but the track is not, only chapterIndex changes and
     * trackIndex keeps its previous value.
     */
    public void seekToTrack(String chapterKey, String trackKey) {
        Card card = cardLocalService.getCurrentCard().getValue();
        Content content = card != null ? card.getContent() : null;

        // Find chapter
        Chapter chapter = null;
        if (content != null && content.getChapters() != null) {
            for (Chapter c : content.getChapters()) {
                if (Objects.equals(c.getKey(), chapterKey)) {
                    chapter = c;
                    break;
                }
            }
        }

        // Find track
        Track track = null;
        if (chapter != null && chapter.getTracks() != null) {
            for (Track t : chapter.getTracks()) {
                if (Objects.equals(t.getKey(), trackKey)) {
                    track = t;
                    break;
                }
            }
        }

        // Set global indices
        if (chapter != null) {
            // Reads the current card again for the index. If it is gone, chapterIndex becomes 0.
            Card currentCard = cardLocalService.getCurrentCard().getValue();
            Content currentContent = currentCard != null ? currentCard.getContent() : null;
            chapterIndex = (currentContent != null && currentContent.getChapters() != null) ? currentContent.getChapters().indexOf(chapter) : 0;
        }
        if (track != null) {
            // indexOf runs on the same chapter's list the match came from, so it gives that
            // track's position.
            trackIndex = chapter.getTracks().indexOf(track);
        }

        // Reset card checks
        cardId = "";

        logger.log(logTag, "Set track currentChapter: " + chapterIndex + " currentTrack: " + trackIndex);
    }
}
