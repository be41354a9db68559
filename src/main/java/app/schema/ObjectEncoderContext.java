/*
 * Fluent sink for named fields: each add method takes a FieldDescriptor and a value, returns a
 * context for chaining, and may throw IOException.
 */
package app.schema;

import java.io.IOException;

public interface ObjectEncoderContext {
   ObjectEncoderContext addInt(FieldDescriptor descriptor, int value) throws IOException;

   ObjectEncoderContext addLong(FieldDescriptor descriptor, long value) throws IOException;

   ObjectEncoderContext addObject(FieldDescriptor descriptor, Object value) throws IOException;
}
