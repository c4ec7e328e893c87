package galnerix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import a0.m_2;
import a0.t2_2;
import a0.w_2;
import a0.y1_2;

import e1.f0_2;

import g1.g_2;

import app.ui.composables.ImageKt;
import app.ui.composables.SubtitleKt;
import app.ui.composables.TitleKt;


import m0.h_2;

import s.e_2;


/**
 * Composable content of the link card screen: a column with an image, a title and a subtitle.
 */
final class LinkCardLambdaContent extends Lambda implements Function2 {

    /**
     * One shared instance with no state; ComposableSingletons wraps it once.
     */
    public static final LinkCardLambdaContent INSTANCE = new LinkCardLambdaContent();

    LinkCardLambdaContent() {
        super(2);
    }

    public final void Content(m_2 composer, int i) {
        // When (i & 11) == 2 and composer.q() is true, this returns after composer.u() and emits
        // none of the column's children.
        if ((i & 11) == 2 && composer.q()) {
            composer.u();
            return;
        }
        if (a0.o_2.K()) {
            
            a0.o_2.V(1435956108,i,-1,"com.torvovik.yoto.galnerix.ComposableSingletons$LinkCardByPlayerFragmentKt.lambda-1.<anonymous> (LinkCardByPlayerFragment.kt:86)"); 
        }
        // The d calls here and further down are balanced by the D and E calls after the Subtitle,
        // so keep them paired when adding or removing children.
        composer.d(-483455358);
        h_2.a_2 modifier = h_2.b;

        m_2 composer2;

        f0_2 measurePolicy = e_2.a(s.a_2.a.d(), m0.b_2.a.e(), composer, 0);
        composer.d(-1323940314);


        final w_2 composer3 = composer.x();
        
        final g_2.a_2 nodeCompanion = g_2.m;
        final Function0<g_2> function0 = nodeCompanion.a();
        final Function3<y1_2<g_2>, m_2, Integer, Unit> content = e1.v_2.a(modifier);

        if (!(composer.r() instanceof a0.f_2)) {
            a0.j_2.c();
        }
        composer.p();
        if (composer.m()) {
            composer.I(function0);
        } else {
            composer.z();
        }
        composer2 = t2_2.a(composer);
        t2_2.b(composer2, measurePolicy, nodeCompanion.b());
        t2_2.b(composer2, composer3, nodeCompanion.d());

        content.S(y1_2.a(y1_2.b(composer)), composer, 0);
        composer.d(2058660585);
        final s.f_2 columnScope = s.f_2.a;
        // Children appear in column order: image, title, subtitle. Only the image gets a modifier
        // and the 384 argument; the others pass 0.
        ImageKt.Image(R.drawable.link_card_image, R.string.link_card_image_description, androidx.compose.foundation.layout.g_2.d(modifier, 0.0f, 1, null), composer, 384);
        TitleKt.Title(R.string.link_card_title, composer, 0);
        SubtitleKt.Subtitle(R.string.link_card_subtitle, composer, 0);
        composer.D();
        composer.E();
        composer.D();
        composer.D();
        if (a0.o_2.K()) {
            a0.o_2.U();
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be an m_2 and p2 a Number, or these casts throw ClassCastException.
        Content((m_2) p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
