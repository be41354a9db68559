/*
 * Maps one named node to another, given a node index and a flag.
 */
package auth.api;

import node.NamedNode;
import node.NodeIndex;

public interface ResponseMapper {
    NamedNode transform(
            NodeIndex config,
            NamedNode decoder,
            boolean primaryInstance);
}
