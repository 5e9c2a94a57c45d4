// Stand-in for the lzy imagepicker ImageItem: a plain picked-image bean.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
}
