/*
 * Insertion-ordered map stored as a doubly linked list of Node entries, with head and tail ends
 * and a size count. Lookups walk the list from the head. put appends at the tail without replacing
 * existing keys, and remove unlinks a node after telling each iterator still held in
 * supportedIterators about it. iterator() registers every new AscendingIterator there, so an
 * iteration in progress moves its cursor when entries are removed and can keep going. Entries
 * cannot be changed in place; equals, hashCode and toString all walk the list in order.
 */
package app.util2;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * First node in insertion order; null when the map is empty.
     */
    public Node<K, V> head;
    /**
     * Last node; put links each new node after it.
     */
    public Node<K, V> tail;
    // 要素削除を通知するため、生成したイテレータを弱参照で保持する
    public final WeakHashMap<RemoveListener<K, V>, Boolean> supportedIterators;
    /**
     * Number of linked nodes. put raises it only for new keys, and remove lowers it only when a
     * key was found.
     */
    public int size;

    // キーに一致するノードを先頭から順に探す
    public Node<K, V> find(K key) {
        Node<K, V> node = this.head;
        // Keys are compared with equals, so the cost is one step per entry ahead of the match, and
        // a missing key walks the whole list.
        while (node != null && !node.getKey().equals(key)) {
            node = node.next;
        }
        return node;
    }

    public SafeIterableMap() {
        this.supportedIterators = new WeakHashMap<>();
        this.size = 0;
    }

    /**
     * Two maps are equal when they have the same size and their entries match pairwise in
     * insertion order. The same pairs added in a different order compare unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (true) {
            EntryIterator entryIterator = (EntryIterator) it;
            if (entryIterator.hasNext()) {
                EntryIterator otherIterator = (EntryIterator) it2;
                if (otherIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    Object entry2 = otherIterator.next();
                    // Entries are compared by key and value through Node.equals.
                    if (entry == null && entry2 != null || entry != null && !entry.equals(entry2)) {
                        return false;
                    }
                    continue;
                }
            }
            // Reached once either iterator runs out; the result is true only when both have run
            // out.
            return !entryIterator.hasNext() && !((EntryIterator) it2).hasNext();
        }
    }

    /**
     * Sum of each entry's key hash XOR value hash. Unlike equals, the result does not depend on
     * order.
     */
    @Override
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int hashCode = 0;
        while (true) {
            EntryIterator entryIterator = (EntryIterator) it;
            if (!entryIterator.hasNext()) {
                return hashCode;
            }
            hashCode += ((Map.Entry) entryIterator.next()).hashCode();
        }
    }

    /**
     * Appends a new node at the tail and returns null. For a key already present, it returns the
     * stored value and changes nothing, so replacing a value needs a remove first. Example:
     * put(a,1) then put(a,2) returns 1, and a still maps to 1.
     */
    public V put(K key, V value) {
        Node node = find(key);
        if (node != null) {
            return (V) node.getValue();
        }
        Node node2 = new Node(key, value);
        this.size++;
        Node node3 = this.tail;
        // An empty map (tail null) makes the new node both head and tail.
        if (node3 == null) {
            this.head = node2;
            this.tail = node2;
        } else {
            node3.next = node2;
            node2.previous = node3;
            this.tail = node2;
        }
        return null;
    }

    /**
     * Each call walks from the head to the tail current at creation. The iterator is stored with
     * FALSE as a placeholder value in the weak map, so remove can notify it while it is still
     * referenced.
     */
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The end is fixed at creation, and removing the end only moves it backward. Nodes
        // appended after this call therefore lie past the end and are not visited.
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.head, this.tail);
        this.supportedIterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    /**
     * Returns the removed value. For an absent key it returns null and leaves size and links
     * untouched.
     */
    public V remove(K key) {
        Node node = find(key);
        if (node == null) {
            return null;
        }
        this.size--;
        // Iterators are notified while the node still has its next and previous links, because
        // their onRemove steps through those links to find a new cursor or end.
        WeakHashMap<RemoveListener<K, V>, Boolean> weakHashMap = this.supportedIterators;
        if (!weakHashMap.isEmpty()) {
            Iterator<RemoveListener<K, V>> it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                it.next().onRemove(node);
            }
        }
        Node<K, V> node2 = node.previous;
        // No previous node means the removed node was the head, so head moves to its successor.
        if (node2 != null) {
            node2.next = node.next;
        } else {
            this.head = node.next;
        }
        Node<K, V> node3 = node.next;
        // No next node means the removed node was the tail, so tail moves back to its predecessor.
        // Removing the only node leaves both ends null.
        if (node3 != null) {
            node3.previous = node2;
        } else {
            this.tail = node2;
        }
        // The detached node keeps no links into the list.
        node.next = null;
        node.previous = null;
        return (V) node.getValue();
    }

    /**
     * Entries render as key=value separated by a comma and space, for example [a=1, b=2]; an empty
     * map gives [].
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            EntryIterator entryIterator = (EntryIterator) it;
            if (!entryIterator.hasNext()) {
                break;
            }
            sb.append(((Map.Entry) entryIterator.next()).toString());
            if (entryIterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Key-value pair with links to its neighbours. Only the links change, and the owning map sets
     * them.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> previous;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            // Key and value must be non-null here and in hashCode, since both call methods on
            // them.
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        /**
         * Values cannot be changed through an entry, and put does not replace them either, so an
         * entry's value is fixed once added.
         */
        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }
    }

    // 要素の削除を通知されるイテレータの基底クラス
    public abstract static class RemoveListener<K, V> {
        /**
         * SafeIterableMap.remove calls this before unlinking the node, so node.next and
         * node.previous are still valid here.
         */
        public abstract void onRemove(Node<K, V> node);
    }

    /**
     * Walks from the start node toward the end along next links. backward steps along previous
     * links when the end node is removed.
     */
    public static final class AscendingIterator<K, V> extends EntryIterator<K, V> {
        public AscendingIterator(Node node, Node node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.previous;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Mirror of AscendingIterator: forward follows previous links, so it walks from a later node
     * toward an earlier one, and backward follows next links.
     */
    public static final class DescendingIterator<K, V> extends EntryIterator<K, V> {
        public DescendingIterator(Node node, Node node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.previous;
        }
    }

    // 開始ノードから終了ノードまでを辿り、辿る途中の要素削除に追従するイテレータ
    public abstract static class EntryIterator<K, V> extends RemoveListener<K, V> implements Iterator {
        /**
         * Last node to visit; null once the range is empty.
         */
        public Node<K, V> end;
        /**
         * Node that next() will return; null means iteration has finished.
         */
        public Node<K, V> cursor;

        public EntryIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.cursor = node;
        }

        @Override
        public final void onRemove(Node<K, V> node) {
            // Removing the only remaining node of the range, where cursor and end coincide, ends
            // iteration at once.
            if (this.end == node && node == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            Node<K, V> node2 = this.end;
            // If the end is removed, the range shrinks to end at its predecessor. Example: with
            // A,B,C and end C, removing C moves the end to B.
            if (node2 == node) {
                this.end = backward(node2);
            }
            Node<K, V> node3 = this.cursor;
            // If the cursor is removed, it moves to the following node unless it was the end.
            // Example: with A,B,C, cursor B and end C, removing B moves the cursor to C.
            if (node3 == node) {
                Node<K, V> node4 = this.end;
                this.cursor = node3 != node4 && node4 != null ? forward(node3) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return this.cursor != null;
        }

        /**
         * Returns the cursor and advances it, stopping with null after the end node; call it only
         * after hasNext returns true. Example: the range A..B returns A with cursor B, then B with
         * cursor null.
         */
        @Override
        public final Object next() {
            Node<K, V> node = this.cursor;
            Node<K, V> node2 = this.end;
            this.cursor = node != node2 && node2 != null ? forward(node) : null;
            return node;
        }

        public abstract Node<K, V> backward(Node<K, V> node);

        public abstract Node<K, V> forward(Node<K, V> node);
    }

    // 反復中に追加された要素も辿るイテレータ
    public final class AdditionAwareIterator extends RemoveListener<K, V> implements Iterator {
        /**
         * Node returned by the last next(). It stays on the list, so nodes appended after it are
         * still reached through its next link.
         */
        public Node<K, V> current;
        /**
         * True until the first next() call. It becomes true again when removing current leaves no
         * node before it, and the next call then starts from the map's head.
         */
        public boolean beforeStart = true;

        public AdditionAwareIterator() {
        }

        /**
         * When current is removed, the iterator steps back to its predecessor, so the following
         * next() returns the node that came after the removed one.
         */
        @Override
        public final void onRemove(Node<K, V> node) {
            Node<K, V> node2 = this.current;
            if (node == node2) {
                Node<K, V> node3 = node2.previous;
                this.current = node3;
                this.beforeStart = node3 == null;
            }
        }

        @Override
        public final boolean hasNext() {
            // Before the first step, any non-empty map has a next element. Afterwards the answer
            // depends on current's next link as read at call time, which is how additions are
            // picked up.
            if (this.beforeStart) {
                return SafeIterableMap.this.head != null;
            }
            Node node = this.current;
            return (node == null || node.next == null) ? false : true;
        }

        @Override
        public final Object next() {
            // As with the other iterators, call this only after hasNext returns true.
            if (this.beforeStart) {
                this.beforeStart = false;
                this.current = SafeIterableMap.this.head;
            } else {
                Node node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }
    }
}
