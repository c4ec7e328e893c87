package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.databinding3.BaseEditBinding;

import com.squareup.picasso.Picasso;
import com.torvovik.yoto.datamodels.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import playlistedit.StartDragListener;

/**
 * The playlist editor's chapter list: one row per chapter with its number, its title (edited in
 * place), its icon, a handle that starts a drag and a menu of chapter actions
 * (EditTrackDialogService). It holds its own copy of the chapters; the editor keeps the card's list
 * in step. The reorder callback drives it through ItemEventListener.
 */
public final class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> implements ItemEventListener {
    private final Context context;
    private final Logger2 logger;
    private final Fragment fragment;
    private final TrackDraft selectedIconProvider;
    private final VisibilityHolder changesMadeProvider;
    private final StartDragListener dragListener;
    private final AnalyticsTracker analytics;
    private final ChapterListListener listener;
    private final List<Chapter> items = new ArrayList<>();

    public ItemListAdapter(Context context, Logger2 logger, Fragment fragment, TrackDraft selectedIconProvider,
            VisibilityHolder changesMadeProvider, StartDragListener dragListener, AnalyticsTracker analytics,
            ChapterListListener listener) {
        this.context = context;
        this.logger = logger;
        this.fragment = fragment;
        this.selectedIconProvider = selectedIconProvider;
        this.changesMadeProvider = changesMadeProvider;
        this.dragListener = dragListener;
        this.analytics = analytics;
        this.listener = listener;
    }

    /** One chapter's row (EditBinding). */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final BaseEditBinding binding;
        private final ItemListAdapter adapter;
        private Chapter chapter;
        /** True while bind() fills the title, so that only the user's edits count as changes. */
        private boolean filling;

        @SuppressLint("ClickableViewAccessibility")
        ItemViewHolder(BaseEditBinding binding, ItemListAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = adapter;
            binding.inputField.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable text) {
                    if (!filling && chapter != null) {
                        chapter.setTitle(text.toString());
                        adapter.changesMadeProvider.getVisible().setValue(Boolean.TRUE);
                    }
                }
            });
            binding.inputField.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    adapter.listener.onChapterFocused(getBindingAdapterPosition());
                }
            });
            binding.clearButton.setOnClickListener(view -> binding.inputField.setText(""));
            binding.menuButton.setOnClickListener(view ->
                    new EditTrackDialogService(adapter.fragment, adapter.logger).showEditTrackDialog(chapter, new ChapterMenuCallback(this, chapter)));
            binding.backIcon.setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    adapter.dragListener.onStartDrag(this);
                }
                return false;
            });
        }

        public BaseEditBinding getBinding() {
            return binding;
        }

        /** Where the chapter menu records the chapter whose icon is being chosen. */
        static TrackDraft getViewModel(ItemViewHolder holder) {
            return holder.adapter.selectedIconProvider;
        }

        static ChapterListListener getChapterActions(ItemViewHolder holder) {
            return holder.adapter.listener;
        }

        static Fragment getHostActivity(ItemViewHolder holder) {
            return holder.adapter.fragment;
        }

        void bind(Chapter chapter, int position) {
            this.chapter = chapter;
            filling = true;
            binding.titleView.setText(String.valueOf(position + 1));
            binding.inputField.setText(chapter.getTitle());
            filling = false;
            String iconUrl = chapter.getDisplay() != null ? chapter.getDisplay().getIconUrl() : null;
            if (iconUrl != null && iconUrl.length() > 0) {
                Picasso.get().load(iconUrl).fit().centerCrop().into(binding.iconView);
            } else {
                Picasso.get().cancelRequest(binding.iconView);
                binding.iconView.setImageDrawable(null);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutRes.editItem, parent, false);
        return new ItemViewHolder(binding, this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Chapter> chapters) {
        items.clear();
        items.addAll(chapters);
        notifyDataSetChanged();
    }

    /** Drops the row at this position; the rows after it are numbered again. */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    /** A drag passed over another row: the two chapters change places. */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /** A drag started on this row. */
    @Override
    public void onItemRecycled(ItemViewHolder itemHolder) {
        itemHolder.itemView.setSelected(true);
    }

    /**
     * A drag that started at this position ended: when the row moved, the rows are numbered again
     * and the new order is handed on.
     */
    @Override
    public void onBindItem(ItemViewHolder itemViewHolder, int position) {
        itemViewHolder.itemView.setSelected(false);
        if (position != itemViewHolder.getBindingAdapterPosition()) {
            notifyItemRangeChanged(0, items.size());
            listener.onChaptersChanged(items);
        }
    }
}
