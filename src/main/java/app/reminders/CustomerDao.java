/*
 * Builds a balanced search tree from a list of items and a map of their values. buildBalancedTree
 * sorts the list, then for each bit of the item count appendNode adds a node with a perfectly
 * balanced black subtree from buildSubtree on its right. Each new node becomes the left child of
 * the one before, so head is the root of the returned map.
 */
package app.reminders;

import R4.DefaultState;
import R4.StateFactory;

public final class CustomerDao {
    public Object values;
    public Object head;
    public Object tail;
    public Object items;

    public static p3.TreeSortedMap buildBalancedTree(java.util.List sortedItems, java.util.Map valueMap, java.util.Comparator comparator) {
        CustomerDao tree = new CustomerDao(0);
        tree.items = sortedItems;
        tree.values = valueMap;
        // Sorts the caller's list in place, because buildSubtree and appendNode then index into it
        // by position.
        java.util.Collections.sort(sortedItems, comparator);
        p3.BitCounter counter = new p3.BitCounter(sortedItems.size());
        int level = counter.length - 1;
        int remaining = sortedItems.size();
        // One chunk per bit of the item count, taken from the end of the list towards the start.
        while (level >= 0) {
            // A zero bit adds one black chunk of 2^level items; a set bit adds a black chunk and
            // then a red chunk of the same size, each ending just before the one before it.
            int leafFlag = (counter.bits & 1 << level) == 0L ? 1 : 0;
            int chunk = (int) Math.pow(2.0, level);
            level--;
            remaining -= chunk;
            if (leafFlag != 0) {
                tree.appendNode(2, chunk, remaining);
                continue;
            }
            tree.appendNode(2, chunk, remaining);
            remaining -= chunk;
            tree.appendNode(1, chunk, remaining);
        }
        p3.TreeNode root;
        return new p3.TreeSortedMap((root = (p3.ValueNode)tree.head) == null ? p3.EmptyTreeNode.INSTANCE : root, comparator);
    }

    /**
     * Roots count items from start at the middle one; from appendNode count is always 2^k−1, so
     * halves match: count 7 gives root start+3, left start..start+2, right start+4..start+6.
     */
    public p3.TreeNode buildSubtree(int start, int count) {
        if (count == 0) {
            return p3.EmptyTreeNode.INSTANCE;
        }
        java.util.Map valueMap = (java.util.Map)values;
        java.util.List itemList = (java.util.List)items;
        if (count == 1) {
            Object item = itemList.get(start);
            return new p3.BlackValueNode(item, valueMap.get(item), null, null);
        }
        int half = count / 2;
        int mid = start + half;
        p3.TreeNode left = buildSubtree(start, half);
        p3.TreeNode right = buildSubtree(mid + 1, half);
        Object item = itemList.get(mid);
        return new p3.BlackValueNode(item, valueMap.get(item), left, right);
    }

    /**
     * One call covers index..index+count−1, the item at index plus count−1 items after it; kind 1
     * makes a red node, any other kind a black one.
     */
    public void appendNode(int kind, int count, int index) {
        p3.TreeNode subtree = buildSubtree(index + 1, count - 1);
        Object item = ((java.util.List)items).get(index);
        java.util.Map valueMap = (java.util.Map)values;
        p3.ValueNode node;
        if (kind == 1) {
            node = new p3.RedValueNode(item, valueMap.get(item), null, subtree);
        } else {
            node = new p3.BlackValueNode(item, valueMap.get(item), null, subtree);
        }
        if ((p3.ValueNode)head == null) {
            head = node;
            tail = node;
        } else {
            ((p3.ValueNode)tail).setLeft(node);
            tail = node;
        }
    }

    public CustomerDao() {
        DefaultState initial = DefaultState.INSTANCE;
        values = StateFactory.create();
        head = StateFactory.create();
        tail = StateFactory.create();
        items = initial;
    }

    // Leaves every field unset; used while building a tree.
    public CustomerDao(int unused) {
    }
}
