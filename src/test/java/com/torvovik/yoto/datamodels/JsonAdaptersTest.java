/*
 * Parses hand-written JSON through a plain Moshi instance with no added factories. It checks three
 * things: how three data models map their keys, that a missing required key is rejected, and that
 * absent optional keys are filled from defaults.
 */
package com.torvovik.yoto.datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import org.junit.Test;

/** The generated adapters: lower-case keys map to properties, required keys are enforced, absent keys take defaults. */
public class JsonAdaptersTest {
  private final Moshi moshi = new Moshi.Builder().build();

  @Test
  public void listItemMapsLowerCaseKeysAndRejectsAMissingOne() throws Exception {
    JsonAdapter<ListItem> adapter = moshi.adapter(ListItem.class);
    ListItem item = adapter.fromJson(
        "{\"listitemkey\":\"k\",\"displayname\":\"Name\",\"settingcontenturl\":\"u\",\"order\":\"2\"}");
    assertEquals("k", item.getListItemKey());
    assertEquals("Name", item.getDisplayName());
    // Writing the parsed item back emits the lower-case key again, so the mapping holds in both
    // directions.
    assertTrue(adapter.toJson(item).contains("\"settingcontenturl\":\"u\""));
    try {
      adapter.fromJson("{\"listitemkey\":\"k\",\"displayname\":\"Name\",\"settingcontenturl\":\"u\"}");
      fail("a missing required key must fail");
    } catch (JsonDataException expected) {
      // The error must name the missing key, which proves it was order, and not some other field,
      // that caused the failure.
      assertTrue(expected.getMessage().contains("order"));
    }
  }

  @Test
  public void cardConfigTakesItsDefaultsForAbsentKeys() throws Exception {
    // Only resumeTimeout is given, so the other two properties must come from their defaults: an
    // empty string and false.
    CardConfig config = moshi.adapter(CardConfig.class).fromJson("{\"resumeTimeout\":30}");
    assertEquals("", config.getAutoAdvance());
    assertFalse(config.getOnlineOnly());
    assertEquals(Integer.valueOf(30), config.getResumeTimeout());
  }

  @Test
  public void referralInfoReadsWebStoreRegionByItsPropertyName() throws Exception {
    ReferralInfo info = moshi.adapter(ReferralInfo.class).fromJson("{\"webStoreRegion\":\"GB\",\"referralUrl\":\"u\"}");
    assertEquals("GB", info.getWebStoreRegion());
  }
}
