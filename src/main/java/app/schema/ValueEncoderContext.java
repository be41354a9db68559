/*
 * Fluent sink for unnamed boolean and String values that may throw IOException.
 */
package app.schema;

import java.io.IOException;

public interface ValueEncoderContext {
   ValueEncoderContext addBoolean(boolean value) throws IOException;

   ValueEncoderContext addString(String value) throws IOException;
}
