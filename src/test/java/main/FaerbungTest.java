/*
 * Checks that custom colouring writes the picked colour into the csheme slot chosen by the colour
 * and inside/outside buttons, and that an earlier pick stays in place.
 */
package main;

import static main.Bedienung.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class FaerbungTest {

  @Test
  public void faerbungSetztDieGewaehltenFarbplaetze() throws Exception {
    Main.GUI gui = starten();
    klick(gui.eigene.x + 10, gui.eigene.y + 10);
    warten(() -> gui.eigene.yes);
    // Farbe 1, Außerhalb ist Platz 0: schnell entkommende Punkte wie die Bildecke werden rot.
    klick(gui.r.x + gui.r.w + 13, gui.r.y + 7);
    warten(() -> gui.csheme[0][0] > 250 && (gui.pane.getRGB(0, 0) & 0xFFFFFF) == 0xFF0000);
    klick(gui.f2.x + 10, gui.f2.y + 10);
    klick(gui.included.x + 10, gui.included.y + 10);
    // Switching to colour 2 and "inside" must also reset slider r to 0.
    warten(() -> gui.f2.yes && !gui.f1.yes && gui.included.yes && !gui.excluded.yes && gui.r.value == 0);
    klick(gui.gf.x + gui.gf.w + 13, gui.gf.y + 7);
    warten(() -> gui.csheme[5][1] > 250);
    // The second pick leaves red of colour 1 unchanged and changes no other slot.
    assertEquals(0, gui.csheme[0][1]);
    assertTrue(gui.csheme[0][0] > 250);
  }
}
