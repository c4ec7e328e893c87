/*
 * Shows a bottom sheet whose only action, the close button, dismisses it; the binding is set in
 * onCreateView and must exist before onViewCreated attaches the listener.
 */
package app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import player.binding.CloseSheetBinding

class CloseSheetDialog() : BottomSheetDialogFragment() {

    private lateinit var binding: CloseSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CloseSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on every pause means the sheet never stays open once the host leaves the
        // foreground.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object
}
