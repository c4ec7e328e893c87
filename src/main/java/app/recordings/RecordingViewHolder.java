/*
 * Binds one recording to a list row. It clears the checkbox, makes a tap on the row toggle it, and
 * fills three text views with the name, the modified date and the duration. Both formatting
 * helpers run on every bind, and the duration helper logs and falls back to a placeholder on
 * error.
 */
package app.recordings;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.databinding2.ItemBinding;
import navigation.ViewUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import recording.Recording;

import kotlin.text.StringsKt;


public final class RecordingViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final ItemBinding binding;
    private final LifecycleOwner lifecycleOwner;
    private final Logger2 logger;

    public RecordingViewHolder(Context context, ItemBinding binding, LifecycleOwner lifecycleOwner, Logger2 logger) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.context = context;
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        this.logger = logger;
    }

    /**
     * Flips the row's checkbox; setChecked notifies whatever checked-change listener is attached
     * at that moment.
     */
    private static final void toggleCheckBox(RecordingViewHolder holder, View view) {
        CheckBox checkBox = holder.binding.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    @SuppressLint("SimpleDateFormat")
    private final String formatDate(Recording recording) {
        // The modified time is taken as seconds and scaled to the milliseconds Date expects, e.g.
        // 90 becomes 90000.
        final Date date = new Date(recording.getDateModified() * 1000);
        final SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy h:mm aa");
        // Under the 24-hour setting the whole pattern is replaced, so only the time, such as
        // 14:05, is shown, with no date.
        if (DateFormat.is24HourFormat(this.context)) {
            format.applyPattern("HH:mm");
        }
        final String result = format.format(date);
        Intrinsics.checkNotNullExpressionValue(result, "dateFormat.format(date)");
        return result;
    }

    private final String formatDuration(Recording recording) {
        String str = "-- : --";
        // A duration of -1 keeps the "-- : --" placeholder.
        if (recording.getDuration() != -1) {
            try {
                final DecimalFormat f = new DecimalFormat("00");
                // Milliseconds are truncated to whole seconds and hours are dropped by the modulo:
                // 125000 gives 2:05, and 3725000 gives 62 minutes, shown as 2:05.
                final int duration = recording.getDuration() / 1000;
                final String ms = f.format(Integer.valueOf(duration % 60));
                str = (duration / 60) % 60 + ":" + ms;
            } catch (Exception e) {
                // On failure the placeholder is returned, because str is only assigned after both
                // parts are formatted.
                logger.logException("RecorderViewModel", e);
            }
        }
        return str;
    }

    @SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
    public final void bind(Recording recording, int position) {
        Intrinsics.checkNotNullParameter(recording, "recording");
        binding.setLifecycleOwner(lifecycleOwner);
        // A reused holder could otherwise keep the previous row's checked state.
        // The previous row's listener is dropped first, so this reset leaves that row selected.
        binding.checkBox.setOnCheckedChangeListener(null);
        binding.checkBox.setChecked(false);
        ViewUtils.hide(binding.divider);
        RecordingViewHolder holder = this;
        // A tap anywhere on the row container toggles the checkbox, so the whole row acts as one
        // selection target.
        binding.container.setOnClickListener(v -> toggleCheckBox(holder, v));
        String name = recording.getName();
        // A trailing ".m" is removed case-insensitively at its last match, so "Memo.M" is shown as
        // "Memo".
        if (StringsKt.endsWith(name, ".m", true)) {
            name = name.substring(0, StringsKt.lastIndexOf(name, ".m", name.length(), true));
            Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        // As bound here, durationText gets the name, titleText the date and subtitleText the
        // duration.
        binding.durationText.setText(name);
        binding.titleText.setText(formatDate(recording));
        binding.subtitleText.setText(formatDuration(recording));
        // Applies the bindings now instead of on the next frame, so a recycled row doesn't briefly
        // show the previous recording.
        binding.executePendingBindings();
    }

    public final ItemBinding getBinding() {
        return this.binding;
    }
}
