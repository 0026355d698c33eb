/*
 * SafeIterableMap that keeps a HashMap from each key to its list node alongside the linked list,
 * so lookups skip the linear walk. Both put and remove update both structures so that they stay in
 * step.
 */
package app.util2;

import java.util.HashMap;

public final class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, SafeIterableMap.Node<K, V>> nodeIndex = new HashMap<>();

    // 要素の検索を高速化（O(1)）
    @Override
    public final SafeIterableMap.Node<K, V> find(K key) {
        return nodeIndex.get(key);
    }

    @Override
    public final V put(K key, V value) {
        // An existing key keeps its old value: the new value is dropped and the old one is
        // returned.
        SafeIterableMap.Node<K, V> node = find(key);
        if (node != null) {
            return node.getValue();
        }
        HashMap<K, SafeIterableMap.Node<K, V>> map = this.nodeIndex;
        SafeIterableMap.Node node2 = new SafeIterableMap.Node(key, value);
        this.size++;
        SafeIterableMap.Node<K, V> node3 = this.tail;
        if (node3 == null) {
            this.head = node2;
            this.tail = node2;
        } else {
            node3.next = node2;
            node2.previous = node3;
            this.tail = node2;
        }
        map.put(key, node2);
        return null;
    }

    @Override
    public final V remove(K key) {
        // super.remove looks the key up through the overridden find, so the index entry must still
        // exist at that point. It is removed only afterwards.
        V value = super.remove(key);
        this.nodeIndex.remove(key);
        return value;
    }
}
