/*
 * A LinkedList bounded to its most recent maxSize elements. add and addLast remove the head
 * element before appending once the list is full. Positional inserts, bulk inserts and front
 * inserts all throw UnsupportedOperationException, so elements only enter at the tail.
 */
package qtt.plugin.thread_optimize_lib.monitor;

import java.util.Collection;
import java.util.LinkedList;

public class MaxSizeLinkedList<T> extends LinkedList<T> {

    int maxSize = 5;

    public MaxSizeLinkedList(int maxSize) {
        // A maxSize of 1 or less is ignored, and the default of 5 is kept.
        if (maxSize <= 1) {
            return;
        }
        this.maxSize = maxSize;
    }

    public MaxSizeLinkedList() {
        this(5);
    }

    @Override
    public boolean add(T t) {
        // Example with maxSize 3 holding [a, b, c]: add(d) removes a first, leaving [b, c, d].
        if (this.size() >= maxSize) {
            this.removeFirst();
        }
        return super.add(t);
    }

    @Override
    public void add(int location, T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends T> targets) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int location, Collection<? extends T> targets) {
        throw new UnsupportedOperationException();
    }


    @Override
    public void addFirst(T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addLast(T t) {
        if (this.size() >= maxSize) {
            this.removeFirst();
        }
        super.addLast(t);
    }

}
