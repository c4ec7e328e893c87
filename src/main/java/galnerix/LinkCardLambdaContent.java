package galnerix;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.ui.composables.ImageKt;
import app.ui.composables.SubtitleKt;
import app.ui.composables.TitleKt;


/**
 * Composable content of the link card screen: a column with an image, a title and a subtitle.
 */
final class LinkCardLambdaContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {

    /**
     * One shared instance with no state; ComposableSingletons wraps it once.
     */
    public static final LinkCardLambdaContent INSTANCE = new LinkCardLambdaContent();

    LinkCardLambdaContent() {
        super(2);
    }

    public final void Content(Composer composer, int i) {
        // When (i & 11) == 2 and composer.getSkipping() is true, this returns after skipToGroupEnd() and emits
        // none of the column's children.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            
            ComposerKt.traceEventStart(1435956108,i,-1,"com.torvovik.yoto.galnerix.ComposableSingletons$LinkCardByPlayerFragmentKt.lambda-1.<anonymous> (LinkCardByPlayerFragment.kt:86)"); 
        }
        // Children appear in column order: image, title, subtitle. Only the image gets a modifier
        // and the 384 argument; the others pass 0.
        final class ColumnContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
            ColumnContent() {
                super(3);
            }

            @Override
            public Unit invoke(ColumnScope columnScope, Composer columnComposer, Integer flags) {
                ImageKt.Image(R.drawable.link_card_image, R.string.link_card_image_description, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), columnComposer, 384);
                TitleKt.Title(R.string.link_card_title, columnComposer, 0);
                SubtitleKt.Subtitle(R.string.link_card_subtitle, columnComposer, 0);
                return Unit.INSTANCE;
            }
        }
        // Column (top arrangement, start alignment) is the inline function whose body the
        // compiled code had spelled out; javac calls it directly.
        ColumnKt.Column(Modifier.Companion, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), new ColumnContent(), composer, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

    }

    @Override
    public Unit invoke(Composer p1, Integer p2) {
        Content(p1, p2.intValue());
        return Unit.INSTANCE;
    }
}
