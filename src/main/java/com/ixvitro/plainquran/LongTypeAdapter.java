package com.ixvitro.plainquran;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for Long values; writes them as JSON strings.
 */
public class LongTypeAdapter extends TypeAdapter {
  @Override
  public Object read(JsonReader reader) throws IOException {
    // A JSON null is consumed and read as null. Anything else must parse as a long.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    return reader.nextLong();
  }

  @Override
  public void write(JsonWriter writer, Object value) throws IOException {
    Number number = (Number) value;
    // A null value goes through nullValue and never reaches value.
    if (number == null) {
      writer.nullValue();
      return;
    }
    writer.value(number.toString());
  }
}
