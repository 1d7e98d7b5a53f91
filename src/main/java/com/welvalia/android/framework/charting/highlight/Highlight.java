package com.welvalia.android.framework.charting.highlight;

/**
 * Stands for the highlight a tap made; the chart hands it to the listener with the tapped point.
 */
public class Highlight {
}
