package main;

import java.awt.Graphics;

/**
 * Diese Klasse bietet Stringmethoden, die in der Main Klasse benötigt werden
 * Sie ist relativ unwichtig für den Programminhalt
 */
class Stringhelper {
	
	public Stringhelper(){}
	
	/**
	 * Str holt den Substring beginning bis ending aus String string
	 * @param string
	 * @param beginning
	 * @param ending
	 * @return
	 */
	public String getstring(String string, int beginning, int ending) {
		
		
		if(string.length() == 0) {
			return "";
		}
	
		String newstring = "";
		// A negative beginning is taken as its absolute value; an ending past the string length is
		// clipped instead of throwing.
		for(int iter=Math.abs(beginning);iter<ending && iter<string.length();iter++) {
			newstring += Character.toString(string.charAt(iter));
		}
		
		return newstring;
		
	}
	
	/**
	 * getpos findet die Pixelposition von string bis strich iterativ heraus, 
	 * abzueglich scrollfactor, ueber die FontMetrics von g.
	 * @param string
	 * @param strich
	 * @return
	 */
	public int getpos(String string, int strich, int scrollfactor, Graphics g) {
		
		
		if(string.length() == 0) {
			return 0;
		}
		
		
		String newstring = "";
		
		for(int iter=0;iter<strich && iter<string.length();iter++) {
			newstring += Character.toString(string.charAt(iter));
		}

		// Example: if the first strich characters are 40 pixels wide and scrollfactor is 10, the
		// result is 30.
		return g.getFontMetrics().stringWidth(newstring) - scrollfactor;
		
	}
	
	/**
	 * Prueft ob y zwischen ys und ye liegt
	 * @param y
	 * @param ys
	 * @param ye
	 * @return
	 */
	public boolean inrange(int y,int ys,int ye) {
		
		if(y>=ys && y<=ye) {
			return true;
		}
		else {
			return false;
		}
		
	}
	
	
	/**
	 * getstrich errechnet die Strichposition aus der Pixelposition
	 * X Koordinate. Wichtig besonders fuer Fontmetrics.
	 * @param string
	 * @param x
	 * @return
	 */
	public int getstrich(String string, int x,int scrollfactor, Graphics g) {
		
		if(string.length() == 0) {
			return 0;
		}
		
		String newstring = "";
		
		int ret = 0;
		
		//fuer stringwidth
		int pos = 0;
		int pos2 = 0;
		
		try {
			for(int iter=0;iter<string.length();iter++) {
				pos = g.getFontMetrics().stringWidth(newstring);
				pos2 = g.getFontMetrics().stringWidth(Character.toString(string.charAt(iter)));
				
				//gib getstrich zurueck, welches dort ist, wo die halbe Buchstabenbreite ist! (placevicinity)
					if(inrange(x,pos,pos+pos2)) {
						if(x <= (pos+pos2/2)) {
							// A click exactly on the half-width point matches both tests, so this
							// second assignment wins and the caret goes after the character.
							ret = iter;
						}
						
						if(x >= (pos+pos2/2)) {
							ret = iter+1;
						}
					}
				newstring += Character.toString(string.charAt(iter));
			} //schleife ende
		}
		catch(Exception bug) {
			System.out.println(bug);
		}
		
		//Ausnahmen fuer Leeren String und erstes Zeichen
		if( x <= (0 + g.getFontMetrics().stringWidth(Character.toString(string.charAt(0))) / 2 )) {
			ret = 0;
		}
		
		// pos and pos2 still hold the last character's offset and width here, so any x past its
		// midpoint selects the end of the string.
		if( x >= (pos+pos2/2) && string.length() != 0) { //das ist unbedingt notwendig, sonst wird das letzte zeichen evtl uebergangen!
			ret = string.length(); //letztes zeichen + 1
		}
		
		return ret;
		
	}
	
}
