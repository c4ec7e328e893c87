/*
 * Immutable pair of a Card and its Ownership, both required to be non-null when built, with value
 * equality and hashing over the two fields.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CardResponse {

    private final Card card;

    private final Ownership ownership;

    /**
     * Each argument is checked through Intrinsics, so a null throws before any field is set;
     * CardResponseJsonAdapter throws JsonDataException for a null or missing field before it ever
     * calls this constructor.
     */
    public CardResponse(Card card, Ownership ownership) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(ownership, "ownership");
        this.card = card;
        this.ownership = ownership;
    }

    public final Card getCard() {
        return this.card;
    }

    public final Ownership getOwnership() {
        return this.ownership;
    }

    @Override
    public String toString() {
        return "CardResponse(card=" + this.card + ", ownership=" + this.ownership + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The card hash is multiplied by 31 and the ownership hash added; no null guard is needed
        // because the constructor forbids nulls.
        return (this.card.hashCode() * 31) + this.ownership.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardResponse)) {
            return false;
        }
        CardResponse cardResponse = (CardResponse) obj;
        // Intrinsics.areEqual compares the fields with equals, which keeps this consistent with
        // hashCode.
        return Intrinsics.areEqual(this.card, cardResponse.card) && Intrinsics.areEqual(this.ownership, cardResponse.ownership);
    }
}
