/*
 * Switches to the Mandelbrot-from-Julia raster, zooms it with the keypad keys, drags it and
 * right-clicks one tile, then checks that the program has switched to Julia with that tile's
 * constant in c and in jm.
 */
package main;

import static main.Bedienung.*;
import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MandelbrotAusJuliaTest {

  @Test
  public void rasterZoomtMitPlusMinusUndRechtsklickZeigtDieKachel() throws Exception {
    Main.GUI gui = starten();
    klick(gui.mandelausjulia.x + 10, gui.mandelausjulia.y + 10);
    warten(() -> gui.typ == 2 && kachelfarben(gui) > 1);
    taste(KeyEvent.VK_ADD);
    taste(KeyEvent.VK_ADD);
    taste(KeyEvent.VK_SUBTRACT);
    // Two presses of plus and one of minus must leave z2 at 4.
    warten(() -> gui.z2 == 4 && kachelfarben(gui) > 1);
    // Das Raster folgt dem Ziehen um (60, 40) Pixel; Kachel (8, 5) hat danach die Konstante
    // ((8*20 - 300 - 60) / 150, (5*20 - 200 - 40) / 100).
    ziehen(300, 200, 360, 240);
    klick(170, 110, InputEvent.BUTTON3_DOWN_MASK);
    warten(() -> gui.typ == 1 && gui.julia.yes && !gui.mandelausjulia.yes);
    // The right-click at (170, 110) hits tile (170/20, 110/20) = (8, 5), so c = ((160 − 360)/150,
    // (100 − 240)/100) = (−1.333, −1.4).
    assertEquals(-200.0 / 150, gui.creal.value, 0.03);
    assertEquals(-1.4, gui.cimag.value, 0.03);
    assertEquals(gui.creal.value, Double.parseDouble(gui.creal.typing_field.content), 0);
    assertEquals(gui.jm.rpart, gui.creal.value, 0);
  }

  /**
   * Samples the pixel at the centre of each 20-pixel tile, (10, 10), (10, 30) and so on, and
   * counts the distinct ARGB values.
   */
  static int kachelfarben(Main.GUI gui) {
    Set<Integer> farben = new HashSet<>();
    for (int x = 10; x < gui.xres; x += 20) {
      for (int y = 10; y < gui.yres; y += 20) {
        farben.add(gui.pane.getRGB(x, y));
      }
    }
    return farben.size();
  }
}
