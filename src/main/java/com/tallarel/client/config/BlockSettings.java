package com.tallarel.client.config;

/** Outline settings of one configured block: its colour and alpha in 0..1, and rainbow. */
public class BlockSettings {
    // A new block is outlined in opaque white.
    public float r = 1f;
    public float g = 1f;
    public float b = 1f;
    public float a = 1f;
    /** Cycles the hue instead of using r, g and b. */
    public boolean rainbow = false;
}
