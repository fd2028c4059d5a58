/*
 * Checks how StringExUtils fills the numbered placeholders of a template looked up by id in a
 * StringExResolver, expanding nested StringEx arguments on the way. Amounts print raw by default.
 * The five-argument form, given a NumberFormatter and true, reads the long 125050 as cents and
 * prints €1,250.50.
 */
package com.zenrino.pgbackend.data;

import static org.junit.Assert.assertEquals;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.utils.NumberFormatter;

import org.junit.Test;

import java.util.Arrays;
import java.util.Vector;

import common.StringEx;

public class StringExUtilsTest {

    @Test
    public void templatesResolveNestedTextsAndAmountsOnlyWhenAsked() {
        StringExResolver resolver = new StringExResolver();
        resolver.updateStringId(1, "{0} lost {1} at {2}");
        resolver.updateStringId(2, "Table 7");
        // Argument 0 is a string, 1 a long and 2 a nested StringEx whose id 2 resolves to its own
        // template.
        StringEx text = new StringEx(1, new Vector<Object>(Arrays.asList("Ann", 125050L, new StringEx(2, null))));

        assertEquals("Ann lost 125050 at Table 7", StringExUtils.makeString(text, resolver));
        assertEquals("Ann lost €1,250.50 at Table 7",
                StringExUtils.makeString(text, null, resolver, new NumberFormatter("€"), true));
        // An id the resolver was never given yields the empty string, not an error.
        assertEquals("", StringExUtils.makeString(new StringEx(3, null), resolver));
    }

    @Test
    public void buildStringTakesOneValueOrAVectorOfValues() {
        // The trailing argument may be one value or a Vector; the int 4 and the long 2 both print
        // unformatted.
        assertEquals("Level 4 next hand", StringExUtils.buildString("Level {0} next hand", null, new StringExResolver(), 4));
        assertEquals("Level 4 in 2 hands",
                StringExUtils.buildString("Level {0} in {1} hands", null, new StringExResolver(), new Vector<Object>(Arrays.asList(4, 2L))));
    }
}
