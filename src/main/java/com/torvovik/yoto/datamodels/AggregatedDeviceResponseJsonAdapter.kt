/*
 * Moshi adapter for AggregatedDeviceResponse. fromJson reads only "devices" through a list
 * adapter, skips every other name, and tracks in a bitmask whether that field was seen. When it
 * was seen, the primary constructor is called directly. Otherwise a reflective defaults
 * constructor is looked up once, cached, and called so the Kotlin default list applies. toJson
 * writes the single field and rejects a null value.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AggregatedDeviceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AggregatedDeviceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("devices")

  private val devicesAdapter: JsonAdapter<List<MyDevice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MyDevice::class.java),
      emptySet(), "devices")

  /**
   * Volatile so a cached constructor is visible across threads, and a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AggregatedDeviceResponse>? = null

  public override fun fromJson(reader: JsonReader): AggregatedDeviceResponse {
    var devices: List<MyDevice>? = null
    // All bits set means every defaultable parameter still needs its default; bit 0 belongs to
    // devices.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default list.
          devices = devicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices",
              "devices", reader)
          // Clear the default bit of "devices", it was read
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, meaning devices was read: -1 and not 1 gives -2.
    if (mask0 == -2) {
      return AggregatedDeviceResponse(
          devices = devices as MutableList<MyDevice>,
      )
    }
    // "devices" was missing: the synthetic defaults constructor supplies its default value
    val localConstructor: Constructor<AggregatedDeviceResponse> = this.constructorRef
        ?: AggregatedDeviceResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // With devices missing this passes null and mask -1, so the constructor substitutes the empty
    // list; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        devices,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: AggregatedDeviceResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("devices")
    devicesAdapter.toJson(writer, value.devices)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AggregatedDeviceResponse").append(')') }
}
