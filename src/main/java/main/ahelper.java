package main;

/**
 * Builds a new array on every call, so appending n buttons one at a time copies O(n^2) elements.
 */
class ahelper {

    public ahelper() {
    }
    
    /**
     * append - fuegt ein Objekt an das Ende eines Arrays ein.
     * 
     * @param array Array, das verwendet wird
     * @param element Zu was wird erweitert
     * @return das erweiterte Array; bei null oder Fehler ein Array nur mit element
     */
    public Main.GUI.Simpleradiobutton[] append(Main.GUI.Simpleradiobutton[] array, Main.GUI.Simpleradiobutton element) {
    
        Main.GUI.Simpleradiobutton[] rarray;
                
        try {
            if(array != null) {
                rarray = new Main.GUI.Simpleradiobutton[array.length+1];
    
                //copy array
                System.arraycopy( array, 0, rarray, 0, array.length );
                rarray[array.length] = element;
            
                return rarray;
            }
            else {
                // A null array is treated as empty and yields a one-element array.
                return new Main.GUI.Simpleradiobutton[] { element };
            }
        }
        catch(Exception bug) {
            return new Main.GUI.Simpleradiobutton[] { element };
        }
        
    }
    
}
