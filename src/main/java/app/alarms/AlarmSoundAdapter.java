/*
 * Shows sound cards in a RecyclerView as radio buttons and reports the one the user taps. The row
 * whose card id equals alarmCardId is drawn checked and bold. selectedToggle remembers that button
 * so the checked-change handler can clear it when another button becomes checked. A tap stores the
 * card id in alarmCardId, which later binds use to pick the checked row, and passes it to the
 * AlarmSoundSelectionListener. setSounds replaces the list and redraws every row.
 */
package app.alarms;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovik.yoto.datamodels.CardListCard;
import com.torvovik.yoto.playersettings.card_alarms.EditAlarmFragment;

import ui.binding.RadioItemBinding;

import java.util.ArrayList;
import java.util.List;


import res.LayoutIds;


public final class AlarmSoundAdapter extends RecyclerView.Adapter<AlarmSoundAdapter.SoundViewHolder> {

    /**
     * The card id of the sound to show as selected; it starts as the constructor value and is
     * overwritten on each tap.
     */
    private String alarmCardId;
    private final AlarmSoundSelectionListener callback;
    /**
     * The radio button currently drawn as selected, or null. Because views are recycled it may
     * belong to a row that now shows another sound, which onBindViewHolder checks for.
     */
    private CompoundButton selectedToggle;
    private List<CardListCard> sounds;
    private final EditAlarmFragment fragment;

    public AlarmSoundAdapter(EditAlarmFragment lifecycleOwner, String alarmCardId, AlarmSoundSelectionListener callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(alarmCardId, "alarmCardId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.fragment = lifecycleOwner;
        this.alarmCardId = alarmCardId;
        this.callback = callback;
        this.sounds = new ArrayList();
    }

    public final static class SoundViewHolder extends RecyclerView.ViewHolder {
        private final RadioItemBinding binding;
        private final EditAlarmFragment fragment;

        public SoundViewHolder(RadioItemBinding binding, EditAlarmFragment fragment) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.binding = binding;
            this.fragment = fragment;
        }

        public final void bind(CardListCard alarmSound) {
            Intrinsics.checkNotNullParameter(alarmSound, "alarmSound");
            // getViewLifecycleOwner throws if the fragment has no view, so rows may only be bound
            // while the fragment's view exists.
            this.binding.setLifecycleOwner(this.fragment.getViewLifecycleOwner());
            this.binding.radioButton.setText(alarmSound.getTitle());
        }

        public final RadioItemBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.sounds.get(position));

        // The listener is removed first so that the setChecked calls below do not run
        // onSelectionChanged for the sound this recycled button showed before.
        holder.getBinding().radioButton.setOnCheckedChangeListener(null);
        if (Intrinsics.areEqual(this.alarmCardId, this.sounds.get(position).getCardId())) {
            holder.getBinding().radioButton.setTypeface(holder.getBinding().radioButton.getTypeface(), Typeface.BOLD);
            holder.getBinding().radioButton.setChecked(true);
            this.selectedToggle = holder.getBinding().radioButton;
        } else {
            holder.getBinding().radioButton.setChecked(false);
            holder.getBinding().radioButton.setTypeface(Typeface.create(holder.getBinding().radioButton.getTypeface(), Typeface.NORMAL));
            // A recycled button that was the remembered selection now shows an unselected sound,
            // so the reference is dropped; otherwise a later check would uncheck this row.
            if (this.selectedToggle == holder.getBinding().radioButton) {
                this.selectedToggle = null;
            }
        }

        holder.getBinding().radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionChanged(AlarmSoundAdapter.this, buttonView, isChecked));
        // The position is captured at bind time, so the list may only change through setSounds,
        // whose notifyDataSetChanged rebinds rows with fresh positions.
        holder.getBinding().radioButton.setOnClickListener(view -> onSoundClicked(AlarmSoundAdapter.this, position, view));
    }

    /**
     * Sets the previously remembered button to the opposite of isChecked with normal weight, then
     * makes buttonView bold and the remembered selection, which moves the bold marker from row to
     * row.
     */
    private static final void onSelectionChanged(AlarmSoundAdapter this$0, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CompoundButton previouslySelectedToggle = this$0.selectedToggle;
        if (previouslySelectedToggle != null) {
            previouslySelectedToggle.setChecked(!isChecked);
            previouslySelectedToggle.setTypeface(buttonView.getTypeface(), Typeface.NORMAL);
        }

        buttonView.setChecked(isChecked);
        buttonView.setTypeface(buttonView.getTypeface(), Typeface.BOLD);
        this$0.selectedToggle = buttonView;
    }

    private static final void onSoundClicked(AlarmSoundAdapter this$0, int position, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Saving the id makes later binds of this sound draw it checked, even after its row has
        // been recycled.
        this$0.alarmCardId = this$0.sounds.get(position).getCardId();
        this$0.callback.onSoundSelected(this$0.sounds.get(position).getCardId());
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // The soundItem layout must produce a RadioItemBinding, or the cast below fails with a
        // ClassCastException.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.soundItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…ound_item, parent, false)");

        return new SoundViewHolder((RadioItemBinding) inflate, this.fragment);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSounds(List<CardListCard> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        // The adapter fills its own list, so later changes to the caller's list do not reach the
        // rows until setSounds runs again; an empty list leaves no rows.
        this.sounds.clear();
        this.sounds.addAll(CollectionsKt.toMutableList(list));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.sounds.size();
    }

}
