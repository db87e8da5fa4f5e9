/*
 * Edits the "save as" field through real keys, clicks and drags: the caret moves with the arrow
 * keys and by clicking, the backspace key deletes, and a selection made in either direction is
 * replaced by typing or removed by backspace.
 */
package main;

import static main.Bedienung.*;
import static org.junit.Assert.*;

import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TextfeldTest {

  /** Panel-x hinter den ersten zeichen Zeichen im Feld "Speichern als". */
  static int hinter(Main.GUI gui, int zeichen) {
    FontMetrics schrift = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics();
    // Assumes a 10-pixel left inset and that the field draws with the default font of a fresh
    // image Graphics.
    return gui.savename.x + 10 + schrift.stringWidth(gui.savename.content.substring(0, zeichen));
  }

  @Test
  public void tippenPfeiltastenUndRuecktaste() throws Exception {
    Main.GUI gui = starten();
    eintippen(gui.savename, false, "out1");
    // Two presses of left put the caret before "t1", so "x" goes in as "ouxt1".
    taste(KeyEvent.VK_LEFT);
    taste(KeyEvent.VK_LEFT);
    tippen("x");
    warten(() -> gui.savename.content.equals("ouxt1"));
    // Backspace removes the "x", right steps past "t", and "z" gives "outz1".
    taste(KeyEvent.VK_BACK_SPACE);
    taste(KeyEvent.VK_RIGHT);
    tippen("z");
    warten(() -> gui.savename.content.equals("outz1"));
    // A click just behind "o" moves the caret there, so "y" gives "oyutz1".
    klick(hinter(gui, 1), 20);
    tippen("y");
    warten(() -> gui.savename.content.equals("oyutz1"));
  }

  @Test
  public void auswahlInBeideRichtungenWirdErsetztOderGeloescht() throws Exception {
    Main.GUI gui = starten();
    eintippen(gui.savename, false, "abcdef");
    klick(hinter(gui, 1), 20);
    // The drag from after "a" to after "d" selects "bcd", "z" replaces it and "y" follows, giving
    // "azyef".
    ziehen(hinter(gui, 1), 20, hinter(gui, 4), 20);
    tippen("z");
    tippen("y");
    warten(() -> gui.savename.content.equals("azyef"));
    eintippen(gui.savename, false, "abcdef");
    klick(hinter(gui, 4), 20);
    // The same selection, dragged backwards, is deleted by backspace before "zy" is typed.
    ziehen(hinter(gui, 4), 20, hinter(gui, 1), 20);
    taste(KeyEvent.VK_BACK_SPACE);
    tippen("zy");
    warten(() -> gui.savename.content.equals("azyef"));
  }
}
