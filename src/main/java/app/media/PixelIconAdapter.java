/*
 * Shows PixelDisplayIcon images in a RecyclerView and lets the user select at most one at a time.
 * The selection is not stored in the adapter but in a shared TrackDraft as an index plus an icon.
 * Holders read that state on bind to choose the look, write it on click, and report each change
 * through PixelDisplayCallback. Every holder keeps a reference to the adapter's own icons list, so
 * that list is edited in place. Images are loaded with Picasso from each icon's url.
 */
package app.media;

import kotlin.collections.CollectionsKt;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.ImageItemBinding;

import com.squareup.picasso.Picasso;
import com.torvovik.yoto.datamodels.PixelDisplayIcon;

import java.util.ArrayList;
import java.util.List;


public final class PixelIconAdapter extends RecyclerView.Adapter<PixelIconAdapter.PixelIconViewHolder> {
    private final LifecycleOwner lifecycleOwner;
    /**
     * Shared selection state: the index is -1 when nothing is selected, and the icon is compared
     * on bind.
     */
    private final TrackDraft selectedIconProvider;
    private final PixelDisplayCallback displayPixelCallback;
    /**
     * The same list object is handed to every holder, so it must be changed in place and not
     * reassigned.
     */
    private List<PixelDisplayIcon> icons;

    public static final class PixelIconViewHolder extends RecyclerView.ViewHolder {
        private final ImageItemBinding binding;
        private final LifecycleOwner lifecycleOwner;
        private final List<PixelDisplayIcon> displayIcons;
        private final TrackDraft selectedIconProvider;
        private final PixelDisplayCallback displayPixelCallback;

        public PixelIconViewHolder(ImageItemBinding binding, LifecycleOwner lifecycleOwner, List<PixelDisplayIcon> displayIcons, TrackDraft selectedIconProvider, PixelDisplayCallback displayPixelCallback) {
            super(binding.getRoot());
            this.binding = binding;
            this.lifecycleOwner = lifecycleOwner;
            this.displayIcons = displayIcons;
            this.selectedIconProvider = selectedIconProvider;
            this.displayPixelCallback = displayPixelCallback;
        }

        /**
         * Toggles the selection. With index 2, clicking row 2 clears it to -1. Clicking row 5
         * reports 2 as cleared, stores 5, highlights the row and reports the new icon.
         */
        private static final void onIconClicked(PixelIconViewHolder holder, View view) {
            //get the icon that was clicked
            PixelDisplayIcon icon = holder.displayIcons.get(holder.getBindingAdapterPosition());
            if (holder.selectedIconProvider.getIndex() == holder.getBindingAdapterPosition()) {
                //the icon selected was clicked, so we need to clear the selected icon
                holder.displayPixelCallback.onPixelCleared(holder.selectedIconProvider.getIndex());
                holder.selectedIconProvider.setIndex(-1);
            } else {
                //set as selected
                holder.displayPixelCallback.onPixelCleared(holder.selectedIconProvider.getIndex());
                holder.selectedIconProvider.setIndex(holder.getBindingAdapterPosition());
                // The row is highlighted directly because no rebind is requested here.
                holder.binding.imageView.setBackground(ContextCompat.getDrawable(
                        holder.binding.imageView.getContext(), DrawableRes.selectedBackground));
                holder.binding.imageView.setSelected(true);
                holder.displayPixelCallback.onPixelSelected(icon);
            }
        }

        public final void bind(PixelDisplayIcon displayIcon) {
            binding.setLifecycleOwner(lifecycleOwner);

            // Set the selected or unselected look on every bind so a recycled view does not keep an
            // earlier selection. Both icon grids share the index, so the selected icon must match too.
            boolean isSelected = selectedIconProvider.getIndex() == getBindingAdapterPosition()
                    && displayIcon.equals(selectedIconProvider.getIcon());
            binding.imageView.setBackground(ContextCompat.getDrawable(
                    binding.imageView.getContext(), isSelected ? DrawableRes.selectedBackground : DrawableRes.background));
            binding.imageView.setSelected(isSelected);
            // The listener is set again on every bind. It captures this holder, which resolves its
            // position only when clicked.
            binding.imageView.setOnClickListener(view1 -> onIconClicked(this, view1));

            // only load an image when the icon has a non-empty url
            CharSequence url = displayIcon.getUrl();
            // A null url and an empty url both take the else branch.
            if (url != null && url.length() > 0) {
                Picasso.get().load(displayIcon.getUrl()).fit().centerCrop().into(binding.imageView);
            } else {
                // Cancels any pending load for an earlier icon so it cannot land in the recycled
                // view after clearing.
                Picasso.get().cancelRequest(binding.imageView);
                binding.imageView.setImageDrawable(null);
            }

        }
    }

    public PixelIconAdapter(LifecycleOwner lifecycleOwner, TrackDraft selectedIconProvider, PixelDisplayCallback displayPixelCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.selectedIconProvider = selectedIconProvider;
        this.displayPixelCallback = displayPixelCallback;
        icons = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(PixelIconViewHolder holder, int position) {
        holder.bind(icons.get(position));
    }

    @Override
    public PixelIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                LayoutRes.pixelIcon,
                parent,
                false);
        ImageItemBinding binding = (ImageItemBinding) inflated;
        // Passes the live icons list, not a copy, so holders see later edits.
        return new PixelIconViewHolder(binding, lifecycleOwner, icons, selectedIconProvider, displayPixelCallback);
    }

    /**
     * remove an item from the list
     */
    public final void removeItem(int position) {
        // The position must be within the list, otherwise remove throws IndexOutOfBoundsException.
        // Rows after it shift up by one.
        icons.remove(position);
        notifyItemRemoved(position);
    }

    public final void refreshItem(int position) {
        // Triggers a rebind, which reapplies the selected or unselected look for that row.
        notifyItemChanged(position);
    }

    /**
     * set the list of icons to display
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setIcons(List<PixelDisplayIcon> list) {
        // The list is cleared and refilled in place so the holders' shared reference stays
        // current.
        icons.clear();
        icons.addAll(CollectionsKt.toMutableList(list));
        // Every visible row is rebound against the new contents.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }
}
