/*
 * Runs the add-audio screen for a playlist card: a Compose view offers three actions (recorded
 * audio, local files and a radio stream URL), and each is wired back to a fragment method. Picked
 * files go to the view model together with a function that runs checkRecordingLimit, which holds a
 * card to 100 tracks before the playlist chooser opens. A stream URL goes through validation and
 * then upload, and the upload result is handled on the UI thread. The view binding exists only
 * between onCreateView and onDestroyView, so each view access checks it for null, and the view
 * model is resolved through Koin on first use.
 */
package com.torvovik.yoto.playlists;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.activity.result.contract.ActivityResultContracts;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.Chapter;
import com.torvovik.yoto.datamodels.Content;
import com.torvovik.yoto.datamodels.Cover;
import com.torvovik.yoto.datamodels.Metadata;
import com.torvovik.yoto.datamodels.Stream;

import common.CommonStringRes;

import app.header.binding.NestedPageHeaderBinding;

import app.databinding3.CardPageBinding;
import app.databinding3.TextFieldsBinding;

import app.ui.dialogs.AlertDialogs;
import app.ui.dialogs.PlayerListener;
import app.ui.dialogs.SelectionListener;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KClass;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;


import app.media.AddAudioViewKt;
import app.media.AddAudioViewModel;
import media.DrawableRes;
import app.media.IdRes;
import app.media.StringRes;

import app.library.model.ListingState;
import app.library.model.NavigationEvent;

import navigation.ViewUtils;

public final class AddAudioFragment extends Fragment {
    /**
     * Lazily resolved AddAudioViewModel; read it only through getViewModel, which triggers the
     * lookup on first call.
     */
    private final Lazy viewModel;
    /**
     * Null until onCreateView registers it; openFilePicker launches through it.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Non-null only between onCreateView and onDestroyView, so code that runs later, such as
     * result callbacks, must check it.
     */
    private CardPageBinding binding;
    /**
     * Set from Koin on each successful stream upload that did not start from the track listing.
     */
    private SelectionListener playlistCoordinator;
    /**
     * Overwritten with a fresh Koin lookup each time navigateToRecordings runs.
     */
    private PlayerListener navigator;
    
    public AddAudioFragment() {
        super();
        
        // Every resolution input except the owner is fixed at null, so Koin gets no qualifier, no
        // parameters and the fragment's default creation extras.
        final Qualifier qualifier = null;
        final Function0 extrasProducer = null;
        final Function0 parameters = null;
        // The fragment itself owns the ViewModelStore, so the view model is scoped to this
        // fragment rather than to its activity.
        final Function0 ownerProducer = new Function0() {
            @Override
            public final Fragment invoke() {
                return AddAudioFragment.this;
            }
        };
        // NONE skips locking and suits reads from the main thread. Resolution waits until first
        // use because a fragment's ViewModelStore cannot be read before the fragment is attached.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public final ViewModel invoke() {
                Fragment fragment = AddAudioFragment.this;
                ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                CreationExtras extras;
                if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
                    extras = fragment.getDefaultViewModelCreationExtras();
                }
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                // Resolved in the fragment's Koin scope and kept in the fragment's store, so
                // repeated lookups and configuration changes return the same instance.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AddAudioViewModel.class), store, null, extras, qualifier, scope, parameters);
            }
        });
    }
    
    /**
     * The first call performs the Koin lookup; later calls return the cached instance.
     */
    private final AddAudioViewModel getViewModel() {
        return (AddAudioViewModel) this.viewModel.getValue();
    }
    
    private final void navigateToRecordings() {
        // Logs the choice to analytics and the logger, then resolves the PlayerListener from the
        // fragment's Koin scope and hands control to its onSeekBack.
        this.getViewModel().getAnalytics().logEvent("PlaylistAddRecording", CollectionsKt.emptyList());
        this.getViewModel().getLogger().log(this.getViewModel().getTag(), "Navigate to recordings to upload");
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        KClass listenerClass = Reflection.getOrCreateKotlinClass(PlayerListener.class);
        PlayerListener resolvedNavigator = (PlayerListener) scope.get(listenerClass, null, null);
        this.navigator = resolvedNavigator;
        // If Koin yields null, the uninitialized-property exception is thrown here, so onSeekBack
        // is reached only with a real listener.
        if (resolvedNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        
        resolvedNavigator.onSeekBack();
    }
    
    /**
     * Opens the playlist chooser, which picks the receiving playlist. With a playlist already
     * selected (cleared by the back-navigation handler), the upload screen opens on top of it.
     */
    private final void navigateToPlaylistSelection() {
        ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(this), IdRes.playlistsDestination, null, 2, null);
        // The chooser is pushed first, so when a playlist is already selected the upload screen
        // lands above it and going back from upload returns to the chooser.
        if (this.getViewModel().getDalveViaService().getSelectedPlaylist() != null) {
            Bundle activityPlaylistBundle = new Bundle();
            // The upload destination receives this bundle as its arguments, under the key
            // addingToExistingPlaylist.
            activityPlaylistBundle.putBoolean("addingToExistingPlaylist", true);
            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), IdRes.uploadDestination, activityPlaylistBundle);
        }
    }
    
    private final void openFilePicker() {
        this.getViewModel().getAnalytics().logEvent("PlaylistAddAudioUpload", CollectionsKt.emptyList());
        this.getViewModel().getLogger().log(this.getViewModel().getTag(), "Open file picker to choose mp3");
        // The MIME_TYPES extra widens the single type set below, so pickers that honour it offer
        // both MP4 and MPEG audio.
        String[] mimeTypes = new String[]{"audio/mp4", "audio/mpeg"};
        Intent pickIntent = new Intent();
        pickIntent.setType("audio/mpeg");
        pickIntent.setAction("android.intent.action.GET_CONTENT");
        // Lets the user choose several files at once; how many are picked later feeds the
        // 100-track check.
        pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        pickIntent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        ActivityResultLauncher<Intent> launcher = this.filePickerLauncher;
        // The launcher is null only before the first onCreateView; a tap in that window does
        // nothing.
        if (launcher != null) {
            launcher.launch(pickIntent);
        }
    }
    
    private final void loadCoverImage() {
        CardPageBinding pageBinding = this.binding;
        if (pageBinding != null) {
            ImageView coverView = pageBinding.iconView;
            if (coverView != null) {
                // Resource 0 clears the view first, so a previous cover does not stay visible
                // while the new one loads or when there is none.
                coverView.setImageResource(0);
            }
        }
        
        boolean hasCoverImage = false;
        Card card = this.getViewModel().getCard();
        if (card != null) {
            Metadata metadata = card.getMetadata();
            if (metadata != null) {
                Cover cover = metadata.getCover();
                if (cover != null) {
                    CharSequence imageUrl = cover.getCardContentImageUrl();
                    // An empty URL counts as no cover, the same as a null one, and leads to the
                    // default image below.
                    if (imageUrl != null && imageUrl.length() > 0) {
                        hasCoverImage = true;
                    }
                }
            }
        }
        
        if (hasCoverImage) {
            Picasso picasso = Picasso.get();
            // The URL is read again along the same null-safe chain; here it is non-empty, because
            // hasCoverImage was set from it.
            Card currentCard = this.getViewModel().getCard();
            String coverUrl;
            if (currentCard != null) {
                Metadata metadata = currentCard.getMetadata();
                Cover cover = metadata != null ? metadata.getCover() : null;
                coverUrl = cover != null ? cover.getCardContentImageUrl() : null;
            } else {
                coverUrl = null;
            }
            
            // fit() waits until the view is measured and scales the image to its size; centerCrop
            // then fills the view and crops the overflow.
            RequestCreator request = picasso.load(coverUrl).fit().centerCrop();
            pageBinding = this.binding;
            ImageView targetView;
            if (pageBinding != null) {
                targetView = pageBinding.iconView;
            } else {
                targetView = null;
            }
            
            request.into(targetView);
        } else {
            pageBinding = this.binding;
            if (pageBinding != null) {
                ImageView coverView = pageBinding.iconView;
                if (coverView != null) {
                    // Card, metadata, cover or URL missing, or the URL empty: the bundled default
                    // cover is shown.
                    coverView.setImageResource(DrawableRes.default_cover);
                }
            }
        }
        
    }
    
    private final void checkRecordingLimit() {
        // Counts the tracks already on the card; a missing card, content or chapter list counts as
        // 0.
        Card card = this.getViewModel().getCard();
        int chapterCount;
        if (card != null) {
            Content content = card.getContent();
            List<Chapter> chapters;
            if (content != null) {
                chapters = content.getChapters();
            } else {
                chapters = null;
            }
            
            if (chapters != null) {
                chapterCount = chapters.size();
            } else {
                chapterCount = 0;
            }
        } else {
            chapterCount = 0;
        }
        
        int cardTracksFilledCount = chapterCount;
        // A card holding exactly 100 tracks gets the full-playlist dialog and no navigation,
        // whatever files were picked.
        if (cardTracksFilledCount == 100) {
            Context context = this.requireContext();
            AlertDialogs alertDialogs = new AlertDialogs(context);
            String message = this.getString(StringRes.playlist_full_dialog_message);
            AlertDialogs.showSingleButtonDialogWithDefaults(alertDialogs, message, StringRes.dialog_ok_button, false, PlaylistFullDismissAction.INSTANCE, 4, null);
            return;
        }
        
        // Otherwise the picked files plus the existing tracks must fit in 100. With 95 tracks and
        // 8 files, 103 exceeds the limit and the dialog reports 100 - 95 = 5 free slots; with 95
        // tracks and 5 files the total is 100, so navigation goes on.
        if (this.getViewModel().getSelectedAudioProvider().getAudioFiles().size() + cardTracksFilledCount > 100) {
            String formattedMessage = this.requireContext().getString(StringRes.max_recordings_dialog_message);
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            formattedMessage = String.format(formattedMessage, Arrays.copyOf(new Object[]{Integer.valueOf(100 - cardTracksFilledCount)}, 1));
            Context context = this.requireContext();
            AlertDialogs.showSingleButtonDialogWithDefaults(new AlertDialogs(context), formattedMessage, StringRes.dialog_ok_button, false, RecordingLimitDismissAction.INSTANCE, 4, null);
        } else {
            // Within the limit, the flow moves on to choosing the target playlist.
            this.navigateToPlaylistSelection();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs when the picker returns. The result goes to the view model along with a function
        // that runs checkRecordingLimit; when that function is called is up to the view model.
        ActivityResultCallback<ActivityResult> callback = new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                AddAudioViewModel addAudioViewModel = AddAudioFragment.this.getViewModel();
                addAudioViewModel.onAudioFilesPicked(result, new Function0() {
                    @Override
                    public Object invoke() {
                        AddAudioFragment.this.checkRecordingLimit();
                        return Unit.INSTANCE;
                    }
                });
            }
        };
        // Registered here, before the fragment reaches STARTED, as the Activity Result API
        // requires.
        this.filePickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
        this.binding = CardPageBinding.inflate(inflater, container, false);
        CardPageBinding pageBinding = this.binding;
        if (pageBinding != null) {
            // Ties data-binding observers to the view's lifecycle, so they stop when the view is
            // destroyed even if the fragment lives on.
            pageBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        }
        
        pageBinding = this.binding;
        View rootView;
        if (pageBinding != null) {
            rootView = pageBinding.getRoot();
        } else {
            rootView = null;
        }
        // Throws a NullPointerException when no root view was obtained, so the method never
        // returns null.
        Intrinsics.checkNotNull(rootView);
        pageBinding = this.binding;
        if (pageBinding != null) {
            ComposeView composeView = pageBinding.composeView;
            if (composeView != null) {
                // Disposes the composition when the view's lifecycle owner is destroyed, in step
                // with the binding being cleared in onDestroyView; a recreated view builds a new
                // composition.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
            }
        }
        
        pageBinding = this.binding;
        if (pageBinding != null) {
            ComposeView composeView = pageBinding.composeView;
            if (composeView != null) {
                composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(795014210, true, new Function2() {
                    @Override
                    public Object invoke(Object composer, Object changed) {
                        this.invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                    
                    public final void invoke(Composer composer, int changed) {
                        // When the change flags show no new inputs and the composer allows
                        // skipping, this group is skipped and the previous output is kept.
                        if ((changed & 0xb) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(795014210, changed, -1, "com.torvovik.yoto.playlists.AddAudioFragment.onCreateView.<anonymous>.<anonymous> (AddAudioFragment.kt:67)");
                            }
                            
                            // The three callbacks map the view's actions to recordings, file
                            // picking and the stream dialog. The composable gets the same view
                            // model instance the fragment uses, so both see the same state.
                            AddAudioViewKt.createAddAudioView(new Function0() {
                                @Override
                                public Object invoke() {
                                    AddAudioFragment.this.navigateToRecordings();
                                    return Unit.INSTANCE;
                                }
                            }, new Function0() {
                                @Override
                                public Object invoke() {
                                    AddAudioFragment.this.openFilePicker();
                                    return Unit.INSTANCE;
                                }
                            }, new Function0() {
                                @Override
                                public Object invoke() {
                                    AddAudioFragment.this.showAddRadioStreamDialog();
                                    return Unit.INSTANCE;
                                }
                            }, AddAudioFragment.this.getViewModel(), composer, 4096, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                        
                    }
                }));
            }
        }
        
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be collected; callbacks that
        // arrive later find null and skip their view updates.
        this.binding = null;
        super.onDestroyView();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardPageBinding pageBinding = this.binding;
        Toolbar toolbar;
        if (pageBinding != null) {
            NestedPageHeaderBinding header = pageBinding.headerView;
            if (header != null) {
                toolbar = header.toolbar;
            } else {
                toolbar = null;
            }
        } else {
            toolbar = null;
        }
        
        if (toolbar != null) {
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), DrawableRes.ic_back, null));
        }
        
        pageBinding = this.binding;
        if (pageBinding != null) {
            NestedPageHeaderBinding header = pageBinding.headerView;
            if (header != null) {
                toolbar = header.toolbar;
                if (toolbar != null) {
                    // Back navigation goes through access$onNavigationIconClick, which also resets
                    // the selected playlist.
                    toolbar.setNavigationOnClickListener(it -> access$onNavigationIconClick(this, it));
                }
            }
        }
        
        Bundle arguments = this.getArguments();
        // The screen that opened this one arrives under the NavigationScreen key. It is stored
        // only when present, and addRadioStream later compares it with TrackListings to decide
        // where a successful upload goes.
        String navigationSource = arguments != null ? arguments.getString(NavigationEvent.NavigationScreen.toString()) : null;
        if (navigationSource != null) {
            this.getViewModel().setSelectedSourceType(navigationSource);
        }
        
        this.loadCoverImage();
        pageBinding = this.binding;
        TextView titleView;
        if (pageBinding != null) {
            titleView = pageBinding.titleView;
        } else {
            titleView = null;
        }
        
        if (titleView != null) {
            Card card = this.getViewModel().getCard();
            // The title is the card's title, or empty when the view model has no card.
            titleView.setText(card != null ? card.getTitle() : null);
        }
        
        // The same null-safe track count as in checkRecordingLimit.
        Card card = this.getViewModel().getCard();
        int chapterCount;
        if (card != null) {
            Content content = card.getContent();
            List<Chapter> chapters;
            if (content != null) {
                chapters = content.getChapters();
            } else {
                chapters = null;
            }
            
            if (chapters != null) {
                chapterCount = chapters.size();
            } else {
                chapterCount = 0;
            }
        } else {
            chapterCount = 0;
        }
        
        // Free slots for the subtitle: a card with 37 tracks shows 63, and a missing or empty card
        // shows 100.
        int remainingTracks = 100 - chapterCount;
        pageBinding = this.binding;
        TextView trackCountView;
        if (pageBinding != null) {
            trackCountView = pageBinding.subtitleView;
        } else {
            trackCountView = null;
        }
        
        if (trackCountView != null) {
            String trackCountMessage = this.requireContext().getString(CommonStringRes.upload_playlist_track_count);
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] formatArgs = new Object[]{Integer.valueOf(remainingTracks)};
            // The template's single placeholder takes the remaining count.
            trackCountMessage = String.format(trackCountMessage, Arrays.copyOf(formatArgs, 1));
            trackCountView.setText(trackCountMessage);
        }
        
    }
    
    private final void showAddRadioStreamDialog() {
        this.getViewModel().getLogger().log(this.getViewModel().getTag(), "Viewing dialog: showAddRadioStreamDialog");
        // A plain Dialog around the text-field layout, built anew on each call.
        Dialog alertDialog = new Dialog(this.requireContext());
        TextFieldsBinding dialogBinding = TextFieldsBinding.inflate(this.getLayoutInflater());
        alertDialog.setContentView(dialogBinding.getRoot());
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            // -2 is WRAP_CONTENT for both width and height, so the window takes the size of the
            // layout.
            dialogWindow.setLayout(-2, -2);
        }
        
        dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            // A fully transparent background removes the default window backdrop and leaves only
            // the layout's own look.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        
        alertDialog.show();
        // The watcher enables the add button only while the field holds at least one character, so
        // typing and deleting toggle it.
        dialogBinding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasText;
                textCheck: {
                    if (dialogBinding.inputField.getText() != null) {
                        CharSequence text = dialogBinding.inputField.getText();
                        Integer length;
                        if (text != null) {
                            length = text.length();
                        } else {
                            length = null;
                        }
                        
                        // Text was checked non-null just above, so length is set and this check
                        // passes.
                        Intrinsics.checkNotNull(length);
                        if (length > 0) {
                            hasText = true;
                            break textCheck;
                        }
                    }
                    
                    hasText = false;
                }
                
                TextView addButton = dialogBinding.helperView;
                addButton.setEnabled(hasText);
            }
        });
        // Add hands the field's text to addRadioStream and closes the dialog; the outcome arrives
        // through addRadioStream's callbacks.
        dialogBinding.helperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                access$onAddRadioStreamClick(AddAudioFragment.this, dialogBinding, alertDialog, it);
            }
        });
        // The footer only closes the dialog; nothing is submitted.
        dialogBinding.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                access$onAddRadioStreamCancelClick(alertDialog, it);
            }
        });
    }
    
    private final void showRadioStreamTryAgainDialog() {
        this.getViewModel().getLogger().log(this.getViewModel().getTag(), "Viewing dialog: showRadioStreamTryAgainDialog");
        Dialog alertDialog = new Dialog(this.requireContext());
        TextFieldsBinding dialogBinding = TextFieldsBinding.inflate(this.getLayoutInflater());
        alertDialog.setContentView(dialogBinding.getRoot());
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(-2, -2);
        }
        
        dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        
        alertDialog.show();
        // Same layout and window setup as the add dialog, with the title and subtitle replaced by
        // the retry texts.
        dialogBinding.titleView.setText(this.getString(StringRes.stream_try_again_title));
        dialogBinding.subtitleView.setText(this.getString(StringRes.stream_try_again_message));
        dialogBinding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasText;
                textCheck: {
                    if (dialogBinding.inputField.getText() != null) {
                        CharSequence text = dialogBinding.inputField.getText();
                        Integer length;
                        if (text != null) {
                            length = text.length();
                        } else {
                            length = null;
                        }
                        
                        Intrinsics.checkNotNull(length);
                        if (length > 0) {
                            hasText = true;
                            break textCheck;
                        }
                    }
                    
                    hasText = false;
                }
                
                TextView addButton = dialogBinding.helperView;
                addButton.setEnabled(hasText);
            }
        });
        // Retry feeds the new text into addRadioStream again, so a further failure brings this
        // dialog back.
        dialogBinding.helperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                access$onTryAgainClick(AddAudioFragment.this, dialogBinding, alertDialog, it);
            }
        });
        dialogBinding.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                access$onTryAgainCancelClick(alertDialog, it);
            }
        });
    }
    
    private final void addRadioStream(String streamUrl) {
        CardPageBinding pageBinding = this.binding;
        if (pageBinding != null) {
            ProgressBar progressBar = pageBinding.progressBar;
            if (progressBar != null) {
                // The progress bar covers the validate-then-upload sequence; both the upload
                // result and the invalid path hide it again.
                ViewUtils.show(progressBar);
            }
        }
        
        // Receives the validation outcome: a flag and the Stream to upload.
        Function2 streamResultHandler = new Function2() {
            @Override
            public Object invoke(Object valid, Object stream) {
                this.onStreamValidated((Boolean) valid, (Stream) stream);
                return Unit.INSTANCE;
            }
            
            public final void onStreamValidated(boolean valid, Stream stream) {
                // Upload runs only when validation passed and produced a Stream; a true flag with
                // a null stream takes the failure branch.
                if (valid && stream != null) {
                    AddAudioFragment.this.getViewModel().getDalveViaService().uploadStream(stream, new Function2() {
                        @Override
                        public Object invoke(Object added, Object card) {
                            this.onStreamAdded((Boolean) added, (Card) card);
                            return Unit.INSTANCE;
                        }
                        
                        public final void onStreamAdded(boolean added, Card card) {
                            FragmentActivity hostActivity = AddAudioFragment.this.getActivity();
                            // Without a host activity the upload result is dropped, since there is
                            // no activity to post UI work to.
                            if (hostActivity == null) {
                                return;
                            }
                            // View and navigation work is posted to the UI thread and skipped if
                            // the fragment has been removed in the meantime.
                            hostActivity.runOnUiThread(() -> {
                                if (!AddAudioFragment.this.isAdded()) {
                                    return;
                                }
                                CardPageBinding resultBinding = AddAudioFragment.this.binding;
                                if (resultBinding != null) {
                                    ProgressBar resultProgressBar = resultBinding.progressBar;
                                    if (resultProgressBar != null) {
                                        ViewUtils.hide(resultProgressBar);
                                    }
                                }
                                
                                // A failed upload opens the retry dialog after the progress bar is
                                // hidden.
                                if (!added) {
                                    AddAudioFragment.this.showRadioStreamTryAgainDialog();
                                    return;
                                }
                                
                                // When the screen was opened from the track listing, the user is
                                // sent back. From anywhere else, the new card's id goes to the
                                // SelectionListener resolved from Koin.
                                if (Intrinsics.areEqual(AddAudioFragment.this.getViewModel().getSelectedSourceType(), ListingState.TrackListings.toString())) {
                                    AddAudioFragment.this.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                                } else {
                                    Scope scope = AndroidKoinScopeExtKt.getKoinScope(AddAudioFragment.this);
                                    KClass coordinatorClass = Reflection.getOrCreateKotlinClass(SelectionListener.class);
                                    SelectionListener coordinator = null;
                                    AddAudioFragment.this.playlistCoordinator = (SelectionListener) scope.get(coordinatorClass, null, null);
                                    SelectionListener currentCoordinator = AddAudioFragment.this.playlistCoordinator;
                                    if (currentCoordinator == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("playlistCoordinator");
                                    } else {
                                        coordinator = currentCoordinator;
                                    }
                                    
                                    String cardId;
                                    // A missing card or card id is passed on as an empty string.
                                    if (card == null || (cardId = card.getCardId()) == null) {
                                        cardId = "";
                                    }
                                    
                                    coordinator.onTextSubmitted(cardId);
                                }
                            });
                        }
                    });
                } else {
                    // Invalid URL or no stream: progress is hidden and the retry dialog offers
                    // another try.
                    CardPageBinding resultBinding = AddAudioFragment.this.binding;
                    if (resultBinding != null) {
                        ProgressBar resultProgressBar = resultBinding.progressBar;
                        if (resultProgressBar != null) {
                            ViewUtils.hide(resultProgressBar);
                        }
                    }
                    
                    AddAudioFragment.this.showRadioStreamTryAgainDialog();
                }
            }
        };
        // Starts the chain; every validation outcome comes back through streamResultHandler.
        this.getViewModel().validateStreamUrl(streamUrl, streamResultHandler);
    }
    
    /**
     * Besides navigating, this clears the selected playlist, so navigateToPlaylistSelection opens
     * only the chooser until a new one is chosen.
     */
    private static final void access$onNavigationIconClick(AddAudioFragment fragment, View it) {
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        fragment.getViewModel().getDalveViaService().setSelectedPlaylist(null);
    }
    
    /**
     * Exposes the binding to code outside the class; it returns null once onDestroyView has run.
     */
    public static final CardPageBinding access$getBinding$p(AddAudioFragment fragment) {
        return fragment.binding;
    }
    
    public static final AddAudioViewModel access$getPlaylistViewModel$p(AddAudioFragment fragment) {
        return fragment.getViewModel();
    }
    
    /**
     * Null until addRadioStream has stored a coordinator after a successful upload.
     */
    public static final SelectionListener access$getPlaylistCoordinator$p(AddAudioFragment fragment) {
        return fragment.playlistCoordinator;
    }
    
    public static final void access$showRadioStreamTryAgainDialog(AddAudioFragment fragment) {
        fragment.showRadioStreamTryAgainDialog();
    }
    
    public static final void access$navigateToRecordings(AddAudioFragment fragment) {
        fragment.navigateToRecordings();
    }
    
    public static final void access$openFilePicker(AddAudioFragment fragment) {
        fragment.openFilePicker();
    }
    
    public static final void access$showAddRadioStreamDialog(AddAudioFragment fragment) {
        fragment.showAddRadioStreamDialog();
    }
    
    private static final void access$onAddRadioStreamClick(AddAudioFragment fragment, TextFieldsBinding dialogBinding, Dialog alertDialog, View it) {
        // String.valueOf turns the field's text into a String; a null text would become the
        // four-letter string "null".
        fragment.addRadioStream(String.valueOf(dialogBinding.inputField.getText()));
        alertDialog.dismiss();
    }
    
    private static final void access$onAddRadioStreamCancelClick(Dialog alertDialog, View it) {
        alertDialog.dismiss();
    }
    
    /**
     * Sets the coordinator directly; addRadioStream replaces it again with a Koin lookup on its
     * next successful upload.
     */
    public static final void access$setPlaylistCoordinator$p(AddAudioFragment fragment, SelectionListener coordinator) {
        fragment.playlistCoordinator = coordinator;
    }
    
    private static final void access$onTryAgainClick(AddAudioFragment fragment, TextFieldsBinding dialogBinding, Dialog alertDialog, View it) {
        // Same submit path as the first dialog, so retries go through full validation again.
        fragment.addRadioStream(String.valueOf(dialogBinding.inputField.getText()));
        alertDialog.dismiss();
    }
    
    public static final void access$recheckRecordingLimit(AddAudioFragment fragment) {
        // Runs the same limit check that the file-picker callback triggers.
        fragment.checkRecordingLimit();
    }
    
    private static final void access$onTryAgainCancelClick(Dialog alertDialog, View it) {
        alertDialog.dismiss();
    }
}
