// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package local;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

public class SqlIndexManager {
    public boolean started;
    public final PriorityQueue pendingIndexes = new PriorityQueue();
    public SqlDatabase database;
    public long sequenceNumber;
    public String uid;

    public Collection getFieldIndexes(String collectionGroup) {
        return Collections.emptyList();
    }

    public static model.ReadOffset minOffset(Collection indexes) {
        return model.ReadOffset.NONE;
    }

    public List getCollectionParents(String collectionGroup) {
        return Collections.emptyList();
    }

    public void updateIndexEntries(DocumentMap documents) {
    }

    public void memoizeIndex(model.IndexDefinition index) {
    }
}
