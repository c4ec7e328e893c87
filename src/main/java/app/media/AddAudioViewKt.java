package app.media;

import org.koin.androidx.viewmodel.GetViewModelKt;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;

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

/**
 * Compose screen with the add-audio tiles: recordings and file in the first row, radio stream in
 * the second.
 */
public final class AddAudioViewKt {

    /**
     * Each parameter has a 3-bit slot in dirtyFlags: bits 1–3 navigateToRecordings, 4–6
     * openFilePicker, 7–9 showAddRadioStreamDialog, 10–12 the view model. Bit n of defaults marks
     * parameter n as omitted.
     */
    public static final void createAddAudioView(final Function0<Unit> navigateToRecordings, final Function0<Unit> openFilePicker, final Function0<Unit> showAddRadioStreamDialog, AddAudioViewModel addAudioViewModel, Composer composer, int changed, int defaults) {
        AddAudioViewModel viewModel;

        Intrinsics.checkNotNullParameter(navigateToRecordings, "navigateToRecordings");
        Intrinsics.checkNotNullParameter(openFilePicker, "openFilePicker");
        Intrinsics.checkNotNullParameter(showAddRadioStreamDialog, "showAddRadioStreamDialog");
        Composer composer2 = composer.o(638432898);
        int dirtyFlags = changed;
        // An omitted callback gets a fixed slot value. A supplied one is compared only when the
        // caller left its slot empty in changed.
        if ((defaults & 1) != 0) {
            dirtyFlags |= 6;
        } else if ((changed & 14) == 0) {
            dirtyFlags |= composer2.k(navigateToRecordings) ? 4 : 2;
        }
        if ((defaults & 2) != 0)
            dirtyFlags |= 48;
        else if ((changed & 112) == 0)
            dirtyFlags |= composer2.k(openFilePicker) ? 32 : 16;
        if ((defaults & 4) != 0)
            dirtyFlags |= 384;
        else if ((changed & 896) == 0)
            dirtyFlags |= composer2.k(showAddRadioStreamDialog) ? 256 : 128;
        // An omitted view model sets 1024 in its slot. The slot is cleared once a view model has
        // been chosen.
        if ((defaults & 8) != 0)
            dirtyFlags |= 1024;
        // The body is skipped only when the view model was omitted and no tracked slot changed.
        // Then the passed-in view model is kept and nothing is emitted.
        if ((defaults & 8) == 8 && (dirtyFlags & 5851) == 1170 && composer2.q()) {
            composer2.u();
            viewModel = addAudioViewModel;
        } else {
            composer2.n();
            // On a restart (bit 0 of changed) the view model already passed in is reused instead
            // of being resolved again.
            if ((changed & 1) != 0 && !composer2.y()) {
                composer2.u();
                if ((defaults & 8) != 0)
                    dirtyFlags &= ~7168;
                viewModel = addAudioViewModel;
            } else if ((defaults & 8) != 0) {
                // No view model passed in: resolve it through Koin for the current store owner
                composer2.d(-1072256281);

                ViewModelStoreOwner hostViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 8);
                // The screen needs a store owner. Without one it fails at once.
                if (hostViewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras hostExtras = fo.a_2.a(hostViewModelStoreOwner, composer2, 8);
                Scope environmentScope = GlobalContext.INSTANCE.get().e().c();
                // Only a navigation back-stack entry can supply arguments. Any other owner falls
                // back to the host's creation extras.
                NavBackStackEntry navigationOwner = hostViewModelStoreOwner instanceof NavBackStackEntry ? (NavBackStackEntry) hostViewModelStoreOwner : null;
                CreationExtras navigationExtras = null;
                if (navigationOwner != null) {
                    Bundle arguments = navigationOwner.f();
                    if (arguments != null) {
                        navigationExtras = io.a_2.a(arguments, hostViewModelStoreOwner);
                    }
                }

                KClass managedClass = Reflection.getOrCreateKotlinClass(AddAudioViewModel.class);
                ViewModelStore viewModelStore = hostViewModelStoreOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStoreOwner.viewModelStore");
                // Extras built from the navigation arguments win over the host extras when both
                // exist. The instance is kept in the owner's store, so it lives as long as the
                // owner.
                ViewModel viewModelInstance = GetViewModelKt.resolveViewModel(managedClass, viewModelStore, null, navigationExtras == null ? hostExtras : navigationExtras, null, environmentScope, null);

                composer2.D();
                viewModel = (AddAudioViewModel) viewModelInstance;
                dirtyFlags &= ~7168;
            } else {
                viewModel = addAudioViewModel;
            }
            composer2.F();
            if (ComposerKt.K()) {
                ComposerKt.traceEventStart(638432898, dirtyFlags, -1, "com.torvovik.yoto.playlists.CreateAddAudioView (AddAudioFragment.kt:229)");
            }
            // Each tile gets half of the width left after 64dp of spacing (24 + 16 + 24 across a
            // row). A 360dp screen gives (360 − 64) / 2 = 148dp per tile.
            int tileWidth = (int) (Dp.v(Dp.v(((Configuration) composer2.g(AndroidCompositionLocals_androidKt.f())).screenWidthDp) - Dp.v(64)) / Dp.v(2));

            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.e_2 columnArrangement = arrangement.b();
            Modifier.Companion modifier = Modifier.Companion;
            Alignment.Companion alignment = Alignment.Companion;
            composer2.d(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.a(columnArrangement, alignment.e(), composer2, 6);
            composer2.d(-1323940314);
            CompositionLocalMap currentCompositionLocalMap = composer2.x();
            ComposeUiNode.Companion layoutNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> layoutNodeInit = layoutNodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> layoutContent = LayoutKt.a(modifier);
            if (!(composer2.r() instanceof Applier))
                ComposablesKt.c();
            composer2.p();
            if (composer2.m()) {
                composer2.I(layoutNodeInit);
            } else {
                composer2.z();
            }
            Composer nodePublisher = Updater.a(composer2);
            Updater.b(nodePublisher, columnMeasurePolicy, layoutNodeCompanion.b());
            Updater.b(nodePublisher, currentCompositionLocalMap, layoutNodeCompanion.d());
            layoutContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer2)), composer2, 0);
            composer2.d(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

            composer2.d(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.a(arrangement.c(), alignment.f(), composer2, 0);
            composer2.d(-1323940314);
            CompositionLocalMap currentCompositionLocalMap2 = composer2.x();
            Function0<ComposeUiNode> layoutNodeInit2 = layoutNodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> layoutContent2 = LayoutKt.a(modifier);
            if (!(composer2.r() instanceof Applier))
                ComposablesKt.c();
            composer2.p();
            if (composer2.m()) {
                composer2.I(layoutNodeInit2);
            } else {
                composer2.z();
            }
            Composer nodePublisher2 = Updater.a(composer2);
            Updater.b(nodePublisher2, rowMeasurePolicy, layoutNodeCompanion.b());
            Updater.b(nodePublisher2, currentCompositionLocalMap2, layoutNodeCompanion.d());
            layoutContent2.invoke(SkippableUpdater.a(SkippableUpdater.b(composer2)), composer2, 0);
            composer2.d(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Leading 24dp gap. Together with the 16dp middle gap and the 24dp trailing gap it
            // makes up the 64dp taken off the tile width.
            SpacerKt.Spacer(PaddingKt.f(modifier, Dp.v(24), 0.0f, 0.0f, 0.0f, 14, null), composer2, 6);

            // The lambdas capture this local, so the one instance chosen above is used on every
            // click.
            final AddAudioViewModel currentViewModel = viewModel;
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
                            // The view model's playlist is copied into the shared playlist state
                            // before leaving, so the recordings screen sees it.
                            currentViewModel.getPlaylistState().setPlaylist(currentViewModel.getPlaylist());
                            navigateToRecordings.invoke();
                        }
                    }, composer2, 0);
            SpacerKt.Spacer(PaddingKt.f(modifier, Dp.v(16), 0.0f, 0.0f, 0.0f, 14, null), composer2, 6);

            int StringPlaceholder = StringRes.b;
            int drawablePlaceholder = DrawableRes.a;
            int contentDescPlaceholder = BackgroundRes.b;
            // The file tile's click lambda is remembered. It is rebuilt only when openFilePicker
            // changes or nothing is cached yet. The other two lambdas are created anew on each
            // composition.
            composer2.d(1157296644);
            boolean c = composer2.H(openFilePicker);
            Object it = composer2.e();
            if (c || it == Composer.Companion.a()) {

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
                composer2.A(it);
            }
            composer2.D();
            TileButtonKt.TileButton(tileWidth, StringPlaceholder, drawablePlaceholder, contentDescPlaceholder, StringPlaceholder, (Function0<Unit>) it, composer2, 0);
            SpacerKt.Spacer(PaddingKt.f(modifier, Dp.v(24), 0.0f, 0.0f, 0.0f, 14, null), composer2, 6);
            composer2.D();
            composer2.E();
            composer2.D();
            composer2.D();
            // A 16dp bottom spacer separates the first row from the second.
            SpacerKt.Spacer(PaddingKt.f(modifier, 0.0f, 0.0f, 0.0f, Dp.v(16), 7, null), composer2, 6);
            composer2.d(693286680);
            MeasurePolicy measurePolicy2 = RowKt.a(arrangement.c(), alignment.f(), composer2, 0);
            composer2.d(-1323940314);
            CompositionLocalMap map2 = composer2.x();
            Function0<ComposeUiNode> updateAction = layoutNodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> contentBlock = LayoutKt.a(modifier);
            if (!(composer2.r() instanceof Applier)) {
                ComposablesKt.c();
            }
            composer2.p();
            if (composer2.m()) {
                composer2.I(updateAction);
            } else {
                composer2.z();
            }
            Composer nodePublisher3 = Updater.a(composer2);
            Updater.b(nodePublisher3, measurePolicy2, layoutNodeCompanion.b());
            Updater.b(nodePublisher3, map2, layoutNodeCompanion.d());
            contentBlock.invoke(SkippableUpdater.a(SkippableUpdater.b(composer2)), composer2, 0);
            composer2.d(2058660585);
            SpacerKt.Spacer(PaddingKt.f(modifier, Dp.v(24), 0.0f, 0.0f, 0.0f, 14, null), composer2, 6);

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
                            // As with recordings, the playlist is copied before the radio stream
                            // dialog opens.
                            currentViewModel.getPlaylistState().setPlaylist(currentViewModel.getPlaylist());
                            showAddRadioStreamDialog.invoke();
                        }
                    }, composer2, 0);
            SpacerKt.Spacer(PaddingKt.f(modifier, Dp.v(16), 0.0f, 0.0f, 0.0f, 14, null), composer2, 6);
            composer2.D();
            composer2.E();
            composer2.D();
            composer2.D();
            // A 24dp spacer closes the column below the second row.
            SpacerKt.Spacer(PaddingKt.f(modifier, 0.0f, 0.0f, 0.0f, Dp.v(24), 7, null), composer2, 6);
            composer2.D();
            composer2.E();
            composer2.D();
            composer2.D();
            if (ComposerKt.K())
                ComposerKt.U();
        }
        // Restart hook. It passes the view model resolved in this pass and sets bit 0 of changed,
        // so the restart takes the reuse branch.
        ScopeUpdateScope scopeUpdate = composer2.s();
        if (scopeUpdate != null) {
            final AddAudioViewModel capturedViewModel = viewModel;
            scopeUpdate.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer3, Integer i2) {
                    renderContent(composer3, i2.intValue());
                    return Unit.INSTANCE;
                }

                public final void renderContent(Composer composer3, int i2) {
                    AddAudioViewKt.createAddAudioView(navigateToRecordings, openFilePicker, showAddRadioStreamDialog, capturedViewModel, composer3, RecomposeScopeImplKt.a(changed | 1), defaults);
                }
            });
        }
    }
}
