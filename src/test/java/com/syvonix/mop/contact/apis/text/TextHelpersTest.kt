package com.syvonix.mop.contact.apis.text

import io.telnonor.utils.toHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The contact text check finds a Han character anywhere in a name (and only those); bytes print as spaced hex pairs. */
class TextHelpersTest {
    @Test
    fun hanCharactersAndHex() {
        assertTrue("Li 小明".containsChinese())
        assertFalse("Kim ミン 민".containsChinese())
        assertFalse("".containsChinese())
        assertEquals("0a ff 00 ", byteArrayOf(10, -1, 0).toHex())
    }
}
