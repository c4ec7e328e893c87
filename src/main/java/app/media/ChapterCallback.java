/*
 * Callbacks for selecting a chapter, dismissing, or requesting a refresh.
 */
package app.media;

import com.torvovik.yoto.datamodels.Chapter;

public interface ChapterCallback {

    public void onChapterSelected(Chapter chapter);

    public void onDismiss();

    public void onRefresh();
}
