/*
 * Last-in-first-out stack over an ArrayList whose tail is the top, so push and pop never shift
 * elements.
 */
package net.norvilor.codec;

import java.util.ArrayList;

public class ObjectStack<T>
{
    private ArrayList<T> items;

    public ObjectStack(int capacity)
    {
        this.items = new ArrayList<T>(capacity);
    }

    public void push(T item)
    {
        this.items.add(item);
    }

    public boolean isEmpty()
    {
        return this.items.isEmpty();
    }

    public T pop()
    {
        // On an empty stack the index is -1 and ArrayList throws IndexOutOfBoundsException, so
        // callers check isEmpty first.
        return items.remove(items.size() - 1);
    }
}
