// Plain stand-in for the outside cross-promotion library's promoted-app record.
package com.jalbeza.crosspromo.dto;

public class LinkedAd {
}
