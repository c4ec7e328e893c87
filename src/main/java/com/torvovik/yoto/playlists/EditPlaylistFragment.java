/*
 * An Android fragment for editing a playlist card: it shows the card's cover and a reorderable
 * track list, and it saves, deletes or shares the playlist through EditPlaylistViewModel.
 * onCreateView inflates the binding, registers the image, file, camera and permission launchers
 * and mounts a Compose view. onViewCreated builds the track adapter and drag helper and wires the
 * click handlers. It also sets up three LiveData observers in a chain: the changes-made flag
 * drives savingState, and savingState enables the save buttons. Cover changes go from a picker or
 * the camera through loadSelectedImage to uploadArtwork, and they return through the coverUploaded
 * observer. Saving, deleting and leaving the editor all end in exitEditor or in the delete
 * navigator.
 */
package com.torvovik.yoto.playlists;

import app.recordings.FunctionObserver;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.Chapter;
import com.torvovik.yoto.datamodels.Content;
import com.torvovik.yoto.datamodels.Cover;
import com.torvovik.yoto.datamodels.Metadata;

import databinding.DialogUnsavedChangesBinding;
import app.databinding3.PageFragmentBinding;

import app.media.ItemListAdapter;
import app.media.ChapterListListener;
import app.media.EditPlaylistViewModel;
import playlistedit.PlaylistColors;
import playlistedit.PlaylistDrawables;
import playlistedit.PlaylistIds;
import playlistedit.PlaylistMenus;
import playlistedit.PlaylistStrings;
import playlistedit.StartDragListener;
import app.media.TrackReorderTouchCallback;

import app.header.binding.NestedPageHeaderBinding;

import app.ui.dialogs.AlertDialogs;
import app.ui.dialogs.BrowserLauncher;
import app.ui.dialogs.PlayerListener;
import dialogs.SnackbarHelper;

import navigation.ViewUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EditPlaylistFragment extends Fragment implements StartDragListener {
    /**
     * Resolved through Koin from this fragment's ViewModelStore on the first getViewModel call.
     * LazyThreadSafetyMode.NONE does no locking, so the first access must happen on one thread,
     * here the main thread in lifecycle callbacks.
     */
    private final Lazy<EditPlaylistViewModel> viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            () -> (EditPlaylistViewModel) GetViewModelKt.resolveViewModel(
                    Reflection.getOrCreateKotlinClass(EditPlaylistViewModel.class),
                    getViewModelStore(),
                    null,
                    getDefaultViewModelCreationExtras(),
                    null,
                    AndroidKoinScopeExtKt.getKoinScope(this),
                    null
            )
    );
    /**
     * Non-null only between onCreateView and onDestroyView; every later use checks it for null, so
     * callbacks that arrive after the view is gone do nothing to the views.
     */
    private PageFragmentBinding binding;
    /**
     * Holds the track list shown in itemList; it is also read by onStartDrag and by the
     * remove-track flow to count items, and it is cleared in onDestroyView.
     */
    private ItemListAdapter chapterAdapter;
    /**
     * Created in onViewCreated around TrackReorderTouchCallback. onStartDrag uses it to begin a
     * drag from a row's handle.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Launches the camera app; its result goes to onCameraResult, which needs the cover Uri that
     * launchCameraIntent stored before launching.
     */
    private ActivityResultLauncher<Intent> cameraLauncher;
    /**
     * Used below Android 13 to request the storage permissions before the camera opens; its
     * callback launches the camera whatever the grant map holds.
     */
    private ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Assigned only in the successful-delete callback, then used at once.
     */
    private PlayerListener navigator;

    private EditPlaylistViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    /**
     * The photo picker delivers a null Uri when the user picks nothing, so a null result is
     * ignored.
     */
    private static void onImagePicked(EditPlaylistFragment fragment, Uri it) {
        if (it != null) {
            fragment.loadSelectedImage(it);
        }
    }

    /**
     * Only RESULT_OK is handled. With legacy storage, the stored last Uri's string form is treated
     * as a file path and wrapped with Uri.fromFile. Otherwise the cover Uri that
     * launchCameraIntent gave the camera as EXTRA_OUTPUT is read back.
     */
    private static void onCameraResult(EditPlaylistFragment fragment, ActivityResult activityResult) {
        int resultCode = activityResult.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            if (fragment.getViewModel().getMediaStorePictures().isLegacyStorage()) {
                Uri imagePath = Uri.fromFile(new File(
                        fragment.getViewModel().getMediaStorePictures().getLastUri().toString()
                ));
                fragment.loadSelectedImage(imagePath);
            } else {
                fragment.loadSelectedImage(fragment.getViewModel().getCoverUri());
            }
        }
    }

    private static void onNavigationClicked(EditPlaylistFragment fragment, View view) {
        // An unsaved-changes flag of TRUE asks for confirmation first; false or null exits at
        // once.
        if (Intrinsics.areEqual(fragment.getViewModel().getChangesMadeProvider().getVisible().getValue(), Boolean.TRUE)) {
            fragment.confirmDiscardChanges();
        } else {
            fragment.exitEditor();
        }
    }

    private static void onResetCoverClicked(EditPlaylistFragment fragment, View view) {
        // Lets the view model pick new artwork, then redraws the cover from the card's metadata,
        // since no observer fires for this change.
        fragment.getViewModel().applyShuffledArtwork();
        fragment.updateCoverImage();
    }

    private static void onEditCoverClicked(EditPlaylistFragment fragment, View view) {
        fragment.showOptionsMenu();
    }

    private static void onToolbarSaveClicked(EditPlaylistFragment fragment, View view) {
        fragment.saveChanges();
    }

    private static void onSaveClicked(EditPlaylistFragment fragment, View view) {
        fragment.saveChanges();
    }

    private static void onShareClicked(EditPlaylistFragment fragment, View view) {
        // With unsaved changes, the share dialog offers to save or discard first; otherwise the
        // playlist URL opens in the browser straight away.
        if (Intrinsics.areEqual(fragment.getViewModel().getChangesMadeProvider().getVisible().getValue(), Boolean.TRUE)) {
            fragment.showShareDialog();
        } else {
            Context context = fragment.requireContext();
            new BrowserLauncher(context).openUrl(fragment.getViewModel().getPlaylistUrl());
        }
    }

    private static void onCancelClicked(EditPlaylistFragment fragment, View view) {
        if (Intrinsics.areEqual(fragment.getViewModel().getChangesMadeProvider().getVisible().getValue(), Boolean.TRUE)) {
            fragment.confirmDiscardChanges();
        } else {
            fragment.exitEditor();
        }
    }

    private static void onDeleteClicked(EditPlaylistFragment fragment, View view) {
        // The delete runs only from the dialog's confirm callback. A null card or card id is
        // passed as an empty string, so deletePlaylist always gets a non-null id.
        Context context = fragment.requireContext();
        new AlertDialogs(context).showTitledTwoButtonDialog(
                PlaylistStrings.DELETE_PLAYLIST_TITLE,
                PlaylistStrings.DELETE_PLAYLIST_MESSAGE,
                PlaylistStrings.DELETE_PLAYLIST_CONFIRM,
                PlaylistStrings.DELETE_PLAYLIST_CANCEL,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Card currentCard = fragment.getViewModel().getCard();
                        String cardId = currentCard != null ? currentCard.getCardId() : null;
                        fragment.deletePlaylist(cardId != null ? cardId : "");
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        this.binding = PageFragmentBinding.inflate(inflater, container, false);


        if (binding != null) {
            binding.setLifecycleOwner(this.getViewLifecycleOwner());
        }

        View root = binding != null ? binding.getRoot() : null;

        // The root is always non-null after inflation; this check turns an unexpected null into an
        // immediate failure instead of a later crash.
        Intrinsics.checkNotNull(root);

        // The Activity Result API requires launchers to be registered before the fragment is
        // STARTED, so all four are registered here and not in click handlers. These two are handed
        // to the view model's file picker service, which launches them.
        getViewModel().getFilePickerService().setPhotoPickerLauncher(this.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri it) {
                        onImagePicked(EditPlaylistFragment.this, it);
                    }
                }
        ));

        getViewModel().getFilePickerService().setFilePickerLauncher(this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult activityResult) {
                        Intent data = activityResult.getData();
                        // A cancelled chooser returns no Intent or no data Uri, and then nothing
                        // is loaded.
                        Uri imageUri = data != null ? data.getData() : null;
                        if (imageUri != null) {
                            EditPlaylistFragment.this.loadSelectedImage(imageUri);
                        }
                    }
                }
        ));

        this.cameraLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        onCameraResult(EditPlaylistFragment.this, result);
                    }
                }
        );

        this.permissionLauncher = this.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        EditPlaylistFragment.this.launchCameraIntent();
                    }
                }
        );

        if (binding != null) {
            ComposeView playlistTrackComposeContainer = binding.composeView;
            if (playlistTrackComposeContainer != null) {
                // Disposes the composition when the view tree's lifecycle is destroyed, so the
                // Compose content follows the fragment's view and not the fragment.
                playlistTrackComposeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
                playlistTrackComposeContainer.setContent(
                        (Function2) ComposableLambdaKt.composableLambdaInstance(
                                902805044,
                                true,
                                new Function2<Composer, Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Composer composer, Integer i) {
                                        // Generated Compose guard: when the composer reports it
                                        // may skip and the change flags allow it, the whole group
                                        // is skipped; otherwise CreateEditPlaylistView is composed
                                        // with the view model, wrapped in optional trace events.
                                        if ((i & 0x0B) != 2 || !composer.getSkipping()) {
                                            if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventStart(
                                                        902805044,
                                                        i,
                                                        -1,
                                                        "com.torvovik.yoto.playlists.EditPlaylistFragment.onCreateView.<anonymous>.<anonymous> (EditPlaylistFragment.kt:102)"
                                                );
                                            }
                                            EditPlaylistFragmentKt.CreateEditPlaylistView(EditPlaylistFragment.this.getViewModel(), composer, 0x08, 0);
                                            if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventEnd();
                                            }
                                        } else {
                                            composer.skipToGroupEnd();
                                        }
                                        return Unit.INSTANCE;
                                    }
                                }
                        ));
                    }
            }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter and binding here keeps no views alive after the view is destroyed;
        // the null checks elsewhere depend on this.
        this.chapterAdapter = null;
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header binding is walked with null checks, so a layout without the nested toolbar
        // just skips the icon and the navigation listener.
        Toolbar toolbar = null;
        if (binding != null) {
            NestedPageHeaderBinding header = binding.toolbar;
            if (header != null) {
                toolbar = header.toolbar;
            }
        }
        if (toolbar != null) {
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), PlaylistDrawables.NAV_ICON, null));
        }

        if (binding != null) {
            NestedPageHeaderBinding header = binding.toolbar;
            if (header != null) {
                Toolbar toolbar1 = header.toolbar;
                if (toolbar1 != null) {
                    toolbar1.setNavigationOnClickListener(v -> onNavigationClicked(this, v));
                }
            }
        }

        // Both bar colours are set on the host activity's window, so they apply to the whole
        // activity while this screen is shown.
        Window window = this.requireActivity().getWindow();
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(this.requireContext(), PlaylistColors.STATUS_BAR_COLOR));
        }

        this.requireActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(this.requireContext(), PlaylistColors.NAV_BAR_COLOR));

        Context context = this.requireContext();
        // The fragment is passed in two argument positions and also implements StartDragListener.
        // The adapter shares the view model's selected-icon and changes-made providers, so edits
        // made in rows update the same flags that this fragment observes.
        ItemListAdapter newAdapter = new ItemListAdapter(
                context,
                this.getViewModel().getLogger(),
                this,
                this.getViewModel().getSelectedIconProvider(),
                this.getViewModel().getChangesMadeProvider(),
                this,
                this.getViewModel().getAnalytics(),
                new ChapterListListener() {
                    @Override
                    public void onRemoveChapter(final int index, final Chapter chapter) {
                        ItemListAdapter chapterAdapter = EditPlaylistFragment.this.chapterAdapter;
                        // When only one track remains, removing it means deleting the whole
                        // playlist. For example, with getItemCount() == 1 the user is asked to
                        // delete the playlist instead of the track.
                        boolean isLastItem = chapterAdapter != null && chapterAdapter.getItemCount() == 1;
                        if (isLastItem) {
                            Context context = EditPlaylistFragment.this.requireContext();
                            AlertDialogs dialogs = new AlertDialogs(context);
                            dialogs.showTitledTwoButtonDialog(
                                    PlaylistStrings.LAST_TRACK_TITLE,
                                    PlaylistStrings.LAST_TRACK_MESSAGE,
                                    PlaylistStrings.LAST_TRACK_POSITIVE,
                                    PlaylistStrings.LAST_TRACK_NEGATIVE,
                                    new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            Card currentCard = EditPlaylistFragment.this.getViewModel().getCard();
                                            EditPlaylistFragment.this.deletePlaylist(
                                                    currentCard != null && currentCard.getCardId() != null ? currentCard.getCardId() : ""
                                            );
                                            return Unit.INSTANCE;
                                        }
                                    }
                            );
                        } else {
                            // The changes flag and the analytics event are set before the
                            // confirmation dialog, so they are already recorded even if the user
                            // then cancels.
                            EditPlaylistFragment.this.getViewModel().getChangesMadeProvider().getVisible().setValue(Boolean.TRUE);
                            EditPlaylistFragment.this.getViewModel().trackEvent("PlaylistEditTrackDelete");
                            Context context = EditPlaylistFragment.this.requireContext();
                            AlertDialogs dialogs = new AlertDialogs(context);
                            dialogs.showTitledTwoButtonDialog(
                                    PlaylistStrings.REMOVE_TRACK_TITLE,
                                    PlaylistStrings.REMOVE_TRACK_MESSAGE,
                                    PlaylistStrings.REMOVE_TRACK_CONFIRM,
                                    PlaylistStrings.REMOVE_TRACK_CANCEL,
                                    new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            EditPlaylistFragment.this.getViewModel().getLogger().log(
                                                    EditPlaylistFragment.this.getViewModel().getTag(),
                                                    "Track removed"
                                            );
                                            // The row is removed from the adapter by position and
                                            // from the card's chapter list by object equality,
                                            // keeping both in step. For example, with three
                                            // tracks, removing index 1 drops adapter position 1
                                            // and the matching Chapter from Content.
                                            ItemListAdapter chapterAdapter1 = EditPlaylistFragment.this.chapterAdapter;
                                            if (chapterAdapter1 != null) {
                                                chapterAdapter1.removeItem(index);
                                            }
                                            Card currentCard = EditPlaylistFragment.this.getViewModel().getCard();
                                            if (currentCard != null) {
                                                Content cardContent = currentCard.getContent();
                                                if (cardContent != null) {
                                                    List<Chapter> chapters = cardContent.getChapters();
                                                    if (chapters != null) {
                                                        chapters.remove(chapter);
                                                    }
                                                }
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onChaptersChanged(List<Chapter> newChapters) {
                        // Reordering marks the playlist as changed and pushes the new chapter
                        // order into the view model, so a later save uses it.
                        EditPlaylistFragment.this.getViewModel().getChangesMadeProvider().getVisible().setValue(Boolean.TRUE);
                        EditPlaylistFragment.this.getViewModel().setChapters(newChapters);
                    }

                    @Override
                    public void onChapterFocused(int index) {
                        if (binding != null) {
                            RecyclerView trackListContainer = binding.itemList;
                            if (trackListContainer != null) {
                                // Scrolls the focused row into view; SOFT_INPUT_ADJUST_RESIZE then
                                // makes the window shrink for the keyboard instead of covering the
                                // row.
                                trackListContainer.smoothScrollToPosition(index);
                            }
                        }

                        Activity activity = EditPlaylistFragment.this.getActivity();
                        if (activity != null) {
                            Window activityWindow = activity.getWindow();
                            if (activityWindow != null) {
                                activityWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            }
                        }
                    }
                }
        );
        this.chapterAdapter = newAdapter;

        ItemListAdapter adapter = this.chapterAdapter;
        Intrinsics.checkNotNull(adapter);
        // Drag-to-reorder is handled by this callback over the same adapter; the helper must be
        // attached to the RecyclerView for drags to be recognised.
        TrackReorderTouchCallback callback0 = new TrackReorderTouchCallback(adapter);

        ItemTouchHelper helper = new ItemTouchHelper(callback0);
        this.itemTouchHelper = helper;

        helper.attachToRecyclerView(binding != null ? binding.itemList : null);
        RecyclerView recyclerView = binding != null ? binding.itemList : null;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.chapterAdapter);
        }

        RecyclerView recyclerView1 = binding != null ? binding.itemList : null;
        if (recyclerView1 != null) {
            recyclerView1.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        }

        ItemListAdapter adapter1 = this.chapterAdapter;
        if (adapter1 != null) {
            // Fills the list from the view model's current chapters before the cover is drawn.
            adapter1.setItems(getViewModel().refreshChapters());
        }

        this.updateCoverImage();

        if (binding != null) {
            ImageButton header = binding.favoriteButton;
            if (header != null) {
                // The favoriteButton view resets the cover artwork.
                header.setOnClickListener(v -> onResetCoverClicked(this, v));
            }
        }

        if (binding != null) {
            ImageButton header = binding.shareButton;
            if (header != null) {
                // The shareButton view opens the cover options menu and also serves as its anchor.
                header.setOnClickListener(v -> onEditCoverClicked(this, v));
            }
        }

        if (binding != null) {
            Button header = binding.primaryButton;
            if (header != null) {
                // Both primaryButton and secondaryButton save; the savingState observer enables
                // and disables them together.
                header.setOnClickListener(v -> onToolbarSaveClicked(this, v));
            }
        }

        if (binding != null) {
            Button header = binding.secondaryButton;
            if (header != null) {
                header.setOnClickListener(v -> onSaveClicked(this, v));
            }
        }

        if (binding != null) {
            ViewGroup header = binding.infoCard;
            if (header != null) {
                // The infoCard view acts as the share action.
                header.setOnClickListener(v -> onShareClicked(this, v));
            }
        }

        if (binding != null) {
            Button header = binding.tertiaryButton;
            if (header != null) {
                header.setOnClickListener(v -> onCancelClicked(this, v));
            }
        }

        if (binding != null) {
            Button header = binding.retryButton;
            if (header != null) {
                // The retryButton view deletes the playlist after confirmation; setSaving disables
                // it while a save or delete is running.
                header.setOnClickListener(v -> onDeleteClicked(this, v));
            }
        }

        // All three observers use the view lifecycle owner, so they stop with the view and are
        // added again when the view is recreated.
        LiveData<Boolean> coverLiveData = this.getViewModel().getCoverUploaded();
        LifecycleOwner owner = this.getViewLifecycleOwner();

        final Function1<Boolean, Unit> observer0 = new Function1<Boolean, Unit>() {

            public final void handle(Boolean provided) {
                Boolean uploaded = Boolean.TRUE;
                // Reads coverUploaded again instead of the delivered value. Only TRUE counts: the
                // playlist is marked changed, the spinner and tint are cleared and the new cover
                // is drawn from the card.
                if (Intrinsics.areEqual(EditPlaylistFragment.this.getViewModel().getCoverUploaded().getValue(), uploaded)) {
                    EditPlaylistFragment.this.getViewModel().getChangesMadeProvider().getVisible().setValue(uploaded);
                    EditPlaylistFragment.this.setCoverLoading(false);
                    EditPlaylistFragment.this.updateCoverImage();
                }
            }

            @Override
            public Unit invoke(Boolean p0) {
                handle(p0);
                return Unit.INSTANCE;
            }
        };
        coverLiveData.observe(owner, new FunctionObserver(observer0));

        LiveData<Boolean> changesMadeLiveData = this.getViewModel().getChangesMadeProvider().getVisible();
        LifecycleOwner changesMadeOwner = this.getViewLifecycleOwner();

        final Function1<Boolean, Unit> observer1 = new Function1<Boolean, Unit>() {

            public final void handle(Boolean changesMade) {
                MutableLiveData<Boolean> savingLiveData = EditPlaylistFragment.this.getViewModel().getSavingState();
                boolean shouldShow = false;
                // Saving is allowed only when there are changes and the card has a non-empty
                // title. For example, changes made on a card whose title is "" leave savingState
                // false, and the save buttons stay disabled.
                if (changesMade) {
                    Card currentCard = EditPlaylistFragment.this.getViewModel().getCard();
                    if (currentCard == null || currentCard.getTitle() == null || !(currentCard.getTitle().length() > 0)) {
                        shouldShow = false;
                    } else {
                        shouldShow = true;
                    }
                } else {
                    shouldShow = false;
                }

                Boolean visible = shouldShow;
                savingLiveData.setValue(visible);
            }

            @Override
            public Unit invoke(Boolean p0) {
                handle(p0);
                return Unit.INSTANCE;
            }
        };
        changesMadeLiveData.observe(changesMadeOwner, new FunctionObserver(observer1));

        LiveData<Boolean> savingStateLiveData = this.getViewModel().getSavingState();
        LifecycleOwner savingOwner = this.getViewLifecycleOwner();

        final Function1<Boolean, Unit> observer2 = new Function1<Boolean, Unit>() {

            // Here savingState means "save allowed": TRUE enables both save buttons, and FALSE or
            // null disables them.
            public final void handle(Boolean savingActive) {
                Button button0 = null;
                if (binding != null) {
                    Button view0 = binding.secondaryButton;
                    button0 = view0 != null ? view0 : null;
                }

                if (button0 != null) {
                    button0.setEnabled(Intrinsics.areEqual(EditPlaylistFragment.this.getViewModel().getSavingState().getValue(), Boolean.TRUE));
                }

                Button toolbarSaveView = null;
                if (binding != null) {
                    Button view1 = binding.primaryButton;
                    toolbarSaveView = view1 != null ? view1 : null;
                }

                if (toolbarSaveView != null) {
                    toolbarSaveView.setEnabled(Intrinsics.areEqual(EditPlaylistFragment.this.getViewModel().getSavingState().getValue(), Boolean.TRUE));
                }
            }

            @Override
            public Unit invoke(Boolean p0) {
                handle(p0);
                return Unit.INSTANCE;
            }
        };
        savingStateLiveData.observe(savingOwner, new FunctionObserver(observer2));
    }

    private final void updateCoverImage() {
        // Clearing first keeps the old cover from showing while Picasso loads the new one, or
        // before the placeholder is set.
        binding_clearImage();

        boolean hasCover = false;
        Card currentCard = this.getViewModel().getCard();
        if (currentCard != null) {
            Metadata metadata = currentCard.getMetadata();
            if (metadata != null) {
                Cover cover = metadata.getCover();
                if (cover != null) {
                    CharSequence imageUrl = cover.getCardContentImageUrl();
                    // A null or empty content image URL counts as no cover and shows the
                    // placeholder drawable.
                    if (imageUrl != null && imageUrl.length() > 0) {
                        hasCover = true;
                    }
                }
            }
        }

        if (hasCover) {
            Picasso picasso = Picasso.get();
            Card card = this.getViewModel().getCard();
            Metadata metadata;
            Cover cover;
            String imageUrl;
            if (card != null && (metadata = card.getMetadata()) != null && (cover = metadata.getCover()) != null) {
                imageUrl = cover.getCardContentImageUrl();
            } else {
                imageUrl = null;
            }
            // fit() scales the image to the ImageView's measured size, and centerCrop() fills that
            // size, cropping the overflow.
            picasso.load(imageUrl).fit().centerCrop().into(binding != null ? binding.coverImage : null);
        } else if (binding != null) {
            ImageView imageView = binding.coverImage;
            if (imageView != null) {
                imageView.setImageResource(PlaylistDrawables.PLACEHOLDER_IMAGE);
            }
        }
    }

    private final void showOptionsMenu() {
        PopupMenu menu = new PopupMenu(
                this.getContext(),
                binding != null ? binding.shareButton : null,
                8388613
        );
        menu.inflate(PlaylistMenus.COVER_OPTIONS);
        menu.setOnMenuItemClickListener(item -> onCoverMenuItemClick(this, item));
        menu.show();
    }

    private static boolean onCoverMenuItemClick(EditPlaylistFragment fragment, MenuItem it) {
        int itemId = it.getItemId();
        // Returns true for the three known menu ids and false for any other item.
        if (itemId == PlaylistIds.MENU_PHOTO_PICKER) {
            fragment.getViewModel().getLogger().log(fragment.getViewModel().getTag(), "Launch Photo Picker");
            fragment.getViewModel().getFilePickerService().launchPhotoPicker();
        } else if (itemId == PlaylistIds.MENU_CAMERA) {
            fragment.getViewModel().getLogger().log(fragment.getViewModel().getTag(), "Launch Camera");
            // Below Android 13 (TIRAMISU) the storage permissions are requested first, and their
            // callback opens the camera; from Android 13 on, the camera opens at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityResultLauncher<String[]> launcher = fragment.permissionLauncher;
                if (launcher != null) {
                    String[] permissions = new String[] {
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    };
                    launcher.launch(permissions);
                }
            } else {
                fragment.launchCameraIntent();
            }
        } else {
            if (itemId != PlaylistIds.MENU_FILE_CHOOSER) {
                return false;
            }
            fragment.getViewModel().getLogger().log(fragment.getViewModel().getTag(), "Launch File Chooser");
            fragment.getViewModel().getFilePickerService().launchFilePicker();
        }
        return true;
    }

    private final void showDeleteErrorDialog() {
        Context context = this.requireContext();
        AlertDialogs alertDialogs = new AlertDialogs(context);
        // The retry action calls deletePlaylist again; a failed retry lands back in this dialog
        // through deletePlaylist's callback.
        alertDialogs.showMessageDialog(
                PlaylistStrings.DELETE_ERROR_TITLE,
                this.getString(PlaylistStrings.DELETE_ERROR_MESSAGE),
                PlaylistStrings.DELETE_ERROR_RETRY, true,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Card currentCard = EditPlaylistFragment.this.getViewModel().getCard();
                        EditPlaylistFragment.this.deletePlaylist(
                                currentCard != null && currentCard.getCardId() != null ? currentCard.getCardId() : ""
                        );
                        return Unit.INSTANCE;
                    }
                }, null
        );
    }

    /**
     * Besides the progress UI, this drives savingState in reverse: saving sets it FALSE, which
     * disables both save buttons through the observer, and finishing sets it TRUE, which enables
     * them again whether or not changes remain.
     */
    private final void setSaving(boolean saving) {
        if (saving) {
            this.getViewModel().getSavingState().setValue(Boolean.FALSE);

            Button view = null;
            if (binding != null) {
                Button button = binding.retryButton;
                view = button != null ? button : null;
            }

            if (view != null) {
                view.setEnabled(false);
            }

            if (binding != null) {
                ProgressBar progress = binding.progressBar;
                if (progress != null) {
                    ViewUtils.show(progress);
                }
            }
        } else {
            this.getViewModel().getSavingState().setValue(Boolean.TRUE);

            if (binding != null) {
                Button view = binding.retryButton;
                if (view != null) {
                    view.setEnabled(true);
                }
            }

            if (binding != null) {
                ProgressBar progress = binding.progressBar;
                if (progress != null) {
                    ViewUtils.hide(progress);
                }
            }
        }
    }

    private final void saveChanges() {
        // Must run before savePlaylist, so the buttons are disabled and the progress bar shows for
        // the whole request.
        this.setSaving(true);

        EditPlaylistViewModel viewModel = this.getViewModel();
        Function1<Boolean, Unit> callback = new Function1<Boolean, Unit>() {

            public final void handle(boolean isSaved) {
                // The progress UI is reset first, on success and on failure alike.
                EditPlaylistFragment.this.setSaving(false);

                if (isSaved) {
                    EditPlaylistFragment.this.getViewModel().getLogger().log(
                            EditPlaylistFragment.this.getViewModel().getTag(),
                            "Success saving playlist"
                    );
                    // Clears the card held by this service before leaving; exitEditor clears it
                    // again.
                    EditPlaylistFragment.this.getViewModel().getDalveViaService().replaceCard(null);
                    // Toasts are shown only when isAdded() holds. The exit on success does not depend
                    // on it.
                    if (EditPlaylistFragment.this.isAdded()) {
                        Context context = EditPlaylistFragment.this.requireContext();
                        SnackbarHelper toaster = new SnackbarHelper(context, EditPlaylistFragment.this);
                        toaster.showSuccess(
                                EditPlaylistFragment.this.getString(PlaylistStrings.SAVE_SUCCESS_TOAST)
                        );
                    }

                    EditPlaylistFragment.this.exitEditor();
                } else {
                    EditPlaylistFragment.this.getViewModel().getLogger().log(
                            EditPlaylistFragment.this.getViewModel().getTag(),
                            "Failed to save playlist"
                    );
                    if (EditPlaylistFragment.this.isAdded()) {
                        Context context = EditPlaylistFragment.this.requireContext();
                        SnackbarHelper toaster = new SnackbarHelper(context, EditPlaylistFragment.this);
                        toaster.showError(
                                EditPlaylistFragment.this.getString(PlaylistStrings.SAVE_ERROR)
                        );
                    }
                }
            }

            @Override
            public Unit invoke(Boolean p0) {
                handle(p0);
                return Unit.INSTANCE;
            }
        };

        // The callback receives true when the view model reports a saved playlist.
        viewModel.savePlaylist(callback);
    }

    private final void confirmDiscardChanges() {
        Context context = this.requireContext();
        AlertDialogs alertDialogs = new AlertDialogs(context);
        // Of the two actions, the first does nothing and keeps the editor open; the second logs
        // and leaves without saving.
        alertDialogs.showTwoActionDialog(
                PlaylistStrings.DISCARD_TITLE,
                PlaylistStrings.DISCARD_MESSAGE,
                PlaylistStrings.DISCARD_CONFIRM,
                PlaylistStrings.DISCARD_CANCEL,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        EditPlaylistFragment.this.getViewModel().getLogger().log(
                                EditPlaylistFragment.this.getViewModel().getTag(),
                                "Changes discarded"
                        );
                        EditPlaylistFragment.this.exitEditor();
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    private final void showShareDialog() {
        Dialog alertDialog = new Dialog(this.requireContext());

        // The dialog uses its own layout binding; its listeners are set after show(), so they are
        // in place before any tap is handled.
        DialogUnsavedChangesBinding shareDialogBinding = DialogUnsavedChangesBinding.inflate(this.getLayoutInflater());

        alertDialog.setContentView(shareDialogBinding.getRoot());

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setLayout(-0x02, -0x02);
        }

        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00));
        }

        alertDialog.show();

        shareDialogBinding.saveButton.setOnClickListener(v -> onDialogSaveClicked(this, alertDialog, v));
        shareDialogBinding.discardButton.setOnClickListener(v -> onDialogDiscardClicked(this, alertDialog, v));
        shareDialogBinding.closeButton.setOnClickListener(v -> onDialogCloseClicked(alertDialog, v));
    }

    /**
     * The playlist URL opens, the dialog closes and the editor is exited only after a successful
     * save; on failure the dialog stays open over the editor. This path does not call setSaving, so
     * the save buttons are not disabled meanwhile.
     */
    private static void onDialogSaveClicked(EditPlaylistFragment fragment, Dialog alertDialog, View it) {
        fragment.getViewModel().savePlaylist(new Function1<Boolean, Unit>() {

            public final void handle(boolean isSaved) {
                if (isSaved) {
                    fragment.getViewModel().getLogger().log(
                            fragment.getViewModel().getTag(),
                            "Success saving playlist"
                    );
                    alertDialog.dismiss();
                    Context context = fragment.requireContext();
                    new BrowserLauncher(context).openUrl(fragment.getViewModel().getPlaylistUrl());
                    fragment.exitEditor();
                } else {
                    fragment.getViewModel().getLogger().log(
                            fragment.getViewModel().getTag(),
                            "Failed to save playlist"
                    );
                }
            }

            @Override
            public Unit invoke(Boolean p0) {
                handle(p0);
                return Unit.INSTANCE;
            }
        });
    }

    private static void onDialogDiscardClicked(EditPlaylistFragment fragment, Dialog alertDialog, View it) {
        // The playlist URL opens, but the editor is not left and its changes flag is not cleared,
        // so the unsaved edits are still there afterwards.
        fragment.getViewModel().getLogger().log(fragment.getViewModel().getTag(), "Changes discarded");
        fragment.getViewModel().trackEvent("PlaylistEditDiscarded");
        alertDialog.dismiss();
        Context context = fragment.requireContext();
        new BrowserLauncher(context).openUrl(fragment.getViewModel().getPlaylistUrl());
    }

    /**
     * Only closes the dialog; the editor and its changes stay as they were.
     */
    private static void onDialogCloseClicked(Dialog alertDialog, View it) {
        alertDialog.dismiss();
    }

    private final void setCoverLoading(boolean loading) {
        // While loading, the spinner is shown and the cover is tinted with ICON_TINT; afterwards
        // the spinner is hidden and the tint is replaced by a transparent colour.
        if (loading) {
            if (binding != null) {
                ProgressBar progress = binding.loadingSpinner;
                if (progress != null) {
                    ViewUtils.show(progress);
                }
            }

            if (binding != null) {
                ImageView imageView = binding.coverImage;
                if (imageView != null) {
                    imageView.setColorFilter(ContextCompat.getColor(
                            this.requireContext(),
                            PlaylistColors.ICON_TINT
                    ));
                }
            }
        } else {
            if (binding != null) {
                ProgressBar progress = binding.loadingSpinner;
                if (progress != null) {
                    ViewUtils.hide(progress);
                }
            }

            if (binding != null) {
                ImageView imageView = binding.coverImage;
                if (imageView != null) {
                    imageView.setColorFilter(ContextCompat.getColor(
                            this.requireContext(),
                            android.R.color.transparent
                    ));
                }
            }
        }
    }

    private final void uploadArtwork(byte[] data) {
        EditPlaylistViewModel viewModel = this.getViewModel();
        Function1<Boolean, Unit> callback = new Function1<Boolean, Unit>() {

            // The callback handles only true, treating it as failure: the spinner is cleared and
            // an error is shown. On false nothing happens here, and the spinner stays until the
            // coverUploaded observer sees TRUE.
            public final void handle(boolean isFailure) {
                if (isFailure) {
                    EditPlaylistFragment.this.setCoverLoading(false);
                    Context context = EditPlaylistFragment.this.requireContext();
                    SnackbarHelper toaster = new SnackbarHelper(context, EditPlaylistFragment.this);
                    toaster.showError(
                            EditPlaylistFragment.this.getString(PlaylistStrings.SAVE_ERROR)
                    );
                    EditPlaylistFragment.this.getViewModel().getLogger().log(
                            EditPlaylistFragment.this.getViewModel().getTag(),
                            "Failed to upload artwork"
                    );
                }
            }

            @Override
            public Unit invoke(Boolean p0) {
                handle(p0);
                return Unit.INSTANCE;
            }
        };

        viewModel.uploadCoverImage(data, callback);
    }

    private final void deletePlaylist(String cardId) {
        // Uses the same progress state as saving, so the buttons stay disabled until the delete
        // callback runs.
        this.setSaving(true);

        Function1<Boolean, Unit> callback = new Function1<Boolean, Unit>() {

            public final void handle(boolean isDeleted) {
                EditPlaylistFragment.this.setSaving(false);
                if (isDeleted) {
                    // On success the PlayerListener is fetched from this fragment's Koin scope and
                    // its onError is called; on failure the retry dialog appears.
                    EditPlaylistFragment.this.navigator = (PlayerListener) AndroidKoinScopeExtKt
                            .getKoinScope(EditPlaylistFragment.this)
                            .get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
                    EditPlaylistFragment.this.navigator.onError();
                } else {
                    EditPlaylistFragment.this.showDeleteErrorDialog();
                }
            }

            @Override
            public Unit invoke(Boolean p0) {
                handle(p0);
                return Unit.INSTANCE;
            }
        };

        this.getViewModel().deletePlaylist(cardId, callback);
    }

    private final void loadSelectedImage(Uri uri) {
        if (uri != null) {
            // A null byte array from the file picker service makes this a no-op: no spinner and no
            // upload.
            byte[] selectedImageBytes = this.getViewModel().getFilePickerService().readImageBytes(uri);
            if (selectedImageBytes != null) {
                this.setCoverLoading(true);
                this.uploadArtwork(selectedImageBytes);
            }
        }
    }

    private final void launchCameraIntent() {
        // The new Uri is stored in the view model first, because onCameraResult reads it back when
        // the camera returns.
        this.getViewModel().setCoverUri(this.getViewModel().getMediaStorePictures().createImageUri());

        if (this.getViewModel().getCoverUri() != null) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // EXTRA_OUTPUT tells the camera app to write the full-size photo to this Uri instead
            // of returning a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.getViewModel().getCoverUri());

            try {
                ActivityResultLauncher<Intent> launcher = this.cameraLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                }
            } catch (ActivityNotFoundException exception) {
                // ActivityNotFoundException is thrown when no app handles the capture intent; it
                // is only logged, with no message to the user.
                this.getViewModel().getLogger().logException(this.getViewModel().getTag(), exception);
                this.getViewModel().getLogger().log(this.getViewModel().getTag(), "Error launching camera");
            }
        } else {
            this.getViewModel().getLogger().log(this.getViewModel().getTag(), "Camera image uri is null");
            Context context = this.requireContext();
            SnackbarHelper toaster = new SnackbarHelper(context, this);
            toaster.showError(
                    this.getString(PlaylistStrings.SAVE_ERROR)
            );
        }
    }

    private final void exitEditor() {
        // Clears the shared card and icon selection and sets the changes flag to false before
        // navigating back; the false flag also makes the observer set savingState false.
        this.getViewModel().getDalveViaService().replaceCard(null);
        this.getViewModel().getSelectedIconProvider().reset();
        this.getViewModel().getChangesMadeProvider().getVisible().setValue(Boolean.FALSE);
        // Leaves through the back dispatcher, so any registered back callbacks and the normal back
        // stack decide where to go.
        this.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    // Reordering only starts when there is more than one track.
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // A null holder or a missing adapter or helper starts no drag.
        if (holder != null && (chapterAdapter != null ? chapterAdapter.getItemCount() : 0) > 1) {
            ItemTouchHelper helper = itemTouchHelper;
            if (helper != null) {
                helper.startDrag(holder);
            }
        }
    }

    private void binding_clearImage() {
        if (binding != null) {
            ImageView imageView = binding.coverImage;
            if (imageView != null) {
                // Resource id 0 clears the ImageView's drawable.
                imageView.setImageResource(0);
            }
        }
    }
}
