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
    warten(() -> gui.typ == 2);
    taste(KeyEvent.VK_ADD);
    taste(KeyEvent.VK_ADD);
    taste(KeyEvent.VK_ADD);
    taste(KeyEvent.VK_SUBTRACT);
    warten(() -> {
      Set<Integer> kachelfarben = new HashSet<>();
      for (int kachel = 0; kachel < 20; kachel++) {
        kachelfarben.add(gui.pane.getRGB(kachel * 20 + 10, kachel * 20 + 10));
      }
      return gui.z2 == 2 && kachelfarben.size() > 1;
    });
    // Kachel (5, 3) hat die Konstante ((5*20 - 300) / 300, (3*20 - 200) / 200).
    klick(110, 70, InputEvent.BUTTON3_DOWN_MASK);
    warten(() -> gui.typ == 1 && gui.julia.yes && !gui.mandelausjulia.yes);
    assertEquals(-200.0 / 300, gui.creal.value, 1e-9);
    assertEquals(-0.7, gui.cimag.value, 1e-9);
    assertEquals(gui.creal.value, Double.parseDouble(gui.creal.typing_field.content), 0);
    assertEquals(gui.jm.rpart, gui.creal.value, 0);
  }
}
