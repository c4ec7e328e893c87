package app.media;

import com.torvovik.yoto.datamodels.Chapter;

import java.util.List;

/**
 * Notifications about changes to a chapter list.
 */
public interface ChapterListListener {
    void onChapterUpdated(int index, Chapter chapter);
    void onChapterRemoved(int index);
    void onChaptersReplaced(List<Chapter> chapters);
}
