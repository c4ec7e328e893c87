/*
 * Callback that receives the id of a card chosen from the card list.
 */
package app.uploads;

public interface CardClickCallback {
    void onCardSelected(String cardId);
}
