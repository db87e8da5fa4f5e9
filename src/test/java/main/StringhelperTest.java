/*
 * Unit tests for Stringhelper, with no GUI: cutting substrings at clamped indices, and converting
 * between pixel x positions and caret indices using the font metrics of an image's default
 * Graphics.
 */
package main;

import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class StringhelperTest {
  Stringhelper shelper = new Stringhelper();
  Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

  @Test
  public void getstringSchneidetUndKlemmt() {
    // A start of −1 yields the same as 1, an end past the length is cut to 6 and gives "ef", and
    // an empty input stays empty.
    assertEquals("bcd", shelper.getstring("abcdef", 1, 4));
    assertEquals("bcd", shelper.getstring("abcdef", -1, 4));
    assertEquals("ef", shelper.getstring("abcdef", 4, 99));
    assertEquals("", shelper.getstring("", 0, 3));
  }

  @Test
  public void getstrichFindetDenStrichZurPixelposition() {
    // getstrich returns the caret index for pixel x: left of the middle of "a" gives 0, just past
    // "a" gives 1, just before the end of "ab" gives 2, far right gives the length 3, and an empty
    // string gives 0.
    int a = g.getFontMetrics().stringWidth("a");
    int ab = g.getFontMetrics().stringWidth("ab");
    assertEquals(0, shelper.getstrich("abc", a / 2 - 1, 0, g));
    assertEquals(1, shelper.getstrich("abc", a + 1, 0, g));
    assertEquals(2, shelper.getstrich("abc", ab - 1, 0, g));
    assertEquals(3, shelper.getstrich("abc", 500, 0, g));
    assertEquals(0, shelper.getstrich("", 500, 0, g));
    // getpos turns index 2 back into the pixel width of "ab" minus the offset 5.
    assertEquals(ab - 5, shelper.getpos("abc", 2, 5, g));
  }
}
