/*
 * Drives animation switches and the drawing surface through real mouse input, then checks the
 * Julia constant, the offset and the zoom. Every test reuses the one program instance that
 * starten() opens, and each test that turns a morph button on clicks it off again and waits for
 * that before it ends.
 */
package main;

import static main.Bedienung.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class BewegungTest {

  @Test
  public void transformationVerschiebtCJedesBildUmM() throws Exception {
    Main.GUI gui = starten();
    // The first click starts the transformation, and the wait only ends once c has moved past 2.5
    // and 0.75, so c must change from frame to frame.
    klick(gui.morph.x + 10, gui.morph.y + 10);
    warten(() -> Double.parseDouble(gui.creal.typing_field.content) > 2.5
        && Double.parseDouble(gui.cimag.typing_field.content) > 0.75);
    klick(gui.morph.x + 10, gui.morph.y + 10);
    warten(() -> !gui.morph.yes);
    // After switching off, c must stay put for half a second, and jm must hold that same value.
    double c = gui.creal.value;
    pause(500);
    assertEquals(c, gui.creal.value, 0);
    assertEquals(c, gui.jm.rpart, 0);
    // Mit M = 0 bleibt c bei eingeschalteter Transformation für Eingaben offen.
    eintippen(gui.mreal.typing_field, true, "0");
    eintippen(gui.mimag.typing_field, true, "0");
    klick(gui.morph.x + 10, gui.morph.y + 10);
    eintippen(gui.creal.typing_field, true, "-0.5");
    woandersKlicken();
    // The typed value must reach jm while the transformation is still on.
    warten(() -> gui.morph.yes && gui.jm.rpart == -0.5);
    pause(500);
    assertEquals(-0.5, gui.creal.value, 0);
    assertEquals(-0.5, gui.jm.rpart, 0);
    // The transformation goes off before M is set back to 0.7+0.2i, and the wait confirms that mo
    // holds those values.
    klick(gui.morph.x + 10, gui.morph.y + 10);
    eintippen(gui.mreal.typing_field, true, "0.7");
    eintippen(gui.mimag.typing_field, true, "0.2");
    woandersKlicken();
    warten(() -> !gui.morph.yes && gui.mo.rpart == 0.7 && gui.mo.ipart == 0.2);
  }

  @Test
  public void kreisweiseFuehrtCAufEinerEllipse() throws Exception {
    Main.GUI gui = starten();
    klick(gui.cmorph.x + 10, gui.cmorph.y + 10);
    // Waits until the constant lies on the ellipse with semi-axes 0.7 and 0.2, that is, until
    // (re/0.7)² + (im/0.2)² is within 1e-9 of 1, and until grade's field shows its value.
    warten(() -> gui.grade.value > 10 && Double.parseDouble(gui.grade.typing_field.content) == gui.grade.value
        && Math.abs(Math.pow(gui.jm.rpart / 0.7, 2) + Math.pow(gui.jm.ipart / 0.2, 2) - 1) < 1e-9);
    klick(gui.cmorph.x + 10, gui.cmorph.y + 10);
    warten(() -> !gui.cmorph.yes);
  }

  @Test
  public void ziehenBewegtUndRadZoomtDasBild() throws Exception {
    Main.GUI gui = starten();
    double x = gui.movexi;
    double y = gui.moveyi;
    double zoom = gui.derzoom;
    // Das Bild folgt dem Zeiger: 60 und 40 Pixel bei zoom Pixeln je Einheit.
    ziehen(300, 200, 360, 240);
    warten(() -> !gui.dragging);
    // With zoom 100, for example, movexi must drop by 0.6 and moveyi by 0.4.
    assertEquals(x - 60 / zoom, gui.movexi, 0.02);
    assertEquals(y - 40 / zoom, gui.moveyi, 0.02);
    robot.mouseWheel(2);
    warten(() -> gui.derzoom != zoom);
    // A delta of 3 around zoom + 3 together with the wait above means that two wheel notches
    // raised derzoom by more than 0 and at most 6.
    assertEquals(zoom + 3, gui.derzoom, 3);
    // Neben dem Bild losgelassen, zieht der Zeiger das Bild danach nicht weiter.
    ziehen(300, 200, 900, 700);
    // Moving with no button pressed must not start a drag.
    zeigen(300, 300);
    assertFalse(gui.dragging);
  }
}
