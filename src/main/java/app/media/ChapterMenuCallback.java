/*
 * Handles the three chapter-menu actions for one list row holder and the chapter it was built
 * with. Selecting sets the view model label from the chosen chapter's key, then navigates from the
 * row's menu button. Removing reports the row's current adapter position with the stored chapter.
 * Renaming focuses the row's input field, shows the soft keyboard and reports that position as
 * focused.
 */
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

public final class ChapterMenuCallback implements ChapterCallback {
    final ItemListAdapter.ItemViewHolder fragment;
    final Chapter chapter;

    ChapterMenuCallback(ItemListAdapter.ItemViewHolder fragment, Chapter chapter) {
        this.fragment = fragment;
        this.chapter = chapter;
    }

    @Override
    public void onChapterSelected(Chapter chapter) {
        Intrinsics.checkNotNullParameter(chapter, "chapter");
        ItemListAdapter.ItemViewHolder.getViewModel(fragment).setLabel(chapter.getKey());
        ImageButton overflowMenu = fragment.getBinding().menuButton;
        Intrinsics.checkNotNullExpressionValue(overflowMenu, "binding.overflowMenu");
        // findNavController walks up from the menu button view, so the row must still sit inside a
        // navigation host when this runs.
        ViewUtils.navigateWithDefaults$default(Navigation.findNavController(overflowMenu), IdRes.d, null, 2, null);
    }

    @Override
    public void onRefresh() {
        // The adapter position is read at call time, so a row that moved after the menu opened
        // reports its current position.
        ItemListAdapter.ItemViewHolder.getChapterActions(fragment).onRemoveChapter(fragment.getBindingAdapterPosition(), chapter);
    }

    @Override
    public void onDismiss() {
        // Focus is requested first so the keyboard shown next is attached to this field.
        fragment.getBinding().inputField.requestFocus();
        // Show the soft keyboard for the name input
        if (Build.VERSION.SDK_INT >= 30) {
            // From API 30 the view's own insets controller is used, and it is null when the view
            // is not attached. Older versions build a compat controller on the host activity's
            // window.
            WindowInsetsController windowInsetsController = fragment.getBinding().inputField.getWindowInsetsController();
            if (windowInsetsController != null)
                windowInsetsController.show(WindowInsetsCompat.Type.ime());
        } else {
            WindowInsetsControllerCompat inputManager = new WindowInsetsControllerCompat(ItemListAdapter.ItemViewHolder.getHostActivity(fragment).requireActivity().getWindow(), fragment.getBinding().inputField);
            inputManager.show(WindowInsetsCompat.Type.ime());
        }
        ItemListAdapter.ItemViewHolder.getChapterActions(fragment).onChapterFocused(fragment.getBindingAdapterPosition());
    }
}
