/*
 * Tests UrlCodec's URL encoding and decoding and its UTF-8 buffer decoding, including malformed
 * input and concurrent use from four threads.
 */
package net.norvilor.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class UrlCodecTest {
    @Test
    public void encodeUrlKeepsTheUnreservedCharactersAndEscapesUtf8() {
        // Letters, the marks -_.!~*'() and the reserved characters @:$&,;=[]/ stay as they are,
        // while space, ?, #, % and + are escaped. ü becomes its two UTF-8 bytes, C3 and BC.
        assertEquals("a%20b/%C3%BC-_.!~*'()@:$&,;=[]/%3F%23%25%2B",
                UrlCodec.encodeUrl("a b/ü-_.!~*'()@:$&,;=[]/?#%+"));
    }

    @Test
    public void decodeUrlTurnsPlusAndEscapesIntoText() {
        // In decoding, + becomes a space, and %C3%BC joins two bytes into one ü.
        assertEquals("a b/ü c", UrlCodec.decodeUrl("a%20b/%C3%BC+c"));
    }

    @Test
    public void decodeUtf8ConsumesTheBuffer() throws CharacterCodingException {
        // Decoding starts at the buffer's position, 1, which skips the x, and must leave the
        // position at the limit.
        ByteBuffer buffer = ByteBuffer.wrap("xhéllo".getBytes(StandardCharsets.UTF_8));
        buffer.position(1);
        assertEquals("héllo", UrlCodec.decodeUtf8(buffer));
        assertFalse(buffer.hasRemaining());
    }

    @Test
    public void malformedInputThrows() {
        // A % followed by characters that are not hex digits throws IllegalArgumentException. The
        // bytes C3 28 are not valid UTF-8, because 28 is not a continuation byte, so decodeUtf8
        // throws the checked CharacterCodingException.
        assertThrows(IllegalArgumentException.class, () -> UrlCodec.decodeUrl("100%zz"));
        assertThrows(CharacterCodingException.class,
                () -> UrlCodec.decodeUtf8(ByteBuffer.wrap(new byte[] { (byte) 0xC3, (byte) 0x28 })));
    }

    @Test
    public void decodeUtf8GivesEachThreadItsOwnText() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
        for (int t = 0; t < 4; ++t) {
            // Each thread decodes its own text, repeated 2000 times, 200 times over. Any decoder
            // state shared between threads would show up as a mismatch.
            String text = ("thread " + t + " é ").repeat(2000);
            results.add(pool.submit(() -> {
                boolean same = true;
                for (int i = 0; i < 200; ++i) {
                    same &= text.equals(UrlCodec.decodeUtf8(
                            ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8))));
                }
                return same;
            }));
        }
        pool.shutdown();
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
    }
}
