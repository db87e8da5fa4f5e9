/*
 * Checks the first screen: the title, all loaded control images, the 600×400 Julia picture for c =
 * 0.7+0.2i, which must match a fresh eval_jm rendering, the controls to the right of it, and help
 * text that appears only while the pointer is near the window's top right.
 */
package main;

import static main.Bedienung.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class StartTest {

  @Test
  public void startZeigtJuliaMengeMitBedienelementen() throws Exception {
    Main.GUI gui = starten();
    assertEquals("Fraktal-Suite", main.getTitle());
    // The help image is wrapped in an array of its own so the same loop can check it.
    for (Object[] bilder : new Object[][] { main.switchims, main.checkbuttonims, main.radiobuttonims, main.entryims,
        main.spinboxims, main.sliderbgims, main.slider, main.simplebutton, { main.help } }) {
      for (Object bild : bilder) {
        assertNotNull(bild);
      }
    }
    warten(() -> gui.typ == 1 && gui.pane.getWidth() == 600 && gui.pane.getHeight() == 400);
    assertEquals(0.7, gui.jm.rpart, 0);
    assertEquals(0.2, gui.jm.ipart, 0);
    BufferedImage julia = gui.fractal.eval_jm(gui.new ComplexNumber(0.7, 0.2), 200, 600, 400, 1, 0, 0, 0);
    // Samples every 37th column at row x % 400; x = 407, for example, is compared at y = 7.
    for (int x = 0; x < 600; x += 37) {
      assertEquals(julia.getRGB(x, x % 400), gui.pane.getRGB(x, x % 400));
    }
    assertTrue(gui.julia.yes && gui.normal.yes && gui.savename.x > 600 && gui.b.x > 600);
  }

  @Test
  public void hilfeZeigtErklaerungenNebenDenBedienelementen() throws Exception {
    Main.GUI gui = starten();
    // The capture area is 250×600, starting 405 pixels right of the picture's edge, where the help
    // text is drawn.
    Rectangle bereich = new Rectangle(ursprung().x + gui.xres + 405, ursprung().y, 250, 600);
    zeigen(gui.xres + 500, 700);
    assertEquals(0, dunklePunkte(robot.createScreenCapture(bereich)));
    zeigen(main.w - 30, 30);
    pause(500);
    assertTrue(dunklePunkte(robot.createScreenCapture(bereich)) > 500);
  }

  /**
   * Counts the pixels whose blue byte is below 100.
   */
  static int dunklePunkte(BufferedImage bild) {
    int anzahl = 0;
    for (int x = 0; x < bild.getWidth(); x++) {
      for (int y = 0; y < bild.getHeight(); y++) {
        if ((bild.getRGB(x, y) & 0xFF) < 100) {
          anzahl++;
        }
      }
    }
    return anzahl;
  }
}
