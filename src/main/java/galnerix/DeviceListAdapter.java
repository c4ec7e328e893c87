package galnerix;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.DeviceItem;
import app.ui.binding.ImagePanelBinding;

import java.util.ArrayList;
import java.util.List;



/**
 * Lists DeviceItem rows and reports a tapped row to DeviceSelectListener. Each holder is given the
 * list reference that is current when the holder is created.
 */
public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    private final Fragment lifecycleOwner;
    private final DeviceSelectListener callback;

    public DeviceListAdapter( Fragment lifecycleOwner, DeviceSelectListener callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
        // Empty until setDevices is called, so getItemCount returns 0 and nothing binds before
        // then.
        this.devices = new ArrayList<>();

    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    @Override
    public void onBindViewHolder( DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(devices.get(position));
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent
     * an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public DeviceViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.device_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…vice_item, parent, false)");
        // The cast assumes device_item inflates to an ImagePanelBinding; any other binding type
        // throws ClassCastException.
        return new DeviceViewHolder((ImagePanelBinding) inflate, this.lifecycleOwner, this.devices, this.callback);
    }

    private List<DeviceItem> devices;

    public final void setDevices( List<DeviceItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Replaces the data set wholesale, and notifyDataSetChanged makes every visible row
        // rebind.
        List<DeviceItem> copy = CollectionsKt.toMutableList(list);
        this.devices.clear();
        this.devices.addAll(copy);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final ImagePanelBinding binding;
        private final Fragment fragment;
        private final List<DeviceItem> devices;
        private final DeviceSelectListener callback;


        public DeviceViewHolder(ImagePanelBinding binding, Fragment fragment, List<DeviceItem> devices, DeviceSelectListener callback) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(devices, "devices");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.binding = binding;
            this.fragment = fragment;
            this.devices = devices;
            this.callback = callback;
        }

        /**
         * Picks the first device whose subtitle value Intrinsics.areEqual matches against this row's title text.
         * With duplicates the earliest wins. With no match the listener is not called.
         */
        private final void selectDevice() {
            DeviceItem selected = null;
            for (DeviceItem device :
                    devices) {
                if (Intrinsics.areEqual(device.getSubtitle().getValue(),
                        this.binding.titleText.getText())) {
                    selected = device;
                    break;
                }
            }
            for (DeviceItem device :
                    devices) {
                binding.container.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.device_item_background));
            }
            binding.executePendingBindings();
            // The background is reset before the listener runs, so the listener sees the row
            // already reset.
            if (selected != null) {
                callback.onDeviceSelected(selected);
            }
        }

        /**
         * Sets the default background first and swaps in the inactive one only when Intrinsics.areEqual matches
         * connected's value against Boolean.FALSE. A null item leaves the background unchanged.
         */
        private final void highlightSelection( DeviceItem deviceViewModel) {
            DeviceItem selected = deviceViewModel;
            if (selected != null) {
                binding.container.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.device_item_background));
                if (Intrinsics.areEqual(selected.getConnected().getValue(), Boolean.FALSE)) {
                    binding.container.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.device_item_background_inactive));
                }
            }
        }

        public final void bind( DeviceItem deviceViewModel) {
            Intrinsics.checkNotNullParameter(deviceViewModel, "deviceViewModel");
            this.binding.setLifecycleOwner(this.fragment.getViewLifecycleOwner());
            this.binding.setModel(deviceViewModel);
            this.highlightSelection(deviceViewModel);
            this.binding.executePendingBindings();
            // A View keeps only one OnClickListener, so a recycled holder drops the listener from
            // its previous bind.
            this.binding.titleText.setOnClickListener(view -> {selectDevice();});
        }
    }
}
