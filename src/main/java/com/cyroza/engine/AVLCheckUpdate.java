package com.cyroza.engine;

public class AVLCheckUpdate {
    /** -1 check failed, 0 up to date, 1 a newer library exists. */
    public int virusLibUpdate = -1;
    public long virusLibSize;
    public String virusLibVersion;
}
