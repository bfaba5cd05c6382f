/* Stand-in for the image loader under its shrunk name: hands on to Universal Image Loader's ImageLoader. */
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private final ImageLoader imageLoader;

    private d_2(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The one loader, as ImageLoader.getInstance. */
    public static d_2 a() {
        // Makes a new wrapper per call, but each one wraps the single ImageLoader instance, as
        // getInstance does.
        return new d_2(ImageLoader.getInstance());
    }

    /** Initialises the loader, as ImageLoader.init. */
    public void a(e_2 configuration) {
        imageLoader.init(configuration.configuration);
    }
}
