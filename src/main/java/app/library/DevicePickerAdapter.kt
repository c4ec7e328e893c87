/*
 * Lists devices in a RecyclerView and lets the user pick one by tapping a row's title. The adapter
 * hands its own mutable device list to every holder, so a holder reads and changes the level and
 * busy values of all devices, not only its row's. A tap selects at once unless three things hold:
 * the tapped device is not owned, the busy one is owned, and the hasPlayedOnPhone preference is
 * set. In that case a PlayContentDialog is shown first, and its confirm, or its cancel while the
 * fragment is added, leads to selection.
 */
package app.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Logger2
import app.devices.local.DeviceLocalService
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.ui.binding.ImagePanelBinding
import cards.local.CardLocalService
import app.device2.DialogCallback
import app.device2.DeviceItem as DialogDeviceItemViewModel
import app.device2.PlayContentDialog

class DevicePickerAdapter(
    private val lifecycleOwner: Fragment,
    private val preferences: PreferenceStore,
    private val logger: Logger2,
    private val deviceService: DeviceLocalService,
    private val cardLocalService: CardLocalService,
    private val callback: PlayerEventListener
) :
    RecyclerView.Adapter<DevicePickerAdapter.DeviceViewHolder>() {

    /**
     * The same list instance goes to every holder, so submitList changes it in place; assigning a
     * new list here would leave existing holders searching a stale one.
     */
    private var devices = mutableListOf<DialogDeviceItemViewModel>()

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(devices[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ImagePanelBinding = DataBindingUtil.inflate(inflater, LayoutIds.device_item, parent, false)
        return DeviceViewHolder(binding, lifecycleOwner, devices, cardLocalService, callback, preferences, deviceService, logger)
    }

    fun submitList(list: List<DialogDeviceItemViewModel>) {
        // Copied before clearing so that passing this adapter's own list does not empty the input
        // before addAll reads it.
        val newDevices = list.toList()
        devices.clear()
        devices.addAll(newDevices)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    class DeviceViewHolder(
        private val binding: ImagePanelBinding,
        private val fragment: Fragment,
        private val devices: List<DialogDeviceItemViewModel>,
        private val cardLocalService: CardLocalService,
        private val callback: PlayerEventListener,
        private val preferences:PreferenceStore,
        private val deviceService:DeviceLocalService,
        private val logger:Logger2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(deviceViewModel: DialogDeviceItemViewModel) {
            // Ties the binding's observers to the fragment's view lifecycle; reading
            // viewLifecycleOwner needs the fragment's view to exist.
            binding.lifecycleOwner = fragment.viewLifecycleOwner

            binding.model = deviceViewModel

            // Marks the service's selected device busy on every bind and styles this row from it;
            // the next call restyles the row from its own model, so that model decides the final
            // background.
            updateSelection()

            updateBackground(deviceViewModel)

            binding.executePendingBindings()


            binding.titleText.setOnClickListener(this::onConfirmClick)
        }

        private fun onConfirmClick(view: View) {

            val selectedDevice = devices.find { itemViewModel1 -> itemViewModel1.address==(binding.model as DialogDeviceItemViewModel).address }

            val activeDevice = findActiveDevice()

            val keepCardLatestVersion = PreferenceKeys.hasPlayedOnPhone.key

            val keepCardLatestVersionUpdate = preferences.sharedPreferences?.getBoolean(keepCardLatestVersion,false) ?: false

            // Example: tapped device not owned, busy device owned, preference true gives the
            // dialog; if any of the three fails, selection happens at once. If the dialog case
            // holds but the fragment is not added, nothing happens.
            if (selectedDevice!=null && !selectedDevice.isOwned && activeDevice?.isOwned==true && keepCardLatestVersionUpdate) {
                if (fragment.isAdded) {
                    showContentDialog2(logger, fragment, itemView, selectedDevice)
                }
            }else{
                selectDevice()
            }
        }

        private fun findActiveDevice(): DialogDeviceItemViewModel? {
            return devices.firstOrNull { it.busy.value == true }
        }

        private fun selectDevice() {
            val deviceViewModel = devices.find { deviceViewModel: DialogDeviceItemViewModel -> deviceViewModel.address==(binding.model as DialogDeviceItemViewModel).address }
            // Every device is reset to level 4 and not busy first. That leaves at most one busy
            // device after the chosen one is marked.
            // Each row is rebound on the next layout, so its background follows its new state.
            devices.forEach { model2 ->
                bindingAdapter?.notifyItemChanged(devices.indexOf(model2))
                model2.level.value = 4
                model2.busy.value = false
            }

            // With no device matching this row's address, every device stays at level 4 and none
            // is busy.
            deviceViewModel?.level?.value = 0
            deviceViewModel?.busy?.value = true

            updateBackground(deviceViewModel)

            binding.executePendingBindings()

            // On the dialog's cancel path this onStopped is followed by onStarted.
            callback.onStopped()
        }

        private fun updateBackground(deviceViewModel: DialogDeviceItemViewModel?) {
            // Checks run in order and the last match wins: a busy device that is disconnected gets
            // the disconnected background. A null connected value does not count as disconnected,
            // and a null model leaves the background as it was.
            if (deviceViewModel != null) {
                binding.container.background = ContextCompat.getDrawable(fragment.requireContext(), DrawableIds.device_background)

                if (deviceViewModel.busy.value == true) {
                    binding.container.background = ContextCompat.getDrawable(fragment.requireContext(), DrawableIds.device_background_selected)
                }

                if (deviceViewModel.connected.value == false) {
                    binding.container.background = ContextCompat.getDrawable(fragment.requireContext(), DrawableIds.device_background_disconnected)
                }
            }
        }

        private fun updateSelection() {
            // If no device's address equals the service's selected id, nothing changes here.
            val deviceViewModel = devices.firstOrNull {itemViewModel1 -> itemViewModel1.address==deviceService.selectedDeviceId }

            deviceViewModel?.level?.value = 0
            deviceViewModel?.busy?.value = true

            updateBackground(deviceViewModel)

        }
        private fun showContentDialog2(logger: Logger2, fragment: Fragment, view: View,deviceItem:DialogDeviceItemViewModel?){
            // Without the fragment's view the dialog is not shown and the device is not selected
            // either.
            if (fragment.view==null) {
                logger.logError("PickerDialogDevicesListAdapter","Can't showContentDialog() when parent fragment view is null")
                return
            }

            // This is the row's own device, matched by address; its subtitle value becomes the
            // dialog's content name.
            val activeDevice = devices.find { deviceViewModel -> deviceViewModel.address==(binding.model as DialogDeviceItemViewModel).address }

            val parentFragment = fragment

            val card = cardLocalService.currentCard.value

            // Null when the card service has no current card.
            val deviceName = card?.title
            val contentName = activeDevice?.subtitle?.value

            val contentDialog = PlayContentDialog(deviceName,contentName)

            val dialogCallback = object:DialogCallback{
                // Selection depends on the fragment still being added, but onStarted is called
                // either way.
                override fun onCancel() {
                    if (fragment.isAdded){
                        selectDevice()
                    }
                    callback.onStarted()
                }

                // Sets this device to level 4 with the default background; selectDevice then
                // resets every level and marks this row's device busy at level 0.
                override fun onConfirm() {
                    if (deviceItem!=null) {
                        deviceItem.level.value = 4
                        binding.container.background = ContextCompat.getDrawable(fragment.requireContext(), DrawableIds.device_background)
                    }
                    selectDevice()
                }
            }
            contentDialog.show(logger,parentFragment,dialogCallback)
        }
    }

    companion object
}
