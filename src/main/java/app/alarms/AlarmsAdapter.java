/*
 * Lists alarms in a RecyclerView as rows with a switch and turns switch and row events into
 * AlarmActionListener calls. Each bind shows the alarm's time as the subtitle, reformatted for the
 * device's 12- or 24-hour setting, and its selected weekdays as the title. It also sets the switch
 * from the alarm's enabled flag, where "1" means on. Flipping the switch writes "1" or "0"
 * straight into that Alarm object, restyles the row and calls onAlarmToggled; tapping the row
 * calls onAlarmClicked. setAlarms replaces the list and redraws every row.
 */
package app.alarms;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovik.yoto.playersettings.card_alarms.AlarmsFragment;

import app.library.model.Alarm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;

import ui.binding.SwitchItemBinding;


public final class AlarmsAdapter extends RecyclerView.Adapter<AlarmsAdapter.AlarmViewHolder> {

    /**
     * Holds the same Alarm objects the caller passed in, so enabled changes made by a toggle are
     * also visible through the caller's references.
     */
    private List<Alarm> alarms;
    private final AlarmsFragment fragment;
    private final AlarmActionListener callback;

    public AlarmsAdapter(AlarmsFragment lifecycleOwner, AlarmActionListener callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.fragment = lifecycleOwner;
        this.callback = callback;
        this.alarms = new ArrayList();
    }

    public static final class AlarmViewHolder extends RecyclerView.ViewHolder {
        private final SwitchItemBinding binding;
        private final AlarmsFragment fragment;
        private final AlarmActionListener callback;

        public AlarmViewHolder(SwitchItemBinding binding, AlarmsFragment fragment, AlarmActionListener callback) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.binding = binding;
            this.fragment = fragment;
            this.callback = callback;
        }

        public final SwitchItemBinding getBinding() {
            return this.binding;
        }

        public final void bind(Alarm alarm) {
            Intrinsics.checkNotNullParameter(alarm, "alarm");
            // getViewLifecycleOwner throws if the fragment has no view, so binds must happen while
            // its view exists.
            this.binding.setLifecycleOwner(this.fragment.getViewLifecycleOwner());
            this.binding.subtitleText.setText(formatTime(alarm));
            this.binding.titleText.setText(formatDays(alarm));
            // The listener of the alarm this holder showed before comes off first: setChecked
            // would report that alarm toggled and save it to the player.
            this.binding.toggle.setOnCheckedChangeListener(null);
            this.binding.toggle.setChecked(isAlarmEnabled(alarm));
            // Styling reads the switch after setChecked, so the icon and subtitle colour match
            // what the switch shows.
            applyEnabledStyle(this.binding.toggle.isChecked());
            // Both lambdas capture this alarm, so a recycled holder gets fresh ones on each bind
            // and the alarm it showed before stops receiving events.
            this.itemView.setOnClickListener(view -> onRowClicked(AlarmViewHolder.this, alarm, view));
            this.binding.toggle.setOnCheckedChangeListener((compoundButton, z) -> onToggleChanged(alarm, AlarmViewHolder.this, compoundButton, z));

        }

        private static final void onRowClicked(AlarmViewHolder this$0, Alarm alarm, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(alarm, "$alarm");
            this$0.callback.onAlarmClicked(alarm);
        }

        /**
         * Mutates the captured alarm before calling onAlarmToggled, so the listener receives the
         * alarm already carrying its new "1" or "0" flag.
         */
        private static final void onToggleChanged(Alarm alarm, AlarmViewHolder this$0, CompoundButton compoundButton, boolean checked) {
            Intrinsics.checkNotNullParameter(alarm, "$alarm");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            if (checked) {
                alarm.setEnabled("1");
            } else {
                alarm.setEnabled("0");
            }
            boolean isChecked = checked;
            this$0.applyEnabledStyle(isChecked);
            this$0.callback.onAlarmToggled(alarm);
        }

        /**
         * Reads daysOfWeek one character at a time, where indexes 0 to 6 stand for dayOne to
         * daySeven and '1' selects that day; for example, "1010000" gives dayOne and dayThree
         * joined by ", ". The limit of -1 means the join never truncates. An empty string yields
         * an empty title, and a '1' past the seventh character throws IndexOutOfBoundsException
         * from daysList.
         */
        private final String formatDays(Alarm alarm) {
            List designatedDays = new ArrayList();
            String daysString = alarm.getDaysOfWeek();
            List daysList = CollectionsKt.listOf(this.fragment.getString(StringIds.dayOne), this.fragment.getString(StringIds.dayTwo), this.fragment.getString(StringIds.dayThree), this.fragment.getString(StringIds.dayFour), this.fragment.getString(StringIds.dayFive), this.fragment.getString(StringIds.daySix), this.fragment.getString(StringIds.daySeven));

            // When all seven days are off, the set-a-day prompt is shown instead of an empty
            // title.
            if (Intrinsics.areEqual(daysString, "0000000")) {
                String string = this.fragment.getString(StringIds.setADayString);
                Intrinsics.checkNotNullExpressionValue(string, "fragment.getString(R.str…ettings_alarms_set_a_day)");
                return string;
            } else {
                for (int index = 0; index < daysString.length(); index++) {
                    char it = daysString.charAt(index);
                    if (it == '1') { // If its 1 get its position in the string and add it to the designatedDays list
                        Object obj = daysList.get(index);
                        Intrinsics.checkNotNullExpressionValue(obj, "daysList[index]");
                        designatedDays.add((String) obj);
                    }
                }
            }
            return CollectionsKt.joinToString(designatedDays, ", ", "", "", -1, "...", null);
        }

        /**
         * Parses the stored 24-hour "HH:mm" text, then reuses the same formatter with a new
         * pattern. "19:05" stays "19:05" on a 24-hour device and becomes "7:05 PM" otherwise, with
         * the AM/PM marker following the default locale. The formatter is lenient by default, so a
         * value like "25:10" parses as 01:10 instead of failing.
         */
        private final String formatTime(Alarm alarm) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                Date date = dateFormat.parse(alarm.getTime());
                Intrinsics.checkNotNullExpressionValue(date, "dateFormat.parse(alarm.time)");
                dateFormat.applyPattern(!DateFormat.is24HourFormat(this.fragment.requireContext()) ? "h:mm aa" : "HH:mm");
                String format = dateFormat.format(date);
                Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(date)");
                return format;
            } catch (ParseException ex) {
                // The parse failure propagates unchanged, without a checked declaration
                throw sneakyThrow(ex);
            }
        }

        /**
         * Only the exact text "1" counts as enabled; "0", null or any other value leaves the
         * switch off.
         */
        private final boolean isAlarmEnabled(Alarm alarm) {
            String enabled = alarm.getEnabled();
            if (Intrinsics.areEqual(enabled, "1")) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Sets the icon and subtitle colour for either state; bind and the toggle handler both
         * call this, so both paths draw the same style.
         */
        private final void applyEnabledStyle(boolean enabled) {
            if (enabled) {
                binding.icon.setImageResource(DrawableIds.toggleOn);
                binding.subtitleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), ColorIds.enabledColor));
            } else if (!enabled) {
                binding.icon.setImageResource(DrawableIds.toggleOff);
                binding.subtitleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), ColorIds.disabledColor));
            }
        }

        /**
         * The cast to T is unchecked and erased, so the checked exception is thrown as it is while
         * the call site infers T as RuntimeException and needs no throws clause. The declared
         * return type only lets callers write throw, so the compiler treats the path as ended.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.alarms.get(position));

        // With three alarms this is 2, so only the row at position 2 hides its arrow; a single
        // alarm hides it at position 0.
        int lastAlarmPosition = this.alarms.size() - 1;
        // Visibility is set in both directions because a recycled row keeps whatever the previous
        // bind left.
        SwitchItemBinding itemBinding = holder.getBinding();
        // Hidden on the last alarm
        itemBinding.arrowIcon.setVisibility(position == lastAlarmPosition ? View.GONE : View.VISIBLE);
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // The alarmItem layout must produce a SwitchItemBinding, or the cast below fails.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.alarmItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…larm_item, parent, false)");

        return new AlarmViewHolder((SwitchItemBinding) inflate, fragment, this.callback);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setAlarms(List<Alarm> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The adapter fills its own list from the given one; an empty list leaves no rows.
        this.alarms.clear();
        this.alarms.addAll(CollectionsKt.toMutableList(list));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.alarms.size();
    }
}
