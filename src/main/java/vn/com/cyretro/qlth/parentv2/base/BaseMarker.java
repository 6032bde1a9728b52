package vn.com.cyretro.qlth.parentv2.base;

/**
 *  Base marker interface
 */
public interface BaseMarker {
}
