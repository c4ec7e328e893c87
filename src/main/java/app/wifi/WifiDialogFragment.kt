package app.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.LayoutIds
import res.ViewIds

/**
 * The player's Wi-Fi choices: add a new network (the player goes offline, then setup starts),
 * go offline, or forget all networks. The two offline actions are sent through
 * WiFiDialogViewModel and need the player online (settingsEnabled).
 */
class WifiDialogFragment(
    private val playerId: String,
    private val settingsEnabled: Boolean,
    private val listener: WifiDialogListener?
) : DialogFragment() {

    /**
     * The form the system uses to re-create the dialog after rotation or process death. The
     * listener does not survive that, so the re-created dialog closes at once.
     */
    constructor() : this("", false, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) {
            dismiss()
        }
    }

    private val viewModel by viewModel<WiFiDialogViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_wifi, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.requireViewById<TextView>(ViewIds.wifi_dialog_message)
        val addNew = view.requireViewById<Button>(ViewIds.wifi_dialog_add_new)
        val goOffline = view.requireViewById<Button>(ViewIds.wifi_dialog_go_offline)
        viewModel.setPlayerId(playerId) { error -> message.text = error }
        addNew.isEnabled = settingsEnabled
        goOffline.isEnabled = settingsEnabled
        addNew.setOnClickListener {
            setBusy(view)
            viewModel.addNew {
                listener?.onRetry()
                dismissAllowingStateLoss()
            }
        }
        goOffline.setOnClickListener {
            setBusy(view)
            viewModel.disconnect {
                listener?.onSkip()
                dismissAllowingStateLoss()
            }
        }
        view.requireViewById<Button>(ViewIds.wifi_dialog_forget).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        view.requireViewById<Button>(ViewIds.wifi_dialog_close).setOnClickListener { dismiss() }
    }

    private fun setBusy(view: View) {
        for (id in intArrayOf(ViewIds.wifi_dialog_add_new, ViewIds.wifi_dialog_go_offline, ViewIds.wifi_dialog_forget)) {
            view.requireViewById<View>(id).isEnabled = false
        }
        view.requireViewById<View>(ViewIds.wifi_dialog_progress).visibility = View.VISIBLE
    }
}
