/*
 * Types a path into the "save as" field and presses the save buttons, then checks the PNG files on
 * disk. The single image has the panel's size, frame files are numbered, and after switching
 * frames off and resetting, no further files appear.
 */
package main;

import static main.Bedienung.*;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class SpeichernTest {

  /** Ein kurzer, leerer Ordner, damit der getippte Pfad ganz ins Feld passt. */
  static File ordner(String name) {
    // The path is relative to the working directory, and old files are deleted so that the
    // existence and count checks only see files from this run.
    File ordner = new File("target/" + name);
    ordner.mkdirs();
    for (File datei : ordner.listFiles()) {
      datei.delete();
    }
    return ordner;
  }

  @Test
  public void speichernSchreibtDasBildAlsPfadPunktPng() throws Exception {
    Main.GUI gui = starten();
    // For example "target/bild/bild", to which the program appends ".png".
    String pfad = ordner("bild") + "/bild";
    eintippen(gui.savename, false, pfad);
    warten(() -> gui.savename.content.equals(pfad));
    klick(gui.save.x + 20, gui.save.y + 10);
    File datei = new File(pfad + ".png");
    // length() is 0 while the file is missing, so this waits until something has been written.
    warten(() -> datei.length() > 0);
    BufferedImage bild = ImageIO.read(datei);
    assertEquals(gui.xres, bild.getWidth());
    assertEquals(gui.yres, bild.getHeight());
  }

  @Test
  public void framesSpeichernNummeriertUndZuruecksetzenBeginntBeiNull() throws Exception {
    Main.GUI gui = starten();
    File ordner = ordner("frames");
    String pfad = ordner + "/f";
    eintippen(gui.savename, false, pfad);
    warten(() -> gui.savename.content.equals(pfad));
    klick(gui.saveframes.x + 20, gui.saveframes.y + 10);
    // By the time f3.png exists, f1 and f2 must exist as well.
    warten(() -> new File(pfad + "3.png").exists());
    assertTrue(new File(pfad + "1.png").exists() && new File(pfad + "2.png").exists());
    klick(gui.saveframes.x + 20, gui.saveframes.y + 10);
    warten(() -> !gui.saveframes.activated);
    klick(gui.reset.x + 20, gui.reset.y + 10);
    warten(() -> gui.frame == 0);
    // After stop and reset the file count must hold steady for 500 ms, so no more frames are
    // written.
    int dateien = ordner.list().length;
    pause(500);
    assertEquals(dateien, ordner.list().length);
  }
}
