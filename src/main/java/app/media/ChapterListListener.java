/*
 * Callbacks for removing, focusing or replacing chapters, each identified by list position.
 */
package app.media;

import com.torvovik.yoto.datamodels.Chapter;

import java.util.List;

public interface ChapterListListener {
    void onRemoveChapter(int index, Chapter chapter);
    void onChapterFocused(int index);
    void onChaptersChanged(List<Chapter> chapters);
}
