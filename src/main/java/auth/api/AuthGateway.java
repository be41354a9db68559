/*
 * Declares operations over indexed nodes: a sign-in step, applying a credential node, and an
 * execute call taking a request key, a path and a ResponseMapper. It also exposes a session cache
 * filter, a readiness flag and a node index config.
 */
package auth.api;

import node.ChildKey;
import node.IndexedNode;
import node.Node;
import node.NodeIndex;

import app.profile.DelegateAdapter;

import filter.ChildFilter;

import core.Path;

public interface AuthGateway {

    IndexedNode signIn(
            IndexedNode caller,
            IndexedNode transport,
            DelegateAdapter adapter);

    IndexedNode withCredential(
            IndexedNode caller,
            Node operation);

    ChildFilter getSessionCache();

    IndexedNode execute(
            IndexedNode plugin,
            ChildKey request,
            Node operation,
            Path opId,
            ResponseMapper decoder,
            DelegateAdapter adapter);

    boolean isReady();

    NodeIndex getConfig();
}
