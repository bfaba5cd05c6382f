/* Stand-in for the image loader's queue order under its shrunk name: named as Universal Image Loader's QueueProcessingType. */
package com.a.a.b.a;

public enum g {
    /**
     * Only LIFO exists here; the library's QueueProcessingType also has FIFO.
     */
    LIFO
}
