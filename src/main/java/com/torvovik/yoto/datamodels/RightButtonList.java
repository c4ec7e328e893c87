/*
 * Immutable value that pairs a list id (JSON key "listid") with its items (JSON key "listitems").
 * The constructor rejects null for both, so equals, hashCode and toString use them without null
 * checks.
 */
package com.torvovik.yoto.datamodels;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RightButtonList {

  @Json(name = "listid")
  private final String listId;
  @Json(name = "listitems")
  private final List<ListItem> listItems;

  /**
   * Throws through Kotlin's parameter check if either argument is null. The list reference is
   * stored as passed in, so later changes made to that list by the caller show through
   * getListItems.
   */
  public RightButtonList(String listId, List<ListItem> listItems) {
    Intrinsics.checkNotNullParameter(listId, "listId");
    Intrinsics.checkNotNullParameter(listItems, "listItems");
    this.listId = listId;
    this.listItems = listItems;
  }

  public final String getListId() {
    return listId;
  }

  public final List<ListItem> getListItems() {
    return listItems;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof RightButtonList)) return false;
    RightButtonList that = (RightButtonList) other;
    if (!Intrinsics.areEqual(this.listId, that.listId)) return false;
    if (!Intrinsics.areEqual(this.listItems, that.listItems)) return false;
    return true;
  }

  public int hashCode() {
    // Computes the listId hash times 31 plus the list's hash, so any two instances that equals
    // treats as equal also hash the same.
    int result = this.listId.hashCode() * 31;
    return result + this.listItems.hashCode();
  }

  public String toString() {
    return "RightButtonList(listId=" + this.listId + ", listItems=" + this.listItems + ")";
  }
}
