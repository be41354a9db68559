// Stand-in for Firestore ResourcePath: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package model;

import java.util.List;

public class ResourcePath {
    public final List<String> segments;

    public ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public Object popLast() {
        return new ResourcePath(segments.subList(0, segments.size() - 1));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourcePath && segments.equals(((ResourcePath) other).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
