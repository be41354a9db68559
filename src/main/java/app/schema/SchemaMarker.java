/*
 * Adds no members to Encoder and only tags a type.
 */
package app.schema;

public interface SchemaMarker extends Encoder {
}
