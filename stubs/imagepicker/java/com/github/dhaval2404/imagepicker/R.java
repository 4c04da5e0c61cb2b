/*
 * Stand-in for the image picker library's R class: the library's layouts declared the toolbar id
 * that the app's bindings name through it; in one merged resource table it is the app's id.
 */
package com.github.dhaval2404.imagepicker;

public final class R {
    public static final class id {
        public static final int toolbar = com.demo.datingapp.R.id.toolbar;
    }
}
