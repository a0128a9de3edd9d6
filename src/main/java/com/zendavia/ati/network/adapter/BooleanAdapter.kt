/*
 * Gson adapter that writes booleans as the numbers 1 or 0 and reads them back from JSON booleans,
 * numbers or strings.
 */
package com.zendavia.ati.network.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object BooleanAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        // A null value also writes 0, so null and false serialize the same way.
        if (value == true) {
            out.value(1L)
        } else {
            out.value(0L)
        }
    }

    override fun read(input: JsonReader): Boolean {
        return when (input.peek()) {
            JsonToken.BOOLEAN -> input.nextBoolean()
            // Only exactly 1 reads as true; 0 or 2 both read as false.
            JsonToken.NUMBER -> input.nextInt() == 1
            // "TRUE" or "true" reads as true, but "1" reads as false.
            JsonToken.STRING -> input.nextString().toBoolean()
            else -> {
                // Null, arrays and objects are consumed and read as false, which keeps the reader
                // positioned after the value.
                input.skipValue()
                false
            }
        }
    }
}
