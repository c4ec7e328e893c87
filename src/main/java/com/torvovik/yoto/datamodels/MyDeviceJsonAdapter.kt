/*
 * Converts MyDevice to and from a JSON object with seven fixed keys. fromJson matches keys against
 * a prebuilt options table, fills nullable locals and clears one mask bit per key seen. It then
 * calls the primary constructor when every key arrived, or else a reflected defaults constructor.
 * toJson writes all seven keys in one fixed order through the String and Boolean delegate
 * adapters.
 */
package com.torvovik.yoto.datamodels

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MyDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<MyDevice>() {
  /**
   * The key order fixes the indexes that selectName returns, so the when-branches and mask bits in
   * fromJson must follow this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "name", "description",
      "deviceType", "online", "releaseChannel", "hasUserGivenName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "online")

  /**
   * Caches the reflected defaults constructor after its first lookup; volatile makes the stored
   * reference visible to other threads, and concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<MyDevice>? = null

  public override fun fromJson(reader: JsonReader): MyDevice {
    var deviceId: String? = null
    var name: String? = null
    var description: String? = null
    var deviceType: String? = null
    // These starting values are only placeholders for absent keys; the mask tells the defaults
    // constructor to replace them.
    var online: Boolean? = false
    var releaseChannel: String? = null
    var hasUserGivenName: Boolean? = false
    // One bit per property; a cleared bit means the value was read from JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws via Util.unexpectedNull instead of using
          // the default; a repeated key just overwrites the earlier value.
          deviceId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deviceId", "deviceId", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "deviceType", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
              "online", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          releaseChannel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("releaseChannel", "releaseChannel", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          hasUserGivenName = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasUserGivenName", "hasUserGivenName", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seven properties use bits 0 to 6, so when all were seen the mask is -1 with its low seven
    // bits cleared, which is -128; with only deviceId missing, bit 0 stays set and the mask is
    // -127, taking the defaults path.
    if (mask0 == -128) {
      // Every property was present, so the primary constructor can be called directly
      return MyDevice(
          deviceId = deviceId as String,
          name = name as String,
          description = description as String,
          deviceType = deviceType as String,
          online = online as Boolean,
          releaseChannel = releaseChannel as String,
          hasUserGivenName = hasUserGivenName as Boolean
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<MyDevice> = this.constructorRef
          ?: MyDevice::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing Int is the mask, telling the synthetic constructor which arguments to drop in
      // favour of declared defaults; the marker argument is null.
      return localConstructor.newInstance(
          deviceId,
          name,
          description,
          deviceType,
          online,
          releaseChannel,
          hasUserGivenName,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MyDevice?): Unit {
    // Null values are not written here; a caller must wrap the adapter with nullSafe, as the
    // message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value.deviceType)
    writer.name("online")
    booleanAdapter.toJson(writer, value.online)
    writer.name("releaseChannel")
    stringAdapter.toJson(writer, value.releaseChannel)
    writer.name("hasUserGivenName")
    booleanAdapter.toJson(writer, value.hasUserGivenName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MyDevice").append(')')
    }
}
