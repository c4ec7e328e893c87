/*
 * Draws a Compose screen with three tile buttons in two rows. The first tile marks the view
 * model's card as the selected playlist and then navigates to recordings. The second opens the
 * file picker. The third marks the selected playlist and then opens the add-radio-stream dialog.
 * The view model is either the one passed in or, when bit 8 of defaults is set, resolved through
 * Koin from the nearest ViewModelStoreOwner. Tile width is computed once per composition from the
 * screen width and shared by every tile. The restart scope re-invokes this function with the same
 * callbacks and the view model chosen here.
 */
package app.media;

import org.koin.androidx.viewmodel.GetViewModelKt;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;

import app.ui.composables.MangledMembers;
import app.ui.composables.TileButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.androidx.compose.ViewModelInternalsKt;
import org.koin.androidx.viewmodel.ext.android.BundleExtKt;

public final class AddAudioViewKt {

    /**
     * In changed and defaults, defaults has one bit per omitted parameter (1, 2, 4, 8 for the four
     * parameters). Each parameter owns a three-bit slot in changed and dirtyFlags: masks 14, 112,
     * 896 and 7168 cover parameters one to four. Within a slot, 1 means same, 2 means different
     * and 3 means static, each shifted into place.
     */
    public static final void createAddAudioView(final Function0<Unit> navigateToRecordings, final Function0<Unit> openFilePicker, final Function0<Unit> showAddRadioStreamDialog, AddAudioViewModel addAudioViewModel, Composer composer, int changed, int defaults) {
        AddAudioViewModel viewModel;

        Intrinsics.checkNotNullParameter(navigateToRecordings, "navigateToRecordings");
        Intrinsics.checkNotNullParameter(openFilePicker, "openFilePicker");
        Intrinsics.checkNotNullParameter(showAddRadioStreamDialog, "showAddRadioStreamDialog");
        Composer composer2 = composer.startRestartGroup(638432898);
        int dirtyFlags = changed;
        // A defaulted callback gets slot value 6 (static). Otherwise, unless the caller already
        // filled the slot, the composer compares instances and records 4 (different) or 2 (same).
        if ((defaults & 1) != 0) {
            dirtyFlags |= 6;
        } else if ((changed & 14) == 0) {
            dirtyFlags |= composer2.changedInstance(navigateToRecordings) ? 4 : 2;
        }
        // Same test as for navigateToRecordings, shifted three bits: 48 is static, 32 is different
        // and 16 is same.
        if ((defaults & 2) != 0)
            dirtyFlags |= 48;
        else if ((changed & 112) == 0)
            dirtyFlags |= composer2.changedInstance(openFilePicker) ? 32 : 16;
        // Same test again, shifted six bits: 384 is static, 256 is different and 128 is same.
        if ((defaults & 4) != 0)
            dirtyFlags |= 384;
        else if ((changed & 896) == 0)
            dirtyFlags |= composer2.changedInstance(showAddRadioStreamDialog) ? 256 : 128;
        // An omitted view model is marked as same (1024 is 1 shifted by 10), so on its own it
        // never forces recomposition.
        if ((defaults & 8) != 0)
            dirtyFlags |= 1024;
        // Mask 5851 keeps bit 0 plus the lowest and highest bit of each slot. It equals 1170 (bits
        // 1, 4, 7, 10) only when bit 0 is clear and every slot reads same. The body is skipped
        // only then, and only if the composer is also skipping.
        if ((defaults & 8) == 8 && (dirtyFlags & 5851) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            viewModel = addAudioViewModel;
        } else {
            composer2.startDefaults();
            // Bit 0 of changed is set by the restart lambda below. When defaults are still valid,
            // the default expressions are not re-run and the passed view model is reused, with its
            // slot cleared to unknown.
            if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                if ((defaults & 8) != 0)
                    dirtyFlags &= ~7168;
                viewModel = addAudioViewModel;
            } else if ((defaults & 8) != 0) {
                // No view model passed in: resolve it through Koin for the current store owner
                composer2.startReplaceableGroup(-1072256281);

                // Without a store owner there is no ViewModelStore to hold the view model, so
                // composition fails immediately.
                ViewModelStoreOwner hostViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 8);
                if (hostViewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras hostExtras = ViewModelInternalsKt.defaultExtras(hostViewModelStoreOwner, composer2, 8);
                Scope environmentScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                NavBackStackEntry navigationOwner = hostViewModelStoreOwner instanceof NavBackStackEntry ? (NavBackStackEntry) hostViewModelStoreOwner : null;
                CreationExtras navigationExtras = null;
                if (navigationOwner != null) {
                    Bundle arguments = navigationOwner.getArguments();
                    if (arguments != null) {
                        navigationExtras = BundleExtKt.toExtras(arguments, hostViewModelStoreOwner);
                    }
                }

                KClass managedClass = Reflection.getOrCreateKotlinClass(AddAudioViewModel.class);
                ViewModelStore viewModelStore = hostViewModelStoreOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStoreOwner.viewModelStore");
                // Passes no qualifier, key or parameters and uses the Koin root scope. The owner's
                // ViewModelStore returns the same instance on later compositions while the owner
                // lives.
                ViewModel viewModelInstance = GetViewModelKt.resolveViewModel(managedClass, viewModelStore, null, navigationExtras == null ? hostExtras : navigationExtras, null, environmentScope, null);

                composer2.endReplaceableGroup();
                viewModel = (AddAudioViewModel) viewModelInstance;
                // Clears the view model slot so the resolved instance is not treated as a
                // known-same argument later in this call.
                dirtyFlags &= ~7168;
            } else {
                viewModel = addAudioViewModel;
            }
            composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(638432898, dirtyFlags, -1, "com.torvovik.yoto.playlists.CreateAddAudioView (AddAudioFragment.kt:229)");
            }
            // Each tile gets half of the width left after 64dp of spacing (24 + 16 + 24 across a
            // row). A 360dp screen gives (360 − 64) / 2 = 148dp per tile.
            // Dp values are plain floats to javac (Dp's constructor-impl returns its argument).
            final int tileWidth = (int) ((((float) ((Configuration) composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp) - 64) / 2);

            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical columnArrangement = arrangement.getTop();
            Modifier.Companion modifier = Modifier.Companion;
            Alignment.Companion alignment = Alignment.Companion;
            // javac cannot name the inline Column/Row node code nor the mangled padding: the Column and
            // Rows are called, and MangledMembers calls padding.
            // The lambdas capture this local, so the one instance chosen above is used on every
            // click.
            final AddAudioViewModel currentViewModel = viewModel;
            ColumnKt.Column(modifier, columnArrangement, alignment.getStart(), new Function3<ColumnScope, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(ColumnScope columnScope, Composer columnComposer, Integer columnChanged) {
                    RowKt.Row(modifier, arrangement.getStart(), alignment.getTop(), new Function3<RowScope, Composer, Integer, Unit>() {
                        @Override
                        public Unit invoke(RowScope rowScope, Composer rowComposer, Integer rowChanged) {
            // Padding mask 14 marks top, end and bottom as defaulted, so only the 24dp start value
            // applies. Row one is 24 + tile + 16 + tile + 24, which matches the 64dp subtracted
            // for tileWidth.
            SpacerKt.Spacer((Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0$default", modifier, (float) 24, 0.0f, 0.0f, 0.0f, 14, null), rowComposer, 6);

            TileButtonKt.TileButton(
                    tileWidth,
                    StringRes.a,
                    DrawableRes.y,
                    BackgroundRes.a,
                    StringRes.a,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            handleClick();
                            return Unit.INSTANCE;
                        }

                        public final void handleClick() {
                            // The selected playlist is set on the service before
                            // navigateToRecordings is called.
                            currentViewModel.getDalveViaService().setSelectedPlaylist(currentViewModel.getCard());
                            navigateToRecordings.invoke();
                        }
                    }, rowComposer, 0);
            SpacerKt.Spacer((Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0$default", modifier, (float) 16, 0.0f, 0.0f, 0.0f, 14, null), rowComposer, 6);

            int StringPlaceholder = StringRes.b;
            int drawablePlaceholder = DrawableRes.a;
            int contentDescPlaceholder = BackgroundRes.b;
            // The second tile's click lambda is remembered, keyed on openFilePicker. It is rebuilt
            // only when openFilePicker changes or nothing is stored yet, so the tile receives the
            // same instance across recompositions. The first and third tiles get a new lambda
            // object each time.
            rowComposer.startReplaceableGroup(1157296644);
            boolean c = rowComposer.changed(openFilePicker);
            Object it = rowComposer.rememberedValue();
            if (c || it == Composer.Companion.getEmpty()) {

                it = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        handleClick();
                        return Unit.INSTANCE;
                    }

                    public final void handleClick() {
                        openFilePicker.invoke();
                    }
                };
                rowComposer.updateRememberedValue(it);
            }
            rowComposer.endReplaceableGroup();
            TileButtonKt.TileButton(tileWidth, StringPlaceholder, drawablePlaceholder, contentDescPlaceholder, StringPlaceholder, (Function0<Unit>) it, rowComposer, 0);
            SpacerKt.Spacer((Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0$default", modifier, (float) 24, 0.0f, 0.0f, 0.0f, 14, null), rowComposer, 6);
                            return Unit.INSTANCE;
                        }
                    }, columnComposer, 0, 0);
            // Padding mask 7 marks start, top and end as defaulted, so only the 16dp bottom value
            // applies. This spacer gives the vertical gap between the two rows.
            SpacerKt.Spacer((Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0$default", modifier, 0.0f, 0.0f, 0.0f, (float) 16, 7, null), columnComposer, 6);
                    // Row two holds only the third tile, after the same 24dp start spacer.
                    RowKt.Row(modifier, arrangement.getStart(), alignment.getTop(), new Function3<RowScope, Composer, Integer, Unit>() {
                        @Override
                        public Unit invoke(RowScope rowScope, Composer rowComposer, Integer rowChanged) {
            SpacerKt.Spacer((Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0$default", modifier, (float) 24, 0.0f, 0.0f, 0.0f, 14, null), rowComposer, 6);

            TileButtonKt.TileButton(
                    tileWidth,
                    StringRes.c,
                    DrawableRes.b,
                    BackgroundRes.c,
                    StringRes.c,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            handleClick();
                            return Unit.INSTANCE;
                        }

                        public final void handleClick() {
                            // Marks the same selected playlist as the first tile, but then opens
                            // the radio stream dialog instead of navigating.
                            currentViewModel.getDalveViaService().setSelectedPlaylist(currentViewModel.getCard());
                            showAddRadioStreamDialog.invoke();
                        }
                    }, rowComposer, 0);
            SpacerKt.Spacer((Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0$default", modifier, (float) 16, 0.0f, 0.0f, 0.0f, 14, null), rowComposer, 6);
                            return Unit.INSTANCE;
                        }
                    }, columnComposer, 0, 0);
            // The 24dp bottom spacer closes the column below row two.
            SpacerKt.Spacer((Modifier) MangledMembers.invokeStatic(PaddingKt.class, "padding-qDBjuR0$default", modifier, 0.0f, 0.0f, 0.0f, (float) 24, 7, null), columnComposer, 6);
                    return Unit.INSTANCE;
                }
            }, composer2, 0, 0);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        }
        // A non-null scope means this call can be restarted on its own, so it receives a lambda
        // that reruns the function.
        ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
        if (scopeUpdate != null) {
            final AddAudioViewModel capturedViewModel = viewModel;
            scopeUpdate.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer3, Integer i2) {
                    renderContent(composer3, i2.intValue());
                    return Unit.INSTANCE;
                }

                public final void renderContent(Composer composer3, int i2) {
                    AddAudioViewKt.createAddAudioView(navigateToRecordings, openFilePicker, showAddRadioStreamDialog, capturedViewModel, composer3, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }
            });
        }
    }
}
