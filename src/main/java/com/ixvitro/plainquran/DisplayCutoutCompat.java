/*
 * Wraps an arbitrary cutout object so that two wrappers are equal and hash alike when their
 * wrapped values do; a null value equals only another null value and hashes to 0.
 */
package com.ixvitro.plainquran;

/** Data wrapper for a DisplayCutout */
public final class DisplayCutoutCompat {

  public final Object value;

  public DisplayCutoutCompat(Object displayCutout) {
    this.value = displayCutout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || DisplayCutoutCompat.class != o.getClass()) {
      return false;
    }
    DisplayCutoutCompat that = (DisplayCutoutCompat) o;
    return value == null ? that.value == null : value.equals(that.value);
  }

  @Override
  public int hashCode() {
    return (value == null) ? 0 : value.hashCode();
  }

  @Override
  public String toString() {
    return "DisplayCutoutCompat{" + value + "}";
  }

}
