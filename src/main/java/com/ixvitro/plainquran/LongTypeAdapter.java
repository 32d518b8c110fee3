package com.ixvitro.plainquran;

/**
 * Type adapter for Long values; writes them as JSON strings.
 */
public class LongTypeAdapter extends ValueAdapter {
  @Override
  public Object read(JsonInput reader) {
    // A JSON null is consumed and read as null. Anything else must parse as a long.
    if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    Long value = reader.nextLong();
    return value;
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter writer, Object value) {
    Number number = (Number) value;
    // A null value goes through H and never reaches P.
    if (number == null) {
      writer.H();
      return;
    }
    writer.P(number.toString());
  }
}
