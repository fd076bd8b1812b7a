// Stand-in for the image-banner library's page transformers (its 1.4 API; the served 2.x release
// has another API). The stand-in turns pages without animation.
package com.youth.banner;

public enum Transformer {
    Accordion
}
