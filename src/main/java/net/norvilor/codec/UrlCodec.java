package net.norvilor.codec;

import net.norvilor.exception.UncheckedCodecException;

import com.google.common.escape.Escaper;
import com.google.common.net.PercentEscaper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public abstract class UrlCodec
{
    /**
     * REPORT makes malformed bytes raise an exception instead of being silently replaced. Not
     * thread-safe, so decodeUtf8 is synchronized.
     */
    private static final CharsetDecoder utf8Decoder =
            Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT);

    private static final Escaper unreservedEncoder =
            new PercentEscaper("-_.!~*'()@:$&,;=[]/", false);

    /**
     * Decodes specified url-encoded string.
     */
    public static String decodeUrl(String str)
    {
        try
        {
            // A '+' becomes a space, and a malformed %-escape throws IllegalArgumentException.
            return URLDecoder.decode(str, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform supports UTF-8, so this is not expected to happen.
            throw new UncheckedCodecException(e);
        }
    }

    /**
     * Decodes specified UTF-8 bytes, reporting malformed input.
     */
    public static synchronized String decodeUtf8(ByteBuffer bb) throws CharacterCodingException
    {
        // Reads from the buffer's position to its limit, leaving it consumed.
        return utf8Decoder.decode(bb).toString();
    }

    /**
     * Encodes specified string, leaving the characters "-_.!~*'()@:$&,;=[]/" as they are.
     */
    public static String encodeUrl(String str)
    {
        return unreservedEncoder.escape(str);
    }
}
