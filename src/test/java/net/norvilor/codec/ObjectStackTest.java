/*
 * Pushes two strings and checks that they come back in reverse order, that the stack is empty
 * after the last pop, and that one more pop throws IndexOutOfBoundsException.
 */
package net.norvilor.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectStackTest {
    @Test
    public void popsLastInFirstOutUntilEmpty() {
        ObjectStack<String> stack = new ObjectStack<String>(2);
        stack.push("first");
        stack.push("second");
        assertFalse(stack.isEmpty());
        assertEquals("second", stack.pop());
        assertEquals("first", stack.pop());
        assertTrue(stack.isEmpty());
        assertThrows(IndexOutOfBoundsException.class, stack::pop);
    }
}
