/*
 * Checks that the type buttons choose the iteration formula and the mode buttons choose the
 * colouring. It also covers the exponent slider, the clamping of the size fields, the c fields,
 * fixed colour values for single pixels, and autils.append.
 */
package main;

import static main.Bedienung.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SteuerungTest {

  @Test
  public void typWaehltDieBerechnungsformel() throws Exception {
    Main.GUI gui = starten();
    klick(gui.mandel.x + 10, gui.mandel.y + 10);
    // Die Bildmitte liegt bei Mandelbrot in der Menge (blau), bei Julia mit c = 0.7+0.2i nicht.
    warten(() -> gui.typ == 0 && (gui.pane.getRGB(gui.xres / 2, gui.yres / 2) & 0xFFFFFF) == 0x0000FF);
    assertFalse(gui.julia.yes);
    assertTrue(gui.normal.yes);
    // Going from Mandelbrot to Mandelbrot-from-Julia must clear the Mandelbrot button.
    klick(gui.mandelausjulia.x + 10, gui.mandelausjulia.y + 10);
    warten(() -> gui.typ == 2 && !gui.mandel.yes);
    klick(gui.julia.x + 10, gui.julia.y + 10);
    warten(() -> gui.typ == 1 && (gui.pane.getRGB(gui.xres / 2, gui.yres / 2) & 0xFFFFFF) != 0x0000FF);
  }

  @Test
  public void modusWaehltDieFaerbungsformel() throws Exception {
    Main.GUI gui = starten();
    // The list begins and ends with normal, and the loop starts at 1, so it clicks inner, tecno,
    // custom, normal and expects mode 1, 2, 3, 0, each time with the previous button cleared.
    Main.GUI.Simpleradiobutton[] knoepfe = { gui.normal, gui.inner, gui.tecno, gui.custom, gui.normal };
    for (int i = 1; i < knoepfe.length; i++) {
      klick(knoepfe[i].x + 10, knoepfe[i].y + 10);
      int knopf = i;
      warten(() -> gui.mode == knopf % 4 && !knoepfe[knopf - 1].yes);
      assertTrue(gui.julia.yes);
    }
  }

  @Test
  public void potenzenSetztDenExponenten() throws Exception {
    Main.GUI gui = starten();
    // A click 57 pixels into the slider sets the exponent to 10, one pixel in sets it to 0.
    klick(gui.hochs.x + 57, gui.hochs.y + 7);
    warten(() -> gui.hoche == 10);
    klick(gui.hochs.x + 1, gui.hochs.y + 7);
    warten(() -> gui.hoche == 0);
    // iter(hoche + 1) rechnet z^(hoche + 2): i^2 = -1, i^3 = -i, i^12 = 1
    Main.GUI.ComplexNumber i = gui.new ComplexNumber(0, 1);
    assertEquals(-1, i.iter(1, i).rpart, 0);
    assertEquals(-1, i.iter(2, i).ipart, 0);
    assertEquals(1, i.iter(11, i).rpart, 0);
  }

  @Test
  public void groesseBleibtZwischenMinUndMax() throws Exception {
    Main.GUI gui = starten();
    // A click 90 pixels into the height field must raise yres above 400 and resize the panel to
    // match.
    klick(gui.g_y.typing_field.x + 90, gui.g_y.typing_field.y + 10);
    warten(() -> gui.yres > 400 && gui.pane.getHeight() == gui.yres);
    eintippen(gui.g_x.typing_field, true, "5000");
    woandersKlicken();
    // 5000 is clamped to 1000 and 0 to 1; the field then sits at x 86.
    warten(() -> gui.xres == 1000 && gui.pane.getWidth() == 1000);
    eintippen(gui.g_x.typing_field, true, "0");
    woandersKlicken();
    warten(() -> gui.xres == 1 && gui.pane.getWidth() == 1 && gui.g_x.typing_field.x == 86);
    eintippen(gui.g_x.typing_field, true, "600");
    woandersKlicken();
    warten(() -> gui.xres == 600 && gui.pane.getWidth() == 600);
  }

  @Test
  public void cFelderSetzenDieJuliaKonstante() throws Exception {
    Main.GUI gui = starten();
    // Starting from 0.2, one click on the imaginary-part field must take jm above 0.25, kept equal
    // to cimag's value.
    klick(gui.cimag.typing_field.x + 90, gui.cimag.typing_field.y + 10);
    warten(() -> gui.jm.ipart > 0.25 && gui.jm.ipart == gui.cimag.value);
    eintippen(gui.creal.typing_field, true, "0.3");
    woandersKlicken();
    warten(() -> gui.jm.rpart == 0.3);
  }

  @Test
  public void farbformelnJeModus() throws Exception {
    Main.GUI gui = starten();
    // z = 0.1 bei c = 0 bleibt beschränkt, z = 20 entkommt sofort, z = 1.000006 erst im 20. Schritt;
    // bei c = -0.5 läuft z = 0.5 gegen -0.366.
    assertEquals(0x0000FF, farbe(gui, 0, 0, 0.1));
    assertEquals(0x030600, farbe(gui, 0, 0, 20));
    assertEquals(0x001E3C, farbe(gui, 0, 0, 1.000006));
    assertEquals(0x0000B6, farbe(gui, 1, -0.5, 0.5));
    assertEquals(0x030600, farbe(gui, 1, 0, 20));
    // Modes 2 and 3 give the same colour for the bounded start but different colours for the
    // escaping one.
    assertEquals(0x960000, farbe(gui, 2, -0.5, 0.5));
    assertEquals(0x01FE00, farbe(gui, 2, 0, 20));
    assertEquals(0x960000, farbe(gui, 3, -0.5, 0.5));
    assertEquals(0x013200, farbe(gui, 3, 0, 20));
  }

  /**
   * Renders a single 1×1 pixel with eval_jm for the constant c+0i, starting value z+0i and the
   * given mode, and keeps only the RGB bits.
   */
  static int farbe(Main.GUI gui, int modus, double c, double z) {
    return gui.fractal.eval_jm(gui.new ComplexNumber(c, 0), 1e12, 1, 1, 1, z, 0, modus).getRGB(0, 0) & 0xFFFFFF;
  }

  @Test
  public void appendHaengtAnEinNeuesFeldAn() throws Exception {
    Main.GUI gui = starten();
    Main.GUI.Simpleradiobutton[] alt = { gui.mandel, gui.julia };
    // append returns a longer new array, the old one keeps length 2, and null as the old array
    // gives a one-element array.
    Main.GUI.Simpleradiobutton[] neu = main.autils.append(alt, gui.nullstelle);
    assertArrayEquals(new Object[] { gui.mandel, gui.julia, gui.nullstelle }, neu);
    assertEquals(2, alt.length);
    assertArrayEquals(new Object[] { gui.julia }, main.autils.append(null, gui.julia));
  }
}
