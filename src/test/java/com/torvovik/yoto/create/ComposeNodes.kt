package com.torvovik.yoto.create

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext

/** Reads and taps a Compose screen through its semantics, as an accessibility service would. */
object ComposeNodes {
    /**
     * Koin's Compose lookups (org.koin.compose LocalKoinScope/LocalKoinApplication) fall back to a
     * default read once per process; each test starts a new Koin, so the default is read afresh.
     */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun useCurrentKoin() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinScope, lazyHolder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        holder.set(LocalKoinApplication, lazyHolder.newInstance({ GlobalContext.get() }))
    }

    private fun rootOf(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) rootOf(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(view: View): List<SemanticsNode> =
        rootOf(view)?.let { all(it.semanticsOwner.rootSemanticsNode) } ?: emptyList()

    private fun textsOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every text the screen shows. */
    @JvmStatic
    fun texts(view: View): List<String> = nodes(view).flatMap { textsOf(it) }

    /** Taps the clickable element showing this text; false when there is none (or it is disabled). */
    @JvmStatic
    fun click(view: View, text: String): Boolean {
        val node = nodes(view).firstOrNull { text in textsOf(it) && it.config.getOrNull(SemanticsActions.OnClick) != null
            && !it.config.contains(SemanticsProperties.Disabled) }
            ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }

    /** Types into the first text field. */
    @JvmStatic
    fun enterText(view: View, text: String): Boolean {
        val node = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }
}
