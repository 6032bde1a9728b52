/*
 * Holds one boolean set only through the constructor, which is false when the no-argument
 * constructor is used.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.list;

public class FlagHolder {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public FlagHolder(){

    }
    public FlagHolder(boolean enabled){
        this.enabled = enabled;
    }
}
