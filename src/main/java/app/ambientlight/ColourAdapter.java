/*
 * Shows a grid of text swatches built from two parallel resource arrays, labels and colour ints,
 * with each label drawn in its own colour. The selection state lives in hasSelection and
 * selectedValue: bound rows read it to decide the highlight background and one black-text case,
 * and getSelectedHex formats it. A click stores the tapped colour, hands its label and colour to
 * the callback and rebinds every row. setSelection lets outside code replace both fields.
 */
package app.ambientlight;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import core.ColourArrays;
import res.DrawableIds;
import res.LayoutIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.binding.TextItemBinding;

import java.util.Locale;

/**
 * Simple preset colour grid for the ambient light selection.
 */
public final class ColourAdapter extends RecyclerView.Adapter<ColourAdapter.ColourViewHolder> {

    private final Context context;
    private final String[] colourLabels;
    private final int[] colourValues;
    private final Function2<? super String, ? super Integer, Unit> onColour;

    private boolean hasSelection;
    private int selectedValue;

    public ColourAdapter(Context context, Function2<? super String, ? super Integer, Unit> onColour) {
        this.context = context;
        this.onColour = onColour;
        // Item count comes from colourValues while each bind indexes both arrays by position, so
        // colourLabels needs at least as many entries as colourValues.
        this.colourLabels = context.getResources().getStringArray(ColourArrays.ambientColours);
        this.colourValues = context.getResources().getIntArray(ColourArrays.uiColourValues);
        // The flag starts on, so a row is highlighted only where its colour equals this starting
        // value, until setSelection or a click replaces it.
        this.selectedValue = -123;
        this.hasSelection = true;
    }

    @Override
    public ColourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.colourItem, parent, false);
        TextItemBinding binding = TextItemBinding.bind(view);
        return new ColourViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ColourViewHolder holder, int position) {
        // The holder is kept out of RecyclerView's reuse pool, so a holder is not handed to a
        // different position.
        holder.setIsRecyclable(false);
        String name = this.colourLabels[position];
        int colour = this.colourValues[position];
        holder.getBinding().textView.setText(name);
        // While hasSelection is on, the checks below read colourValues[6], so the array must then
        // hold at least seven entries.
        holder.getBinding().textView.setTextColor(colour);

        /**
         * if has selection
         */
        if (this.hasSelection) {
            /**
             * if current value is the seventh preset
             */
            if (colour == this.colourValues[6]) {

                /**
                 * if that preset is also the selected one, use black
                 */
                if (this.selectedValue == this.colourValues[6]) {
                    // Taken together, the branches turn the text black only when selection is on
                    // and both this row's colour and the selected value equal colourValues[6];
                    // every other path keeps the row's own colour.
                    holder.getBinding().textView.setTextColor(Color.BLACK);
                } else {
                    holder.getBinding().textView.setTextColor(colour);
                }
            } else {
                holder.getBinding().textView.setTextColor(colour);
            }
        } else {
            holder.getBinding().textView.setTextColor(colour);
        }

        // The lambda captures position at bind time; each selection change calls
        // notifyDataSetChanged, which rebinds the rows.
        holder.getBinding().getRoot().setOnClickListener(view -> onColourClicked(position, view));

        // Every row whose colour equals the selected value is highlighted, so duplicate colour
        // values highlight together.
        if (this.hasSelection && this.selectedValue == colour) {
            holder.getBinding().getRoot().setBackground(ContextCompat.getDrawable(context, DrawableIds.selectedBackground));
        } else {
            // Clearing the background removes the highlight from a row that was selected at an
            // earlier bind.
            holder.getBinding().getRoot().setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return this.colourValues.length;
    }

    /**
     * Returns the currently selected colour as a hex string.
     */
    public final String getSelectedHex() {
        // The mask drops alpha and keeps 24 bits. The value is padded to six digits: 0xFF0000FF
        // gives "#0000ff".
        String hex = String.format(Locale.ROOT, "%06x", this.selectedValue & 0x00ffffff);
        return "#" + hex.toLowerCase(Locale.ROOT);
    }

    /**
     * Updates selection state from outside the adapter.
     */
    public final void setSelection(boolean hasSelection, int value) {
        this.hasSelection = hasSelection;
        this.selectedValue = value;
        // A full rebind is needed because both the highlight and the black-text case depend on
        // these two fields.
        notifyDataSetChanged();
    }

    /**
     * On colour clicked.
     */
    private void onColourClicked(int position, View view) {
        // hasSelection is left unchanged, so while it is off a click still updates the value and
        // fires the callback but shows no highlight.
        this.selectedValue = this.colourValues[position];
        // The callback receives the label and colour before the rows are rebound.
        this.onColour.invoke(this.colourLabels[position], this.selectedValue);
        notifyDataSetChanged();
    }

    /**
     * View holder for the colour grid swatches.
     */
    public static final class ColourViewHolder extends RecyclerView.ViewHolder {

        private final TextItemBinding binding;

        public ColourViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TextItemBinding getBinding() { return this.binding; }
    }
}
