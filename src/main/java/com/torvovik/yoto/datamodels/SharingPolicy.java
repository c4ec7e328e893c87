/*
 * Immutable pair of policy texts, a summary section and a full section, both required and
 * non-null, with value equality over both fields. The Json annotations map the fields to the
 * lower-case keys summarysection and fullsection.
 */
package com.torvovik.yoto.datamodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents sharing policy data with JSON annotations for serialization and deserialization.
 */
@JsonClass(
   generateAdapter = true
)
public final class SharingPolicy {
  /**
   * The full section of the policy.
   */
  @Json(name = "fullsection")
  private final String fullSection;
  /**
   * The summary section of the policy.
   */
  @Json(name = "summarysection")
  private final String summarySection;

  /**
   * Takes summarySection first, the opposite of the field declaration order. A null for either
   * argument throws before any field is assigned.
   */
  public SharingPolicy(String summarySection, String fullSection) {
    Intrinsics.checkNotNullParameter(summarySection, "summarySection");
    Intrinsics.checkNotNullParameter(fullSection, "fullSection");
    this.summarySection = summarySection;
    this.fullSection = fullSection;
  }

  public final String getFullSection() {
    return this.fullSection;
  }

  public final String getSummarySection() {
    return this.summarySection;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SharingPolicy)) {
      return false;
    } else {
      SharingPolicy policy = (SharingPolicy)other;
      if (!Intrinsics.areEqual(this.summarySection, policy.summarySection)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.fullSection, policy.fullSection);
      }
    }
  }

  /**
   * Computes summary.hashCode() * 31 + full.hashCode(), which stays consistent with equals because
   * both compare the same two fields.
   */
  @Override
  public int hashCode() {
    return this.summarySection.hashCode() * 31 + this.fullSection.hashCode();
  }

  @Override
  public String toString() {
    return "SharingPolicy(summarySection=" + this.summarySection + ", fullSection=" + this.fullSection + ")";
  }
}
