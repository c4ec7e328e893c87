/*
 * Abstract RecyclerView holder that gives card rows shared helpers: subclasses implement bind and
 * call these to load cover images with Picasso, set text, attach click actions, shrink a view
 * while it is pressed and set a card's width.
 */
package app.cards2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.GeneralCard

abstract class BaseCardViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun bind(card: GeneralCard)

    fun loadImage(imageView: ImageView, url: String?) {
        // A null or empty url clears the image view, so a recycled view does not keep an earlier
        // cover.
        if (url?.isNotEmpty() == true) {
            Picasso.get().load(url).fit().centerCrop().into(imageView)
        } else {
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }
    }

    fun setClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun bindText(textView: TextView, text: String?) {
        textView.text = text
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchScale(view: View) {
        view.setOnTouchListener { v, event ->
            v.scaleX = if (event.action == MotionEvent.ACTION_DOWN) 0.9f else 1.0f
            v.scaleY = if (event.action == MotionEvent.ACTION_DOWN) 0.9f else 1.0f
            // Returning false leaves the event unconsumed, so a listener set by setClickAction
            // still fires.
            false
        }
    }

    fun setCardWidth(cardView: CardView, width: Int) {
        // The cast requires the card to sit directly in a ConstraintLayout, and it throws
        // otherwise.
        val params = cardView.layoutParams as ConstraintLayout.LayoutParams
        params.width = width
        cardView.layoutParams = params
    }

}
