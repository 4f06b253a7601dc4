// Plain stand-in for the outside cross-promotion library's ad locations.
package com.camocode.android.crosspromo;

public enum AdLocations {
    launcher
}
