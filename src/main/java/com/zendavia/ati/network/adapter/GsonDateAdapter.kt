/*
 * Gson adapter that writes dates as epoch milliseconds. It reads dates back either from
 * epoch-millisecond numbers or from UTC timestamp strings with milliseconds and a literal trailing
 * Z. An unparseable string becomes null instead of failing the whole read.
 */
package com.zendavia.ati.network.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object GsonDateAdapter : TypeAdapter<Date>() {

    /**
     * The Z in the pattern is matched as a literal, not read as a zone, so the time zone is fixed
     * to UTC here. This makes string and numeric forms agree on the same instant.
     */
    private val sDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
    ).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun write(out: JsonWriter, date: Date?) {
        if (date != null) {
            out.value(date.time)
        } else out.nullValue()
    }

    override fun read(input: JsonReader): Date? {
        return when {
            input.peek() === JsonToken.NUMBER -> Date(input.nextLong())
            input.peek() === JsonToken.STRING -> {
                try {
                    // SimpleDateFormat is not thread-safe, so every parse locks on this single
                    // shared instance.
                    synchronized(sDateFormat) { sDateFormat.parse(input.nextString()) }
                } catch (e: ParseException) {
                    // The stack trace is logged and the field is left null rather than throwing.
                    e.printStackTrace()
                    null
                }
            }
            else -> {
                // nextNull succeeds only on a JSON null; a boolean, array or object token makes it
                // throw.
                input.nextNull()
                null
            }
        }
    }
}
