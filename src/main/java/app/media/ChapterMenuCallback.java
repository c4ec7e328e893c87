package app.media;

import androidx.navigation.Navigation;
import android.os.Build;
import android.view.WindowInsetsController;
import android.widget.ImageButton;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.torvovik.yoto.datamodels.Chapter;

import kotlin.jvm.internal.Intrinsics;

import navigation.ViewUtils;

/**
 * Menu actions for one chapter's edit sheet. The chapter given at construction is the one removed;
 * selection uses the chapter passed in.
 */
public final class ChapterMenuCallback implements ChapterCallback {
    final ChapterAdapter.ChapterEditFragment fragment;
    final Chapter chapter;

    ChapterMenuCallback(ChapterAdapter.ChapterEditFragment fragment, Chapter chapter) {
        this.fragment = fragment;
        this.chapter = chapter;
    }

    @Override
    public void onChapterSelected(Chapter chapter) {
        Intrinsics.checkNotNullParameter(chapter, "chapter");
        // The selected key is stored before navigating, so the destination can read it as soon as
        // it opens.
        ChapterAdapter.ChapterEditFragment.getViewModel(fragment).setSelectedKey(chapter.getKey());
        ImageButton overflowMenu = fragment.getBinding().overflowMenu;
        Intrinsics.checkNotNullExpressionValue(overflowMenu, "binding.overflowMenu");
        ViewUtils.navigateWithDefaults(Navigation.findNavController(overflowMenu), IdRes.d, null, 2, null);
    }

    @Override
    public void onRefresh() {
        // Removes the chapter captured at construction, not one passed to the call.
        ChapterAdapter.ChapterEditFragment.getChapterActions(fragment).removeChapter(fragment.l(), chapter);
    }

    @Override
    public void onDismiss() {
        // Focus must come first, so the keyboard opens for the name input.
        fragment.getBinding().nameInput.requestFocus();
        // Show the soft keyboard for the name input
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30+ the view's own controller is used. It is null while the view is detached,
            // and then no keyboard is shown.
            WindowInsetsController windowInsetsController = fragment.getBinding().nameInput.getWindowInsetsController();
            if (windowInsetsController != null)
                windowInsetsController.show(WindowInsetsCompat.Type.a());
        } else {
            // Below API 30 the compat controller is built on the host activity's window.
            WindowInsetsControllerCompat inputManager = new WindowInsetsControllerCompat(ChapterAdapter.ChapterEditFragment.getHostActivity(fragment).E1().getWindow(), fragment.getBinding().nameInput);
            inputManager.b(WindowInsetsCompat.Type.a());
        }
        // Rename starts after the keyboard request, with the field already focused.
        ChapterAdapter.ChapterEditFragment.getChapterActions(fragment).startRename(fragment.l());
    }
}
