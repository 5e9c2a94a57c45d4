// Stand-in for the ArcGIS Runtime for Android 10.x Symbol (com.esri.core.symbol.Symbol): the common type
// of the symbols a Graphic carries. Nothing is drawn with it here.
package com.esri.core.symbol;

public interface Symbol {
}
