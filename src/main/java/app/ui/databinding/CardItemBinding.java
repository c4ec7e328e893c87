/*
 * Declares the view references and the model slot for a card layout. A concrete subclass maps the
 * inflated views and passes them to the constructor, which stores each one in a public final
 * field. The subclass also implements setCardViewModel to push a FamilyMemberState into those
 * views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import account.FamilyMemberState;

public abstract class CardItemBinding extends ViewDataBinding  {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CardView cardView;


    /**
     * Takes the already-mapped views in the fixed order of its parameters. The base class receives
     * the binding component, the root view and the count of observed local fields.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , Button actionButton
        , TextView subtitleView
        , ImageButton closeButton
        , ImageView imageView
        , CardView cardView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.cardView = cardView;
    }

    /**
     * Holds the card's current model, which the subclass reads while binding. It is null until a
     * model is set.
     */
    @Nullable
    protected FamilyMemberState cardViewModel;
    public abstract void setCardViewModel(@Nullable FamilyMemberState cardViewModel);


}
