/*
 * The recordings view model is resolved through Koin in this fragment's own store and feeds the
 * recording list through LiveData. The voice view model sits in the parent fragment's store and
 * carries the selected recordings and VoiceState events between this screen and its parent.
 * onViewCreated builds the adapter, the dialog helper and the observers. User actions go through
 * the static handle* forwarders into private methods, and results return through callback objects
 * that refresh the adapter and show a snackbar.
 */
package app.recordings;

import androidx.navigation.fragment.NavHostFragment;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.Chapter;
import com.torvovik.yoto.datamodels.Content;
import com.torvovik.yoto.view.RoundedOutlineProvider;
import com.torvovik.yoto.voice.VoiceState;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.databinding2.PlaylistBinding;
import app.ui.dialogs.AlertDialogs;
import dialogs.SnackbarHelper;
import app.ui.dialogs.Validators;
import app.library.model.AuthEvent;
import app.library.model.ScreenRoute;
import navigation.ViewUtils;
import recording.Recording;
import uploads.UploadStrings;
import app.voice.ErrorCodes;
import app.voice.IconResources;
import voice.MessageIds;
import voice.NavIds;
import app.voice.RecordingDialogCallback;
import app.voice.RecordingDialogs;
import app.voice.RenameCallback;
import app.voice.AudioPlayer;
import app.voice.VoiceViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Lists voice recordings and lets the user play, rename, delete and add them to a playlist.
 * binding, adapter, mediaController and playbackHelper exist only between view creation and onDestroyView,
 * which clears them, so every use of them is null-checked.
 */
public final class RecordingsFragment extends Fragment {

    /**
     * Read by the nested callbacks through getBinding; each use looks its child views up again
     * instead of caching them.
     */
    private PlaylistBinding binding;
    /**
     * Also refreshed by the result callbacks through getAdapter after deletes and renames.
     */
    private RecordingListAdapter adapter;
    /**
     * Controller of the activity's media session, taken in onViewCreated; stopPlayback sends stop
     * through it.
     */
    private MediaControllerCompat mediaController;
    /**
     * Dialog helper for the recording action sheet and the rename dialog; while it is null, those
     * menus show nothing.
     */
    private RecordingDialogs playbackHelper;
    /**
     * Resolved on the first getRecordingsViewModel call with LazyThreadSafetyMode.NONE, so it is
     * unsynchronized and must be read on one thread.
     */
    private final Lazy recordingsViewModel;
    /**
     * The store, the creation extras and the factory for this view model all come lazily from the
     * parent fragment.
     */
    private final Lazy voiceViewModel;

    public RecordingsFragment() {
        // FragmentSupplier makes this fragment the store owner, so the recordings view model is
        // kept in this fragment's own ViewModelStore.
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The null arguments mean no Koin qualifier, this fragment's default creation extras and
        // no injection parameters.
        recordingsViewModel = LazyKt.lazy(mode, new ViewModelInitializer(this, null, fragmentSupplier, null, null));

        // The voice view model is scoped to the parent fragment.
        final class ParentFragmentSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
            ParentFragmentSupplier() {
                super(0);
            }

            @Override
            public final ViewModelStoreOwner invoke() {
                // requireParentFragment throws if there is no parent. Wrapping it in lazies defers
                // the call until the voice view model is first accessed.
                Fragment parentFragment = RecordingsFragment.this.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(parentFragment, "requireParentFragment()");
                return parentFragment;
            }
        }
        ParentFragmentSupplier parentSupplier = new ParentFragmentSupplier();
        // One lazy is shared by the store, extras and factory suppliers, so the parent is looked
        // up once and all three use the same owner.
        Lazy parentLazy = LazyKt.lazy(mode, new ParentStoreSupplier(parentSupplier));
        // Passing null as the extras producer makes CreationExtrasSupplier fall through to the
        // parent's default extras.
        voiceViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VoiceViewModel.class), new ViewModelStoreSupplier(parentLazy), new CreationExtrasSupplier(null, parentLazy), new ViewModelFactorySupplier(this, parentLazy));
    }

    /**
     * The static methods from here on let nested callbacks and listener objects reach private
     * members; each one only forwards to the named method or field.
     */
    public static final void handleRecordingAdd(RecordingsFragment fragment, Recording recording) {
        fragment.addRecordingToPlaylist(recording);
    }

    /**
     * Returns null after onDestroyView, so every caller checks the result.
     */
    public static final PlaylistBinding getBinding(RecordingsFragment fragment) {
        return fragment.binding;
    }

    public static final RecordingListAdapter getAdapter(RecordingsFragment fragment) {
        return fragment.adapter;
    }

    public static final VoiceViewModel voiceViewModelOf(RecordingsFragment fragment) {
        return fragment.getVoiceViewModel();
    }

    public static final void handleRecordingMenu(RecordingsFragment fragment, Recording recording) {
        fragment.openRecordingMenu(recording);
    }

    public static final void handleStopPlayback(RecordingsFragment fragment) {
        fragment.stopPlayback();
    }

    public static final void handleDeleteRecordings(RecordingsFragment fragment, List list) {
        fragment.confirmDeleteRecordings(list);
    }

    /**
     * Forwards to confirmDeleteRecording and opens the delete confirmation for the uri. Both the
     * swipe action and the sheet's second action arrive here.
     */
    public static final void handlePlayRecording(RecordingsFragment fragment, Uri uri) {
        fragment.confirmDeleteRecording(uri);
    }

    public static final void handleToast(RecordingsFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static final void handleToastRes(RecordingsFragment fragment, int message) {
        fragment.showToastResource(message);
    }

    public static final void handleRecordingRename(RecordingsFragment fragment, Recording recording) {
        fragment.renameRecording(recording);
    }

    public static final void handleUpdateEmptyState(RecordingsFragment fragment) {
        fragment.updateEmptyState();
    }

    /**
     * Makes the recording the only selection. A logged-out user is then sent to login. Otherwise
     * the current card's chapter count is checked against the 100-chapter limit before navigating.
     */
    private final void addRecordingToPlaylist(Recording recording) {
        // The selection is replaced, not extended, so any earlier selection is dropped before the
        // size checks below read getAudioFiles.
        getRecordingsViewModel().getSelectedAudioProvider().setSelectedRecordings(CollectionsKt.listOf(recording));
        if (getRecordingsViewModel().isLoggedIn()) {
            // Logs the number of selected audio files as a string attribute.
            getRecordingsViewModel().getAnalytics().logEvent("PlaylistRecordingsAddTo", CollectionsKt.listOf(new Pair<>("numberRecordings", String.valueOf(getRecordingsViewModel().getSelectedAudioProvider().getAudioFiles().size()))));
            // With no current card there is no playlist to extend, so the user is sent to create
            // one.
            if (getRecordingsViewModel().getDalveViaService().getCurrentCard() == null) {
                ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(this), NavIds.NAVIGATE_CREATE_PLAYLIST, null, 2, null);
                return;
            }
            int currentSize = 0;
            Card card = getRecordingsViewModel().getDalveViaService().getCurrentCard();
            Content content;
            List<Chapter> currentChapters;
            // A missing card, content or chapter list counts as 0 chapters.
            if (card != null && (content = card.getContent()) != null && (currentChapters = content.getChapters()) != null) {
                currentSize = currentChapters.size();
            }
            // A playlist holds at most 100 chapters.
            if (currentSize == 100) {
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AlertDialogs alertDialogs = new AlertDialogs(context);
                String message = getString(UploadStrings.STRING_FORMAT_PLAYLIST_FULL);
                Intrinsics.checkNotNullExpressionValue(message, "getString(com.torvovik.y\u2026list_full_dialog_message)");
                AlertDialogs.showSingleButtonDialogWithDefaults(alertDialogs, message, UploadStrings.STRING_OK, false, NoOpAction.INSTANCE, 4, null);
                return;
            } else if (getRecordingsViewModel().getSelectedAudioProvider().getAudioFiles().size() + currentSize > 100) {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String template = requireContext().getString(UploadStrings.STRING_FORMAT_EXCEEDED_MESSAGE);
                Intrinsics.checkNotNullExpressionValue(template, "requireContext().getStri\u2026ecordings_dialog_message)");
                String format = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(100 - currentSize)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AlertDialogs.showSingleButtonDialogWithDefaults(new AlertDialogs(context), format, UploadStrings.STRING_OK, false, DismissAction.INSTANCE, 4, null);
                return;
            } else {
                // Navigates to the playlist details first and then to the editor; only the editor
                // navigation receives the addingToExistingPlaylist flag.
                Bundle bundle = new Bundle();
                bundle.putBoolean("addingToExistingPlaylist", true);
                ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(this), NavIds.NAVIGATE_PLAYLIST_DETAILS, null, 2, null);
                ViewUtils.navigateSafely(NavHostFragment.findNavController(this), NavIds.NAVIGATE_EDIT_PLAYLIST, bundle);
                return;
            }
        } else {
            // Logged-out path: the bundle carries DidLogin set to true and the Voice route under
            // NavigationScreen for the login destination to read.
            Bundle bundle = new Bundle();
            bundle.putBoolean(AuthEvent.DidLogin.toString(), true);
            bundle.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Voice.toString());
            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), NavIds.NAVIGATE_LOGIN_V2, bundle);
        }
    }

    private final VoiceViewModel getVoiceViewModel() {
        return (VoiceViewModel) this.voiceViewModel.getValue();
    }

    /**
     * Switches the list between selection mode and normal mode. Checking enters selection mode,
     * raises the voice view model's saving flag and hides the header. Unchecking reverses all
     * three and then posts VoiceState.Stopped.
     */
    private static final void onToggleChanged(RecordingsFragment fragment, CompoundButton button, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecordingListAdapter listAdapter = fragment.adapter;
        if (isChecked) {
            if (listAdapter != null) {
                listAdapter.enterSelectionMode();
            }
            fragment.getVoiceViewModel().getSavingFlag().setValue(Boolean.TRUE);
            PlaylistBinding playlistBinding = fragment.binding;
            if (playlistBinding != null) {
                ConstraintLayout header = playlistBinding.header;
                if (header != null) {
                    ViewUtils.hide(header);
                }
            }
        } else {
            if (listAdapter != null) {
                listAdapter.exitSelectionMode();
            }
            fragment.getVoiceViewModel().getSavingFlag().setValue(Boolean.FALSE);
            PlaylistBinding playlistBinding = fragment.binding;
            if (playlistBinding != null) {
                ConstraintLayout header = playlistBinding.header;
                if (header != null) {
                    ViewUtils.show(header);
                }
            }
            // The posted Stopped reaches VoiceStateObserver, which clears the shared recording
            // list and calls setChecked(false). The toggle is already unchecked, so CompoundButton
            // fires no second change and the cycle ends.
            fragment.getVoiceViewModel().getVoiceResponses().postValue(VoiceState.Stopped.INSTANCE);
        }
    }

    /**
     * Shows the recording action sheet. The first action adds the recording to a playlist, the
     * second asks to delete its uri and the third opens rename. Without a playbackHelper, for
     * example after the view is destroyed, nothing is shown.
     */
    private final void openRecordingMenu(Recording recording) {
        RecordingDialogs recordingDialogs = this.playbackHelper;
        if (recordingDialogs != null) {
            recordingDialogs.showRecordingSheet(new RecordingDialogCallback() {
                @Override
                public void onFirstAction() {
                    RecordingsFragment.handleRecordingAdd(RecordingsFragment.this, recording);
                }

                @Override
                public void onSecondAction() {
                    RecordingsFragment fragment = RecordingsFragment.this;
                    Uri uri = recording.getUri();
                    // A recording without a uri is passed on as Uri.EMPTY, so the confirmation
                    // always receives a non-null value.
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                    Intrinsics.checkNotNullExpressionValue(uri, "recording.uri ?: Uri.EMPTY");
                    RecordingsFragment.handlePlayRecording(fragment, uri);
                }

                @Override
                public void onThirdAction() {
                    RecordingsFragment.handleRecordingRename(RecordingsFragment.this, recording);
                }
            });
        }
    }

    /**
     * Does nothing when there is no controller or no transport controls.
     */
    private final void stopPlayback() {
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        if (mediaControllerCompat != null) {
            MediaControllerCompat.TransportControls transportControls = mediaControllerCompat.getTransportControls();
            if (transportControls != null) {
                transportControls.stop();
            }
        }
    }

    /**
     * Asks for confirmation before deleting the given recordings; the positive button runs
     * DeleteRecordingsAction.
     */
    private final void confirmDeleteRecordings(List<Recording> recordings) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        final class DeleteRecordingsAction extends Lambda implements Function0 {
            DeleteRecordingsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                deleteSelected();
                return Unit.INSTANCE;
            }

            public final void deleteSelected() {
                PlaylistBinding playlistBinding = RecordingsFragment.getBinding(RecordingsFragment.this);
                ToggleButton toggleButton = playlistBinding != null ? playlistBinding.favoriteToggle : null;
                if (toggleButton != null) {
                    // Unchecking the toggle first leaves selection mode through onToggleChanged.
                    // The captured recordings list is still what gets deleted, because clearing
                    // recordingList sets a new empty list as the value rather than emptying this
                    // one.
                    toggleButton.setChecked(false);
                }
                RecordingsViewModel viewModel = RecordingsFragment.this.getRecordingsViewModel();
                // DeleteRecordingsCallback receives the result, refreshes the adapter and reports
                // the count.
                viewModel.deleteRecordings(recordings, new DeleteRecordingsCallback(RecordingsFragment.this, recordings));
            }
        }
        new AlertDialogs(context).showTitledTwoButtonDialog(ErrorCodes.DELETE_RECORDINGS_TITLE, ErrorCodes.DELETE_RECORDINGS_MESSAGE, ErrorCodes.DELETE_POSITIVE, ErrorCodes.CANCEL, new DeleteRecordingsAction());
    }

    /**
     * Confirms deletion of one recording by uri. On the positive button the view model deletes it
     * and DeleteRecordingCallback reports the outcome.
     */
    private final void confirmDeleteRecording(Uri uri) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        final class DeleteRecordingAction extends Lambda implements Function0 {
            DeleteRecordingAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                deleteRecording();
                return Unit.INSTANCE;
            }

            public final void deleteRecording() {
                RecordingsFragment.this.getRecordingsViewModel().deleteRecording(uri, new DeleteRecordingCallback(RecordingsFragment.this));
            }
        }
        new AlertDialogs(context).showTitledTwoButtonDialog(ErrorCodes.DELETE_RECORDING_TITLE, ErrorCodes.DELETE_RECORDING_MESSAGE, ErrorCodes.DELETE_POSITIVE, ErrorCodes.CANCEL, new DeleteRecordingAction());
    }

    /**
     * Shows the text through SnackbarHelper with MessageIds.ERROR_TITLE and IconResources.ERROR.
     * requireContext throws if the fragment is no longer attached.
     */
    private final void showToast(String message) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        new SnackbarHelper(context, this).show(MessageIds.ERROR_TITLE, message, IconResources.ERROR);
    }

    /**
     * Resolves the string resource first, then shows it with SnackbarHelper's defaults; the
     * callbacks use it for failure results.
     */
    private final void showToastResource(int message) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        SnackbarHelper snackbarHelper = new SnackbarHelper(context, this);
        String string = getString(message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(message)");
        snackbarHelper.showWithDefaults(string);
    }

    /**
     * Opens the rename dialog filled with the current name. On confirm it logs the rename and asks
     * the view model to rename the recording's uri, and RenameRecordingCallback handles the
     * result.
     */
    private final void renameRecording(Recording recording) {
        RecordingDialogs recordingDialogs = this.playbackHelper;
        if (recordingDialogs != null) {
            recordingDialogs.showRenameDialog(recording.getName(), new RenameCallback() {
                @Override
                public void onRenamed(String newFileName) {
                    Intrinsics.checkNotNullParameter(newFileName, "newFileName");
                    RecordingsFragment.this.getRecordingsViewModel().logRecordingRenamed();
                    RecordingsFragment.this.getRecordingsViewModel().renameRecording(recording.getUri(), newFileName, new RenameRecordingCallback(RecordingsFragment.this));
                }
            });
        }
    }

    // Shows the empty state when there are no recordings, otherwise the list and its controls.
    private final void updateEmptyState() {
        // Reads the current LiveData value rather than a passed-in list, and treats null like an
        // empty list.
        Collection<Recording> recordings = (Collection) getRecordingsViewModel().getRecordingsLiveData().getValue();
        // Empty case: only the empty-state container stays visible. Otherwise the container is
        // hidden and the body, header, toggle and subtitle are shown.
        if (recordings == null || recordings.isEmpty()) {
            PlaylistBinding playlistBinding = this.binding;
            ConstraintLayout emptyStateContainer = playlistBinding != null ? playlistBinding.container : null;
            if (emptyStateContainer != null) {
                ViewUtils.show(emptyStateContainer);
            }
            PlaylistBinding playlistBinding2 = this.binding;
            ConstraintLayout playlistBody = playlistBinding2 != null ? playlistBinding2.body : null;
            if (playlistBody != null) {
                ViewUtils.hide(playlistBody);
            }
            PlaylistBinding playlistBinding3 = this.binding;
            ConstraintLayout header = playlistBinding3 != null ? playlistBinding3.header : null;
            if (header != null) {
                ViewUtils.hide(header);
            }
            PlaylistBinding playlistBinding4 = this.binding;
            AppCompatToggleButton toggleButton = playlistBinding4 != null ? playlistBinding4.favoriteToggle : null;
            if (toggleButton != null) {
                ViewUtils.hide(toggleButton);
            }
            PlaylistBinding playlistBinding5 = this.binding;
            TextView textView = playlistBinding5 != null ? playlistBinding5.subtitle : null;
            if (textView != null) {
                ViewUtils.hide(textView);
            }
        } else {
            PlaylistBinding playlistBinding = this.binding;
            ConstraintLayout emptyStateContainer = playlistBinding != null ? playlistBinding.container : null;
            if (emptyStateContainer != null) {
                ViewUtils.hide(emptyStateContainer);
            }
            PlaylistBinding playlistBinding2 = this.binding;
            ConstraintLayout playlistBody = playlistBinding2 != null ? playlistBinding2.body : null;
            if (playlistBody != null) {
                ViewUtils.show(playlistBody);
            }
            PlaylistBinding playlistBinding3 = this.binding;
            ConstraintLayout header = playlistBinding3 != null ? playlistBinding3.header : null;
            if (header != null) {
                ViewUtils.show(header);
            }
            PlaylistBinding playlistBinding4 = this.binding;
            AppCompatToggleButton toggleButton = playlistBinding4 != null ? playlistBinding4.favoriteToggle : null;
            if (toggleButton != null) {
                ViewUtils.show(toggleButton);
            }
            PlaylistBinding playlistBinding5 = this.binding;
            TextView textView = playlistBinding5 != null ? playlistBinding5.subtitle : null;
            if (textView != null) {
                ViewUtils.show(textView);
            }
        }
    }

    /**
     * Inflates the layout binding and gives it the recordings view model for layout expressions.
     * It also sets the view lifecycle owner, so LiveData bindings stop with the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PlaylistBinding playlistBinding = PlaylistBinding.inflate(inflater, container, false);
        this.binding = playlistBinding;
        if (playlistBinding != null) {
            playlistBinding.setViewModel(getRecordingsViewModel());
        }
        ViewDataBinding dataBinding = this.binding;
        if (dataBinding != null) {
            dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        }
        ViewDataBinding rootBinding = this.binding;
        View view = rootBinding != null ? rootBinding.getRoot() : null;
        // checkNotNull turns a missing root into an exception instead of returning null to the
        // framework.
        Intrinsics.checkNotNull(view);
        return view;
    }

    /**
     * Drops the view-scoped references before the view is torn down, so later callbacks find null
     * and skip their UI work.
     */
    @Override
    public void onDestroyView() {
        this.adapter = null;
        this.mediaController = null;
        this.playbackHelper = null;
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Rebinds every row on each resume, so the rows are redrawn from the current data.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds everything that depends on the view, in this order: the dialog helper and media
     * controller, a recordings refresh, the adapter and swipe helper, the card outline, the two
     * LiveData observers and finally the toggle listener.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Logger2 logger = getRecordingsViewModel().getLogger();
        this.playbackHelper = new RecordingDialogs(this, logger);
        // May return null when the activity has no controller set; stopPlayback checks for that.
        this.mediaController = MediaControllerCompat.getMediaController(requireActivity());
        getRecordingsViewModel().refreshRecordings();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "this.viewLifecycleOwner");
        Logger2 adapterLogger = getRecordingsViewModel().getLogger();
        AudioPlayer playerService = getRecordingsViewModel().getRecordingPlayerService();
        AnalyticsTracker analytics = getRecordingsViewModel().getAnalytics();
        // The adapter starts from the uri currently selected in the shared voice view model.
        Uri selectedUri = getVoiceViewModel().getSelectedUri();
        // List changes are posted to the shared voice view model and a selected recording is added
        // to a playlist. A cleared selection stops playback, and onRecordingRemoved opens the
        // recording menu.
        RecordingsListener actionListener = new RecordingsListener() {
            @Override
            public void onRecordingsChanged(List<Recording> recordings) {
                Intrinsics.checkNotNullParameter(recordings, "recordings");
                RecordingsFragment.voiceViewModelOf(RecordingsFragment.this).getRecordingList().postValue(recordings);
            }

            @Override
            public void onRecordingSelected(Recording recording) {
                Intrinsics.checkNotNullParameter(recording, "recording");
                RecordingsFragment.handleRecordingAdd(RecordingsFragment.this, recording);
            }

            @Override
            public void onSelectionCleared() {
                RecordingsFragment.handleStopPlayback(RecordingsFragment.this);
            }

            @Override
            public void onRecordingRemoved(Recording recording) {
                Intrinsics.checkNotNullParameter(recording, "recording");
                RecordingsFragment.handleRecordingMenu(RecordingsFragment.this, recording);
            }
        };
        // Swipe action passed to the adapter: it turns a missing uri into Uri.EMPTY and opens the
        // single-delete confirmation.
        final class SwipeDeleteAction extends Lambda implements Function1 {
            SwipeDeleteAction() {
                super(1);
            }

            public final void confirmDelete(Recording recording) {
                Intrinsics.checkNotNullParameter(recording, "recording");
                RecordingsFragment fragment = RecordingsFragment.this;
                Uri uri = recording.getUri();
                if (uri == null) {
                    uri = Uri.EMPTY;
                }
                Intrinsics.checkNotNullExpressionValue(uri, "recording.uri ?: Uri.EMPTY");
                RecordingsFragment.handlePlayRecording(fragment, uri);
            }

            @Override
            public Object invoke(Object value) {
                confirmDelete((Recording) value);
                return Unit.INSTANCE;
            }
        }
        RecordingListAdapter listAdapter = new RecordingListAdapter(context, lifecycleOwner, adapterLogger, playerService, analytics, selectedUri, actionListener, new SwipeDeleteAction());
        this.adapter = listAdapter;
        PlaylistBinding playlistBinding = this.binding;
        RecyclerView recyclerView = playlistBinding != null ? playlistBinding.list : null;
        if (recyclerView != null) {
            recyclerView.setAdapter(listAdapter);
        }
        PlaylistBinding playlistBinding2 = this.binding;
        RecyclerView recyclerView2 = playlistBinding2 != null ? playlistBinding2.list : null;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        Context swipeContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(swipeContext, "requireContext()");
        PlaylistBinding playlistBinding3 = this.binding;
        RecyclerView recyclerView3 = playlistBinding3 != null ? playlistBinding3.list : null;
        // Throws if the list view is missing, because the swipe callback needs the RecyclerView
        // itself.
        Intrinsics.checkNotNull(recyclerView3);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(swipeContext, recyclerView3, 0, 4));
        PlaylistBinding playlistBinding4 = this.binding;
        itemTouchHelper.attachToRecyclerView(playlistBinding4 != null ? playlistBinding4.list : null);
        RoundedOutlineProvider cardRoundedProvider = new RoundedOutlineProvider(8.0f, 1.0f, 1.0f, 6);
        PlaylistBinding playlistBinding5 = this.binding;
        ViewGroup playlistBody = playlistBinding5 != null ? playlistBinding5.body : null;
        if (playlistBody != null) {
            playlistBody.setOutlineProvider(cardRoundedProvider);
        }
        // The outline shadow color setters exist only from API 28, so older devices keep the
        // default shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            PlaylistBinding playlistBinding6 = this.binding;
            ViewGroup ambientBody = playlistBinding6 != null ? playlistBinding6.body : null;
            if (ambientBody != null) {
                ambientBody.setOutlineAmbientShadowColor(Validators.INSTANCE.getOverlayColor(Color.BLACK, 9));
            }
            PlaylistBinding playlistBinding7 = this.binding;
            ViewGroup spotBody = playlistBinding7 != null ? playlistBinding7.body : null;
            if (spotBody != null) {
                spotBody.setOutlineSpotShadowColor(Validators.INSTANCE.getOverlayColor(Color.BLACK, 48));
            }
        }
        // Observed with the view lifecycle owner, so updates stop at onDestroyView and a recreated
        // view registers fresh observers.
        LiveData recordingsLiveData = getRecordingsViewModel().getRecordingsLiveData();
        LifecycleOwner recordingsOwner = getViewLifecycleOwner();
        final class RecordingsObserver extends Lambda implements Function1 {
            RecordingsObserver() {
                super(1);
            }

            /**
             * Ignores the delivered list and reads the LiveData value again; a null value skips
             * every update. With 3 recordings, the subtitle template is formatted with 3, the
             * adapter gets the list and the list views are shown.
             */
            public final void onRecordingsChanged(List<Recording> list) {
                if (RecordingsFragment.this.getRecordingsViewModel().getRecordingsLiveData().getValue() != null) {
                    PlaylistBinding countBinding = RecordingsFragment.getBinding(RecordingsFragment.this);
                    TextView descriptionText = countBinding != null ? countBinding.subtitle : null;
                    if (descriptionText != null) {
                        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                        String template = RecordingsFragment.this.requireContext().getString(ErrorCodes.AMOUNT_OF_RECORDINGS);
                        Intrinsics.checkNotNullExpressionValue(template, "requireContext().getStri\u2026ngs_amount_of_recordings)");
                        Object[] args = new Object[1];
                        Object value = RecordingsFragment.this.getRecordingsViewModel().getRecordingsLiveData().getValue();
                        Intrinsics.checkNotNull(value);
                        args[0] = ((List) value).size();
                        String text = String.format(template, Arrays.copyOf(args, 1));
                        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                        descriptionText.setText(text);
                    }
                    RecordingListAdapter recordingsAdapter = RecordingsFragment.getAdapter(RecordingsFragment.this);
                    if (recordingsAdapter != null) {
                        List<Recording> recordings = (List) RecordingsFragment.this.getRecordingsViewModel().getRecordingsLiveData().getValue();
                        recordingsAdapter.setRecordings(recordings == null ? CollectionsKt.emptyList() : recordings);
                    }
                    RecordingsFragment.handleUpdateEmptyState(RecordingsFragment.this);
                }
            }

            @Override
            public Object invoke(Object value) {
                onRecordingsChanged((List) value);
                return Unit.INSTANCE;
            }
        }
        recordingsLiveData.observe(recordingsOwner, new FunctionObserver(new RecordingsObserver()));
        LiveData voiceResponses = getVoiceViewModel().getVoiceResponses();
        LifecycleOwner voiceOwner = getViewLifecycleOwner();
        final class VoiceStateObserver extends Lambda implements Function1 {
            VoiceStateObserver() {
                super(1);
            }

            public final void onVoiceState(VoiceState state) {
                // DeleteRequested asks to delete whatever the shared recordingList holds, or an
                // empty list when it is null. Stopped clears that list and unchecks the toggle.
                if (state instanceof VoiceState.DeleteRequested) {
                    RecordingsFragment fragment = RecordingsFragment.this;
                    List<Recording> selected = (List) RecordingsFragment.voiceViewModelOf(fragment).getRecordingList().getValue();
                    RecordingsFragment.handleDeleteRecordings(fragment, selected == null ? CollectionsKt.emptyList() : selected);
                } else if (state instanceof VoiceState.Stopped) {
                    RecordingsFragment.voiceViewModelOf(RecordingsFragment.this).getRecordingList().setValue(CollectionsKt.emptyList());
                    PlaylistBinding toggleBinding = RecordingsFragment.getBinding(RecordingsFragment.this);
                    ToggleButton toggleButton = toggleBinding != null ? toggleBinding.favoriteToggle : null;
                    if (toggleButton != null) {
                        toggleButton.setChecked(false);
                    }
                }
            }

            @Override
            public Object invoke(Object value) {
                onVoiceState((VoiceState) value);
                return Unit.INSTANCE;
            }
        }
        voiceResponses.observe(voiceOwner, new FunctionObserver(new VoiceStateObserver()));
        PlaylistBinding playlistBinding8 = this.binding;
        if (playlistBinding8 != null) {
            ToggleButton toggleButton = playlistBinding8.favoriteToggle;
            if (toggleButton != null) {
                RecordingsFragment fragment = this;
                // Every check change goes to onToggleChanged with this fragment.
                toggleButton.setOnCheckedChangeListener((button, isChecked) -> onToggleChanged(fragment, button, isChecked));
            }
        }
    }

    /**
     * Resolves the lazy on the first call by running ViewModelInitializer; later calls return the
     * same instance.
     */
    public final RecordingsViewModel getRecordingsViewModel() {
        return (RecordingsViewModel) this.recordingsViewModel.getValue();
    }
}
