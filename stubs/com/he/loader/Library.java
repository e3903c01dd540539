// Stand-in for the mini-game engine's native library loader: libraries load through the loader
// set by the host, else through System.loadLibrary.
package com.he.loader;

public class Library {
    private static Loader loader;

    public interface Loader {
        void loadLibrary(String name);
    }

    public static void setLoader(Loader value) {
        loader = value;
    }

    public static void loadLibrary(String name) {
        if (loader != null) loader.loadLibrary(name);
        else System.loadLibrary(name);
    }
}
