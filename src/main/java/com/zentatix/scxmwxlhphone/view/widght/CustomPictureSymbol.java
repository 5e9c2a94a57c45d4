/*
 * A picture marker symbol built from a drawable, sized 25 by 25 unless the caller passes its own
 * width and height.
 */
package com.zentatix.scxmwxlhphone.view.widght;

import android.graphics.drawable.Drawable;

import com.esri.core.symbol.PictureMarkerSymbol;

public class CustomPictureSymbol extends PictureMarkerSymbol {


	public CustomPictureSymbol(Drawable drawable) {
		super(drawable);
	  setWidth(25);
	  setHeight(25);
	}
	public CustomPictureSymbol(Drawable drawable,int width,int height){
		super(drawable);
		setWidth(width);
		setHeight(height);
	}

}
