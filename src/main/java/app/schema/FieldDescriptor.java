/*
 * Value type naming a field together with a map of properties. Equality and hashing cover both
 * parts, so two descriptors with the same name but different properties are distinct keys.
 */
package app.schema;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map properties;

   public FieldDescriptor(Map properties, String name) {
      this.name = name;
      this.properties = properties;
   }

   /**
    * Descriptor with an empty property map; it equals any other ofName descriptor with the same
    * name.
    */
   public static FieldDescriptor ofName(String name) {
      return new FieldDescriptor(Collections.emptyMap(), name);
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FieldDescriptor)) {
         return false;
      } else {
         String otherName = ((FieldDescriptor)other).name;
         return this.name.equals(otherName) && this.properties.equals(((FieldDescriptor)other).properties);
      }
   }

   public final int hashCode() {
      // Name hash times 31 plus the properties hash, built from the same two fields equals
      // compares.
      return this.properties.hashCode() + this.name.hashCode() * 31;
   }

   /**
    * Prints only the property values, not their keys.
    */
   public final String toString() {
      String name = this.name;
      Map properties = this.properties;
      Collection values = properties.values();
      StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
      builder.append(name);
      builder.append(", properties=");
      builder.append(values);
      builder.append("}");
      return builder.toString();
   }
}
