// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package realtime;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseRef {
    public final repo.Repo repo;
    public final repo.RepoPath path;

    public DatabaseRef(repo.Repo repo, repo.RepoPath path) {
        this.repo = repo;
        this.path = path;
    }

    /** The node's value, or null when nothing was written there. */
    public Task<Object> get() {
        // Completes at once from memory, unlike Firebase, which fetches a DataSnapshot.
        return Tasks.forResult(repo.values.get(path.path));
    }
}
