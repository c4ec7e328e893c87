/*
 * Shows the debug menu as Compose content in a fragment: onCreateView inflates and keeps the
 * binding, and onViewCreated sets DebugMenuContent.content() on its root, a ComposeView.
 */
package com.torvovik.yoto.menu.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import databinding.DebugMenuBinding

import debugmenu.DebugMenuContent

class DebugMenuFragment : Fragment() {
    private lateinit var binding: DebugMenuBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DebugMenuBinding.inflate(inflater, container, false)
        return binding.root
    }
    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.apply {
            // Disposes the composition when the view's lifecycle ends, so it goes with the
            // fragment's view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(DebugMenuContent.content())
        }
    }
}
