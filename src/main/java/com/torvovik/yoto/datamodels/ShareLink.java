/*
 * Value object for a share link made of four required strings: uri, cardId, creatorEmail and
 * shareLinkCreatedAt. The fields carry no @Json annotation, so Moshi matches JSON keys to the
 * field names exactly as spelled. All four are null-checked in the constructor, and equals,
 * hashCode and toString cover every field in the same order.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ShareLink {

  private final String uri;
  private final String cardId;
  private final String creatorEmail;
  private final String shareLinkCreatedAt;

  /**
   * Arguments are checked in declaration order, so with several nulls the error names the first
   * one, uri before cardId.
   */
  public ShareLink(String uri, String cardId, String creatorEmail, String shareLinkCreatedAt) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    Intrinsics.checkNotNullParameter(cardId, "cardId");
    Intrinsics.checkNotNullParameter(creatorEmail, "creatorEmail");
    Intrinsics.checkNotNullParameter(shareLinkCreatedAt, "shareLinkCreatedAt");
    this.uri = uri;
    this.cardId = cardId;
    this.creatorEmail = creatorEmail;
    this.shareLinkCreatedAt = shareLinkCreatedAt;
  }

  public final String getCardId() {
    return this.cardId;
  }

  public final String getCreatorEmail() {
    return this.creatorEmail;
  }

  public final String getShareLinkCreatedAt() {
    return this.shareLinkCreatedAt;
  }

  public final String getUri() {
    return this.uri;
  }

  /**
   * All four strings must match. Two links with the same uri but different cardId values are
   * unequal.
   */
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ShareLink)) return false;
    ShareLink that = (ShareLink) other;
    if (!Intrinsics.areEqual(this.uri, that.uri)) return false;
    if (!Intrinsics.areEqual(this.cardId, that.cardId)) return false;
    if (!Intrinsics.areEqual(this.creatorEmail, that.creatorEmail)) return false;
    if (!Intrinsics.areEqual(this.shareLinkCreatedAt, that.shareLinkCreatedAt)) return false;
    return true;
  }

  /**
   * Uses the same factor-31 fold as the other models. The hash is recomputed on each call and is
   * not cached.
   */
  public int hashCode() {
    int result = this.uri.hashCode();
    result = result * 31 + this.cardId.hashCode();
    result = result * 31 + this.creatorEmail.hashCode();
    result = result * 31 + this.shareLinkCreatedAt.hashCode();
    return result;
  }

  public String toString() {
    return "ShareLink(uri=" + this.uri + ", cardId=" + this.cardId + ", creatorEmail=" + this.creatorEmail + ", shareLinkCreatedAt=" + this.shareLinkCreatedAt + ")";
  }
}
