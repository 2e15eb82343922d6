/*
 * Wraps an int so it can serve as a value key. Two instances are equal when their values match,
 * the hash comes from the value alone, and Gson writes the value field when exposure filtering is
 * on.
 */
package ObsaBex;

import com.google.gson.annotations.Expose;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ItemKey {
  @Getter
  @Expose
  private final int value;

  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemKey)) {
      return false;
    }
    final ItemKey other = (ItemKey) o;
    return this.getValue() == other.getValue();
  }

  public int hashCode() {
    // For value 5 the hash is 1 * 59 + 5 = 64, so equal values always give equal hashes and stay
    // consistent with equals.
    final int PRIME = 59;
    int result = 1;
    result = result * PRIME + this.getValue();
    return result;
  }

  public String toString() {
    return prefix + this.getValue();
  }

  /**
   * This is assigned during class initialization, so it is set before any toString call reads it.
   */
  private static final String prefix = decode("");

  // Strings are stored XOR-encoded with a 7-value repeating key.
  private static String decode(final String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      final int key;
      switch (i % 7) {
        case 0:
          key = 18;
          break;
        case 1:
          key = 11;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 27;
          break;
        case 4:
          key = 1;
          break;
        case 5:
          key = 65;
          break;
        default:
          key = 31;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
