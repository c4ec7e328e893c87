/*
 * Uses the content cards screen with a custom binding handler; the handler gets the action
 * handler, style provider and scope from a view model injected with Koin.
 */
package com.torvovik.yoto.activitystream

import android.os.Bundle
import android.view.View
import com.braze.ui.contentcards.ContentCardsFragment
import contentcards.ContentCardBindingHandler
import contentcards.ContentCardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class YotoContentCardFragment : ContentCardsFragment() {
  private val viewModel: ContentCardViewModel by viewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The handler is set after super.onViewCreated, so the base fragment's view setup has already
    // run.
    setContentCardsViewBindingHandler(
      ContentCardBindingHandler(viewModel.cardActionHandler(), viewModel.cardStyleProvider(), viewModel.cardScope())
    )
  }
}
